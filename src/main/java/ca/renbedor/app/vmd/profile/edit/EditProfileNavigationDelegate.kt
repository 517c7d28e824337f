/*
 * Adds gallery and camera navigation to the base navigation delegate.
 */
package ca.renbedor.app.vmd.profile.edit

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface EditProfileNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToPhotoGallery()
    fun navigateToCamera()
}
