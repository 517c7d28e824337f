/*
 * Exposes the agreement flow's current page and the child view model for each page.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.vmd.common.VMDBaseViewModel

interface UserAgreementViewModel : VMDBaseViewModel {
    val currentPage: UserAgreementPage
    val acceptAgreementViewModel: AcceptAgreementViewModel
    val chooseProfileVisibilityViewModel: ChooseProfileVisibilityViewModel
}
