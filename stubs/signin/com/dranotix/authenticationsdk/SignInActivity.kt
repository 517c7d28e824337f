// Sign-in stand-in (sign-in is not rebuilt): a plain e-mail and password form checked by the local server replacement.
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.io.IOException

/**
 * Asks for e-mail and password and lets the server replacement decide. Signed in, it finishes
 * with RESULT_OK and the tokens; refused, it shows why and stays; backed out, RESULT_CANCELED.
 */
class SignInActivity : Activity() {

    lateinit var emailField: EditText
    lateinit var passwordField: EditText
    lateinit var signInButton: Button
    lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.sign_in_to_x, intent.getStringExtra(EXTRA_CLIENT_NAME).orEmpty())
        emailField = EditText(this).apply {
            hint = getString(R.string.email)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        passwordField = EditText(this).apply {
            hint = getString(R.string.password)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        signInButton = Button(this).apply {
            text = getString(R.string.sign_in)
            setOnClickListener { signIn() }
        }
        messageView = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(emailField, passwordField, signInButton, messageView).forEach {
                addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        })
    }

    private fun signIn() {
        val email = emailField.text.toString().trim()
        val password = passwordField.text.toString()
        val apiKey = intent.getStringExtra(EXTRA_API_KEY).orEmpty()
        signInButton.isEnabled = false
        messageView.text = ""
        Thread {
            val result = try {
                SignInServer.signIn(apiKey, email, password)
            } catch (error: IOException) {
                null
            }
            runOnUiThread { onResult(result) }
        }.start()
    }

    private fun onResult(result: SignInServer.Result?) {
        signInButton.isEnabled = true
        when (result) {
            is SignInServer.Result.Success -> {
                TMAuthentication.forContext(this).storeSession(result.accessToken, result.member)
                setResult(
                    RESULT_OK,
                    Intent().putExtra(
                        TMAuthentication.EXTRA_ACCESS_TOKEN_DATA,
                        AccessTokenData(null, result.accessToken, null)
                    )
                )
                finish()
            }
            is SignInServer.Result.Refused -> messageView.text = getString(R.string.generic_error_message)
            null -> messageView.text = getString(R.string.offline_error_message)
        }
    }

    companion object {
        const val EXTRA_API_KEY = "LOGIN_API_KEY"
        const val EXTRA_CLIENT_NAME = "LOGIN_CLIENT_NAME"
    }
}
