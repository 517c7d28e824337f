/*
 * Declares the navigation actions the create-score flow can request; the input, tee-selection and
 * submit destinations receive their arguments as one serialized string.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate

interface CreateScoreNavigationDelegate : BaseNavigationDelegate {

    /**
     * Both arguments default to null, so a plain close can pass neither.
     */
    fun closeToMyProfile(adUnitId: String? = null, shouldLaunchRateMyApp: Boolean? = null)
    fun navigateToApplicationSetting()
    fun navigateToTakePicture()
    fun navigateToMediaGallery()
    fun navigateToCourseSearch()
    fun navigateToSingleScoreInput(serializedData: String)
    fun navigateToHoleByHoleInput(serializedData: String)
    fun navigateToTeeSelection(serializedData: String)
    fun navigationToSubmitProgress(serializedData: String)
    fun showDatePicker(dateComponents: DateComponents)
}
