/*
 * Extends BaseNavigationDelegate with one call that moves to the next page.
 */
package ca.renbedor.app.viewmodels.dialog

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface DialogNavigationDelegate : BaseNavigationDelegate {
    fun navigateToNextPage()
}
