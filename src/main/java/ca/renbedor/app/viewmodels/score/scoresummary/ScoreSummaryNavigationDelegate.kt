/*
 * Declares the navigation calls a score summary screen can make: closing, opening a date picker,
 * returning to the profile, sharing, and moving to editing, media, settings and social screens.
 * Several routes carry a serialized string payload, which the interface passes through unchanged
 * and does not parse. No call order is imposed.
 */
package ca.renbedor.app.viewmodels.score.scoresummary

import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.score.createscore.DateComponents

interface ScoreSummaryNavigationDelegate : BaseNavigationDelegate {

    fun close()

    fun showDatePicker(dateComponents: DateComponents)

    /**
     * Both parameters default to null, so callers can return to the profile without passing an ad
     * unit or a rate-prompt flag.
     */
    fun closeToMyProfile(adUnitId: String? = null, shouldLaunchRateMyApp: Boolean? = null)

    fun sharePostScore(serializedData: String)
    fun navigationToSubmitProgress(serializedData: String)
    fun navigateToApplicationSetting()
    fun shareScorecard(serializedData: String)
    fun navigateToRoundSocials(serializedData: String)
    fun navigateToScorecard(serializedData: String)
    fun navigateToSendScorecard()
    fun navigateToEditHoleByHole()
    fun navigateToEditScore()
    fun navigateToTakePicture()
    fun navigateToMediaGallery()
}
