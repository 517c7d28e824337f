/*
 * Navigation calls a round-socials screen can request; the like list, score and scorecard sharing
 * and member profile take a serialized string, while camera, gallery and settings take none.
 */
package ca.renbedor.app.vmd.roundSocials

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface RoundSocialsNavigationDelegate: VMDBaseNavigationDelegate {
    fun navigateToLikeList(serializedData: String)
    fun shareSocialScore(serializedData: String)
    fun shareSocialScorecard(serializedData: String)
    fun navigateToMemberProfile(serializedData: String)
    fun navigateToTakePicture()
    fun navigateToMediaGallery()
    fun navigateToApplicationSetting()
}
