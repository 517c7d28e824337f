/*
 * Hosts the score form as a Compose view bound to the controller's view model, and acts as the
 * form's navigation delegate. Media arrives in two ways. A camera capture writes to a temporary
 * URI, stored in latestImageUri before launch, which is then copied into app files and added as a
 * photo. Gallery picks are handled one by one: images are copied right away, and videos are
 * trimmed on a background thread behind a blocking progress dialog before being added. Failures on
 * either path are reported to the controller through addMediaFailed.
 */
package ca.renbedor.app.score

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.utils.MediaHelper
import ca.renbedor.app.courses.round.TeeSelectionBottomSheetActivity
import ca.renbedor.app.databinding.ManualScoreFragmentBinding
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.viewmodels.score.createscore.AbstractScoreViewModelController
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreNavigationDelegate
import ca.renbedor.app.viewmodels.score.createscore.CreateScoreViewModel
import ca.renbedor.app.viewmodels.score.createscore.DateComponents
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.foundation.date.Date
import com.yalantis.ucrop.util.FileUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manual score screen shared by create and edit score: the score form (CreateScoreView) in the
 * content container, media from the camera or the gallery, the date picker, and the screens the
 * form opens. Subclasses supply the controller.
 */
abstract class ManualScoreFragment :
    BaseViewModelFragment<CreateScoreNavigationDelegate, CreateScoreViewModel>(),
    CreateScoreNavigationDelegate {

    /**
     * Every media result and date pick writes back through this controller, whatever concrete
     * controller the subclass supplies.
     */
    abstract override val viewModelController: AbstractScoreViewModelController

    override val binding: ManualScoreFragmentBinding by lazy {
        ManualScoreFragmentBinding.inflate(layoutInflater)
    }

    /**
     * A plain field written just before the camera launches; if it is null when a successful
     * result arrives, the add is reported as failed.
     */
    private var latestImageUri: Uri? = null

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created. A cancelled picker yields an empty list, so nothing is
     * added.
     */
    private val selectMediaFromGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        uris.forEach { uri ->
            if (MediaHelper.isMediaImage(requireActivity(), uri)) {
                // Images are copied synchronously on the calling thread into a new app file and
                // added as a photo.
                viewModelController.addPhoto(MediaHelper.createNewImageFileAndCopyImage(requireActivity(), uri))
            } else {
                // Each video gets its own non-cancelable processing dialog, shown until that
                // video's coroutine finishes.
                val dialog = AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setView(R.layout.dialog_processing_video)
                    .show()
                // A transparent window background, so only the dialog layout itself is drawn.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Runs in the fragment's lifecycle scope rather than the view's, so trimming
                // continues if the view is destroyed and stops only with the fragment.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // If the URI cannot be resolved to a file path, the failure is reported
                        // and only the IO block returns. The dialog is still dismissed below.
                        val path = FileUtils.getPath(activity, uri) ?: run {
                            viewModelController.addMediaFailed()
                            return@withContext
                        }
                        // Keep only the first minute of the selected video
                        val trimmedPath = try {
                            // Copies the range from 0 to 60 000 ms with both the audio and video
                            // tracks; only an IOException is turned into addMediaFailed.
                            MediaHelper.trimVideoUsingMuxer(
                                activity = requireActivity(),
                                sourcePath = path,
                                startMs = 0,
                                endMs = 60_000,
                                useAudio = true,
                                useVideo = true
                            )
                        } catch (e: IOException) {
                            viewModelController.addMediaFailed()
                            return@withContext
                        }
                        // Like addMediaFailed above, this controller call is made on an IO thread,
                        // not on the main thread.
                        viewModelController.addVideo(trimmedPath, trimmedPath)
                    }
                    // Runs after success and after either early return, so the dialog closes in
                    // all three cases.
                    withContext(Dispatchers.Main) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * TakePicture writes into the URI given at launch and reports only a Boolean. A false result,
     * such as the user backing out, adds nothing and reports nothing.
     */
    private val selectImageFromCameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            val imageUri = latestImageUri
            if (imageUri != null) {
                // If the copy into the files directory returns null, no photo is added and no
                // failure is reported.
                MediaHelper.copyToFilesDir(imageUri, requireContext())?.let { viewModelController.addPhoto(it) }
            } else {
                viewModelController.addMediaFailed()
            }
        }
    }

    /**
     * Replaces the container's content with one new ComposeView every time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding.contentContainer.removeAllViews()
        binding.contentContainer.addView(
            ComposeView(requireContext()).apply {
                // Disposes the composition with the fragment's view lifecycle rather than when the
                // view detaches from the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GolfTheme {
                        CreateScoreView(viewModelController.viewModel)
                    }
                }
            }
        )
        return view
    }

    /**
     * Pops back to home, then asks MainActivity to show the profile. The optional ad unit and rate
     * prompt values are written to the saved state of whichever entry is current after that
     * navigation, for that screen to read.
     */
    override fun closeToMyProfile(adUnitId: String?, shouldLaunchRateMyApp: Boolean?) {
        // false keeps homeFragment itself on the back stack.
        findNavController().popBackStack(R.id.homeFragment, false)
        (context as? MainActivity)?.navigateToMyProfile()
        adUnitId?.let {
            findNavController().currentBackStackEntry?.savedStateHandle?.set("interstitialAdUnitId", it)
        }
        shouldLaunchRateMyApp?.let {
            findNavController().currentBackStackEntry?.savedStateHandle?.set("shouldLaunchRateMyApp", it)
        }
    }

    override fun navigateToApplicationSetting() {
        IntentUtil.openAppSettings(requireContext())
    }

    /**
     * A new temporary URI for each capture; it has to be stored because the result callback
     * receives only a Boolean.
     */
    override fun navigateToTakePicture() {
        val uri = MediaHelper.buildTempFileUri(requireActivity())
        latestImageUri = uri
        selectImageFromCameraLauncher.launch(uri)
    }

    /**
     * Lets the user pick several images and videos in one pass.
     */
    override fun navigateToMediaGallery() {
        selectMediaFromGalleryLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        )
    }

    override fun navigateToCourseSearch() {
        findNavController().navigate(R.id.startRoundCourseSearchFragment)
    }

    override fun navigateToSingleScoreInput(serializedData: String) {
        findNavController().navigate(R.id.createScoreInputTotalFragment, serializedData.bundle)
    }

    override fun navigateToHoleByHoleInput(serializedData: String) {
        findNavController().navigate(R.id.createScoreInputHoleByHoleFragment, serializedData.bundle)
    }

    /**
     * Tee selection and submit progress are launched through intentLauncher rather than the nav
     * controller.
     */
    override fun navigateToTeeSelection(serializedData: String) {
        intentLauncher.launch(TeeSelectionBottomSheetActivity.intent(requireContext(), serializedData))
    }

    override fun navigationToSubmitProgress(serializedData: String) {
        intentLauncher.launch(RoundSubmitProgressActivity.intent(requireContext(), serializedData))
    }

    /**
     * DatePickerDialog months are zero-based, DateComponents months one-based.
     */
    override fun showDatePicker(dateComponents: DateComponents) {
        // Converts the month in both directions: a DateComponents month of 3 opens the picker at
        // index 2, and picking index 2 sends 3 back to updateSelectedDate.
        DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            { _, year, month, day ->
                viewModelController.viewModel.updateSelectedDate(DateComponents(year, month + 1, day))
            },
            dateComponents.year,
            dateComponents.month - 1,
            dateComponents.day
        ).apply {
            // Dates later than now cannot be picked.
            datePicker.maxDate = Date.DateFactory.getNow().epoch
        }.show()
    }
}
