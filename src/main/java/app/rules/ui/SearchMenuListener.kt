package app.rules.ui

import android.view.MenuItem

/**
 * Hides the sections and close menu entries while the item's action view is expanded and shows
 * them again when it collapses.
 */
class SearchMenuListener(private val fragment: RuleInfoFragment) :
    MenuItem.OnActionExpandListener {
    /**
     * Returning true lets the expand or collapse proceed.
     */
    override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
        fragment.sectionsVisible = false
        fragment.hideSectionsMenu()
        fragment.closeMenuItem?.isVisible = false
        return true
    }

    override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
        fragment.sectionsVisible = true
        fragment.showSectionsMenu()
        fragment.closeMenuItem?.isVisible = true
        return true
    }
}
