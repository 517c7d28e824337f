/*
 * Tells the user their license is invalid on a screen with its own toolbar and a close action.
 * onCreate inflates the layout, makes its toolbar the action bar and hides the logo container
 * inside it. The close menu item finishes the activity, and other code opens the screen through
 * the companion start method.
 */
package com.garmelia.android.rulesofgolf.common.presentation.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.ActivityInvalidLicenseBinding
import app.extensions.ViewVisibility.hide

/**
 * The activity used to communicate to the user that their license is invalid.
 */
class InvalidLicenseActivity : AppCompatActivity() {
    private val binding by lazy {
        ActivityInvalidLicenseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Makes the toolbar the action bar so the close item from onCreateOptionsMenu appears in
        // it.
        setSupportActionBar(binding.appBarLayout.toolbar)
        hide(binding.appBarLayout.rolexLogoContainer.root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_common_close, menu)

        // Returning true lets the menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_close) {
            finish()

            true
        } else {
            super.onOptionsItemSelected(item)
        }

    companion object {
        /** Opens this screen; the license check calls it after ending the app's activities. */
        fun start(context: Context) {
            context.startActivity(Intent(context, InvalidLicenseActivity::class.java))
        }
    }
}
