package com.garmelia.android.rulesofgolf.common.presentation.main

import android.content.Context
import android.content.Intent
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem

/**
 * Helpers for getting certain [Intent]s.
 */
class IntentUtils {

    /**
     * Returns an [Intent] to a Home Activity with extras that can enable or disable additional
     * bottom nav items
     * @param context - the context to use when building the intent
     * @param bottomMenuItems - the menu items to put in the [BottomNavigationView]
     * @return - the created [Intent]
     */
    fun getHomeActivityIntent(
        context: Context,
        bottomMenuItems: List<BottomMenuItem>? = null
    ): Intent = HomeActivity.getInstance(context).apply {
        // The extra is added only when a list is given, so with null the receiver finds no such
        // key.
        bottomMenuItems?.apply {
            // Copied into an ArrayList because this extra only accepts that type.
            putParcelableArrayListExtra("KEY_BOTTOM_MENU_ITEMS", ArrayList(this))
        }
        // The returned intent never carries a data URI.
        data = null
    }
}
