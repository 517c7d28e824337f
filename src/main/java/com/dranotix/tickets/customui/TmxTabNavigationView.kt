/*
 * Turns an array of titles into tabs and forwards each tab selection to one replaceable listener.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The tabs of the barcode screen (tickets, vouchers...): one tab a title, the listener told of
 * the tab chosen.
 */
class TmxTabNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    fun interface NavigationListener {
        fun onTabChanged(tab: TabLayout.Tab)
    }

    private var navigationListener: NavigationListener? = null

    init {
        // Registered once, at construction. Only selections are forwarded; reselecting or leaving
        // a tab is ignored.
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                navigationListener?.onTabChanged(tab)
            }

            override fun onTabUnselected(tab: Tab) = Unit

            override fun onTabReselected(tab: Tab) = Unit
        })
    }

    fun createTabs(tabTitles: Array<String>?) {
        // Replaces all tabs, and a null array leaves none. addTab selects the first tab added when
        // none is selected, which can notify the listener.
        removeAllTabs()
        tabTitles?.forEach { title -> addTab(newTab().setText(title)) }
    }

    fun setTabNavigationListener(listener: NavigationListener?) {
        navigationListener = listener
    }
}
