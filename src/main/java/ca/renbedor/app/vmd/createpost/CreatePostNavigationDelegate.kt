/*
 * Navigation hooks the create-post screen calls for the camera, app settings and media gallery.
 */
package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface CreatePostNavigationDelegate : VMDBaseNavigationDelegate {
    fun navigateToTakePicture()
    fun navigateToApplicationSetting()
    fun navigateToMediaGallery()
}
