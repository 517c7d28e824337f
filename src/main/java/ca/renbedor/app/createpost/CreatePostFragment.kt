/*
 * Hosts the create-post Compose screen and turns the controller's navigation requests into camera,
 * media-picker and settings launches. A camera capture is written to a temporary URI that is kept
 * in latestImageUri before launch, and the result callback copies that file and hands its path to
 * the controller. Gallery picks are handled one item at a time: images are copied straight away,
 * while videos are trimmed on the IO dispatcher behind a progress dialog that cannot be cancelled.
 * Errors are reported through controller.addMediaFailed.
 */
package ca.renbedor.app.createpost

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.utils.MediaHelper
import ca.renbedor.app.vmd.createpost.CreatePostNavigationDelegate
import ca.renbedor.app.vmd.createpost.CreatePostViewModel
import ca.renbedor.app.vmd.createpost.CreatePostViewModelController
import com.dralanor.coffeeshop.util.IntentUtil
import com.yalantis.ucrop.util.FileUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePostFragment : VMDBaseViewModelFragment<CreatePostNavigationDelegate, CreatePostViewModel>(),
    CreatePostNavigationDelegate {

    override fun createView(viewModel: CreatePostViewModel): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    CreatePostView(viewModel)
                }
            }
        }
    }

    /**
     * Built lazily on first access and then reused for as long as the fragment lives.
     */
    override val viewModelController: CreatePostViewModelController by lazy {
        getViewModelController(CreatePostViewModelController::class, extraSerializedData)
    }

    /**
     * The TakePicture result carries only a success flag, so this field is how the callback learns
     * which URI the photo was written to.
     */
    private var latestImageUri: Uri? = null
    /**
     * The Activity Result API requires launchers to be registered before the fragment is started,
     * which is why this is a property initializer.
     */
    private val selectImageFromCameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSnapped: Boolean ->
        if (!isSnapped) return@registerForActivityResult
        // If the controller is null, the result is dropped without any failure being reported.
        val controller = viewModelController ?: return@registerForActivityResult
        val uri = latestImageUri
        if (uri != null) {
            // If the copy returns null, no photo is added and no failure is reported.
            MediaHelper.copyToFilesDir(uri, requireContext())?.let { filePath ->
                controller.addPhoto(filePath)
            }
        } else controller.addMediaFailed()
    }

    private val selectMediaFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris: List<Uri> ->
            val controller = viewModelController ?: return@registerForActivityResult
            // An empty list, for example when the picker is dismissed, adds nothing.
            uris.forEach { uri ->
                if (MediaHelper.isMediaImage(requireActivity(), uri)) {
                    controller.addPhoto(MediaHelper.createNewImageFileAndCopyImage(requireActivity(), uri))
                } else {
                    // Each video gets its own dialog, so picking two videos shows two dialogs, and
                    // each one is dismissed by its own coroutine.
                    val processVideoDialog = AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setView(R.layout.dialog_processing_video)
                        .show()
                    // Alpha 0 makes the window background transparent, so only the dialog layout
                    // is visible.
                    processVideoDialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    // Because this runs in lifecycleScope, a trim still in progress is cancelled
                    // when the fragment's lifecycle is destroyed.
                    lifecycleScope.launch {
                        try {
                        withContext(Dispatchers.IO) {
                            val path = FileUtils.getPath(activity, uri)
                            // Keeps the span from 0 to 60000 ms, which is the first minute of the
                            // video.
                            val destination = MediaHelper.trimVideoUsingMuxer(
                                requireActivity(),
                                path!!,
                                0,
                                60000,
                                true,
                                true
                            )
                            controller.addVideo(destination, destination)
                        }
                        } catch (e: CancellationException) {
                            // Rethrown so that cancellation propagates instead of being reported
                            // as a failed media addition.
                            throw e
                        } catch (e: Exception) {
                            // This also catches the NullPointerException thrown when
                            // FileUtils.getPath returns null.
                            controller.addMediaFailed()
                        } finally {
                            // The dialog can only be dismissed on the main thread; this block runs
                            // there once the trim finishes or fails.
                            processVideoDialog.dismiss()
                        }
                    }
                }
            }
        }

    override fun navigateToTakePicture() {
        val tempFileUri = MediaHelper.buildTempFileUri(requireActivity())
        // The URI must be stored before the launch, because the result callback reads it.
        latestImageUri = tempFileUri
        selectImageFromCameraLauncher.launch(tempFileUri)
    }

    override fun navigateToMediaGallery() {
        // ImageAndVideo lets the user pick both kinds, which is why the callback checks the type
        // of each URI.
        selectMediaFromGalleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        )
    }

    override fun navigateToApplicationSetting() {
        IntentUtil.openAppSettings(requireContext())
    }
}
