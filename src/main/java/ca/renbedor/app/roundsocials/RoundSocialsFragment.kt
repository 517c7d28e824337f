/*
 * Hosts the round socials screen as a Compose view and serves as its navigation delegate, turning
 * view-model requests into navigation, share dialogs and media pickers. Media enters through two
 * activity-result launchers. The gallery launcher copies picked images and trims picked videos to
 * their first minute on the IO dispatcher. The camera launcher writes to a temporary URI, which is
 * stored before launch and later copied into app files. Both paths call startProcessingMedia on
 * the controller, then hand the resulting LocalMedia list to addMedias.
 */
package ca.renbedor.app.roundsocials

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.common.utils.MediaHelper
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.repository.LocalMedia
import ca.renbedor.app.score.SharingPostScoreDialogFragment
import ca.renbedor.app.scorecard.SharingScorecardDialogFragment
import ca.renbedor.app.vmd.roundSocials.RoundSocialsNavigationDelegate
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModel
import ca.renbedor.app.vmd.roundSocials.RoundSocialsViewModelController
import com.dralanor.coffeeshop.util.IntentUtil
import com.yalantis.ucrop.util.FileUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoundSocialsFragment :
    VMDBaseViewModelFragment<RoundSocialsNavigationDelegate, RoundSocialsViewModel>(),
    RoundSocialsNavigationDelegate {

    /**
     * Built on first access from the fragment's serialized extra data and cast to the concrete
     * controller type that the launchers and the view rely on.
     */
    private val viewModelControllerLazy by lazy {
        getViewModelController(
            RoundSocialsViewModelController::class,
            extraSerializedData
        ) as RoundSocialsViewModelController
    }

    /**
     * Set by navigateToTakePicture before the camera launches, and read back in the camera
     * callback to find the captured photo.
     */
    private var latestImageUri: Uri? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val selectMediaFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { optionalUris ->
            if (optionalUris.isEmpty()) {
                return@registerForActivityResult
            }
            lifecycleScope.launch {
                (viewModelController as? RoundSocialsViewModelController)?.run {
                    val localMedias = ArrayList<LocalMedia>()
                    startProcessingMedia()
                    optionalUris.forEach {
                        // Images are copied in the coroutine's current context, and any other
                        // picked item is treated as a video.
                        if (MediaHelper.isMediaImage(requireActivity(), it)) {
                            localMedias.add(
                                LocalMedia.Photo(
                                    MediaHelper.createNewImageFileAndCopyImage(
                                        requireActivity(),
                                        it,
                                    ),
                                ),
                            )
                        } else {
                            withContext(Dispatchers.IO) {
                                // Resolve the file path of the picked video with uCrop's FileUtils
                                val path = FileUtils.getPath(activity, it) ?: return@withContext

                                // The video keeps the range from 0 to 60000 ms, so a 90-second
                                // clip keeps its first 60 seconds. An IOException drops only that
                                // video.
                                val trimmedVideoPath = try {
                                    MediaHelper.trimVideoUsingMuxer(
                                        requireActivity(),
                                        path,
                                        startMs = 0,
                                        endMs = 60000,
                                        useAudio = true,
                                        useVideo = true
                                    )
                                } catch (e: IOException) {
                                    return@withContext
                                }

                                // The trimmed path is passed for both Video arguments.
                                localMedias.add(
                                    LocalMedia.Video(
                                        trimmedVideoPath,
                                        trimmedVideoPath
                                    ),
                                )
                            }
                        }
                    }
                    // Each withContext call suspends in turn, so the list keeps the picked order
                    // and is delivered once, on the main thread.
                    withContext(Dispatchers.Main) {
                        addMedias(localMedias)
                    }
                }
            }
        }
    private val selectImageFromCameraLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            // A false result means no picture was saved, so nothing is started or added.
            if (it) {
                (viewModelController as? RoundSocialsViewModelController)?.run {
                    startProcessingMedia()
                    val uri = latestImageUri
                    if (uri != null) {
                        // Media is added only when the copy returns a filename.
                        MediaHelper.copyToFilesDir(uri, requireContext())?.let { filename ->
                            addMedias(listOf(LocalMedia.Photo(filename)))
                        }
                    } else {
                        // Without a stored URI there is no capture to copy, so the controller is
                        // told that processing failed.
                        processingMediaError()
                    }
                }
            }
        }

    override fun createView(viewModel: RoundSocialsViewModel) =
        ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    RoundSocialsView(viewModel = viewModel)
                }
            }
        }

    /**
     * Delegates to the lazy field, so every access returns the same controller.
     */
    override val viewModelController get() = viewModelControllerLazy

    override fun navigateToLikeList(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_roundSocialsFragment_to_likeListFragment,
            serializedData.bundle,
        )
    }

    /**
     * This does nothing unless the host activity is MainActivity.
     */
    override fun navigateToMemberProfile(serializedData: String) {
        (activity as? MainActivity)?.navigateToMemberProfile(serializedData)
    }

    override fun navigateToTakePicture() {
        val uri = MediaHelper.buildTempFileUri(requireActivity())
        // The URI must be stored before launching, because the TakePicture result reports only
        // success and not the location.
        latestImageUri = uri
        selectImageFromCameraLauncher.launch(uri)
    }

    override fun navigateToMediaGallery() {
        selectMediaFromGalleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo),
        )
    }

    override fun navigateToApplicationSetting() {
        IntentUtil.openAppSettings(requireContext())
    }

    override fun shareSocialScore(serializedData: String) {
        // Skipped when the fragment is detached. The dialog is shown on the activity's fragment
        // manager with no tag, and receives the serialized data as its arguments.
        activity?.let {
            val fragment = SharingPostScoreDialogFragment()
            fragment.arguments = serializedData.bundle
            fragment.show(it.supportFragmentManager, null)
        }
    }

    override fun shareSocialScorecard(serializedData: String) {
        activity?.let {
            val fragment = SharingScorecardDialogFragment()
            fragment.arguments = serializedData.bundle
            fragment.show(it.supportFragmentManager, null)
        }
    }
}
