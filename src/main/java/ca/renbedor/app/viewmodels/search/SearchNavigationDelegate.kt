package ca.renbedor.app.viewmodels.search

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface SearchNavigationDelegate : BaseNavigationDelegate {

    /**
     * navigate to member profile
     *
     * @param serializedData member data
     */
    fun navigateToMemberProfile(serializedData: String)
}
