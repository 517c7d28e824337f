/*
 * Hosts the Compose edit-profile screen and acts as its navigation delegate, turning a camera or
 * gallery request into a cropped profile image. Either picker hands its image URI to
 * launchCropImage, which starts UCrop on a new cache file. The crop result comes back through
 * onActivityResult, which passes the cropped file's path to the view model controller, or reports
 * an error. latestTempUri is the only state shared across calls: navigateToCamera sets it, and the
 * camera callback reads it.
 */
package ca.renbedor.app.profile.edit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelActivity
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.utils.MediaHelper
import ca.renbedor.app.vmd.profile.edit.EditProfileNavigationDelegate
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModel
import ca.renbedor.app.vmd.profile.edit.EditProfileViewModelController
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID

class EditProfileActivity : VMDBaseViewModelActivity<EditProfileViewModelController, EditProfileViewModel, EditProfileNavigationDelegate>(),
    EditProfileNavigationDelegate {

    companion object {
        fun intent(context: Context) = Intent(context, EditProfileActivity::class.java)
    }

    /**
     * Needed because the TakePicture result carries only a success flag and not the URI the photo
     * was written to.
     */
    private var latestTempUri: Uri? = null

    override val viewModelController: EditProfileViewModelController by lazy {
        getViewModelController(EditProfileViewModelController::class, extraSerializedData)
    }

    /**
     * A null URI means the user closed the picker, so nothing is cropped and nothing is reported.
     */
    private val selectImageFromGalleryLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            launchCropImage(sourceImageUri = it)
        }
    }

    /**
     * Cropping starts only when capture succeeded; on failure the stored URI is ignored and no
     * error is reported.
     */
    private val selectImageFromCameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        latestTempUri.takeIf {
            isSuccess
        }?.let {
            launchCropImage(sourceImageUri = it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            GolfTheme {
                EditProfileView(viewModel = viewModel)
            }
        }
    }

    /**
     * Locks the crop frame to a 120:148 ratio, the same shape as 30:37, and hides UCrop's bottom
     * controls.
     */
    private fun launchCropImage(sourceImageUri: Uri) {
        // Each crop writes to a newly created, randomly named cache file, so earlier crop outputs
        // are never reused.
        val destinationImageUri: Uri = Uri.fromFile(createTempFile())

        val options = UCrop.Options().apply {
            setActiveControlsWidgetColor(getColor(R.color.primaryRed))
            setCropFrameColor(getColor(R.color.primaryRed))
            setToolbarColor(getColor(R.color.white_smoke))
            setRootViewBackgroundColor(getColor(R.color.almostBlack))
            setHideBottomControls(true)
        }

        //start cropping it
        UCrop.of(sourceImageUri, destinationImageUri)
            .withOptions(options)
            .withAspectRatio(120f, 148f)
            .start(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled crop matches neither branch, so nothing is reported. An OK result with null
        // data is also dropped silently.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            data?.let { resultUri ->
                UCrop.getOutput(resultUri)?.path?.let { path ->
                    viewModelController.addProfileImage(path = path)
                } ?: viewModelController.addProfileImageError()
            }
        } else if(resultCode == UCrop.RESULT_ERROR){
            // This branch checks only the result code and does not look at the request code.
            viewModelController.addProfileImageError()
        }
    }

    /**
     * The random UUID prefix keeps names unique within cacheDir, and deleteOnExit marks the file
     * for removal when the VM exits normally.
     */
    private fun createTempFile() = File.createTempFile(UUID.randomUUID().toString(), ".png", this.cacheDir).apply {
        createNewFile()
        deleteOnExit()
    }

    override fun navigateToCamera() {
        val tempFileUri = MediaHelper.buildTempFileUri(activity = this)
        selectImageFromCameraLauncher.launch(tempFileUri)
        // Storing the URI after launch still works, because the camera result is delivered later,
        // after this method has returned.
        latestTempUri = tempFileUri
    }

    override fun navigateToPhotoGallery() {
        // ImageOnly limits the system picker to images, so videos cannot be chosen.
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        selectImageFromGalleryLauncher.launch(request)
    }
}
