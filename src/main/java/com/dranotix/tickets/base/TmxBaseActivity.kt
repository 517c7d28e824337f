/*
 * Makes each subclass's toolbar the action bar with an up button. During onCreate it also applies
 * the branding header colour and the theme's title colour.
 */
package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

/**
 * Base of the SDK's screens: their toolbar is the action bar, in the header colour, with a back
 * button. The content view must be set before onCreate, so that the toolbar can be found.
 */
abstract class TmxBaseActivity : AppCompatActivity() {

    abstract val toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both colours are looked up from this activity each time it is created, so they follow
        // the current branding.
        toolbar.setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(this))
        toolbar.setTitleTextColor(TMTicketsThemeUtil.getTheme(this).color)
    }
}
