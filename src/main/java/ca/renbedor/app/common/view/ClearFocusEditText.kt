/*
 * A TextInputEditText that gives up focus when the user is done: the Done editor action clears
 * focus and hides the keyboard, and releasing Back clears focus before the input method handles
 * the key.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import ca.renbedor.app.common.extension.clearFocusAndHideKeyboard
import com.google.android.material.textfield.TextInputEditText

class ClearFocusEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs, android.R.attr.editTextStyle) {
    init {
        setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocusAndHideKeyboard()
            }
            // Returning false leaves the action unconsumed, so the default Done handling still
            // runs.
            false
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            this.clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
