/*
 * Drives the round summary screen: it replaces the inflated layout's content with a Compose view
 * bound to the view model's content, and carries out each navigation delegate callback that the
 * view model controller triggers. Media arrives through two result launchers registered when the
 * fragment is constructed. For camera capture, latestImageUri is stored before launch and read
 * back in the callback. Gallery images are copied into new files, while other gallery items are
 * trimmed as video on the IO dispatcher. Each outcome reaches the controller as a photo, a video
 * or a failure; date picking, sharing dialogs and back stack pops are also handled here.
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
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.common.utils.MediaHelper
import ca.renbedor.app.databinding.RoundSummaryFragmentBinding
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.scorecard.ScorecardActivity
import ca.renbedor.app.scorecard.SharingScorecardDialogFragment
import ca.renbedor.app.viewmodels.score.createscore.DateComponents
import ca.renbedor.app.viewmodels.score.roundsummary.RoundSummaryViewModel
import ca.renbedor.app.viewmodels.score.scoresummary.AbstractScoreSummaryViewModelController
import ca.renbedor.app.viewmodels.score.scoresummary.ScoreSummaryNavigationDelegate
import com.dralanor.coffeeshop.util.IntentUtil
import com.dralanor.trikot.foundation.date.Date
import com.yalantis.ucrop.util.FileUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractScoreSummaryFragment :
    BaseViewModelFragment<ScoreSummaryNavigationDelegate, RoundSummaryViewModel>(),
    ScoreSummaryNavigationDelegate {

    /**
     * Created from the fragment's layoutInflater on first access; later accesses return that same
     * binding object.
     */
    override val binding: RoundSummaryFragmentBinding by lazy {
        RoundSummaryFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Holds the temporary camera target between navigateToTakePicture and the TakePicture
     * callback, because that contract returns only a success flag, not the URI it wrote to.
     */
    private var latestImageUri: Uri? = null

    /**
     * Runs once per picker result; each returned URI is handled on its own, an empty list does
     * nothing, and results are dropped if the controller is not an
     * AbstractScoreSummaryViewModelController.
     */
    private val selectMediaFromGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { optionalUris ->
        (viewModelController as? AbstractScoreSummaryViewModelController)?.let { viewModelController ->
            optionalUris.forEach { uri ->
                if (MediaHelper.isMediaImage(requireActivity(), uri)) {
                    // The image is copied into a newly created file first, so the controller
                    // receives the result of that copy rather than the picker URI.
                    viewModelController.addPhoto(
                        MediaHelper.createNewImageFileAndCopyImage(
                            requireActivity(),
                            uri
                        )
                    )
                } else {
                    // Any item not detected as an image is treated as video; the non-cancelable
                    // dialog stays up until its processing coroutine finishes.
                    val dialog = AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setView(R.layout.dialog_processing_video)
                        .show()
                    // Clears the window background so only the dialog layout's own content is
                    // visible.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Each video gets its own coroutine and dialog, so picking two videos shows
                    // two dialogs that close independently.
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            // Runs on the IO dispatcher because resolving the path and trimming
                            // copy file data; a URI that cannot be resolved to a file path is
                            // reported as a failure.
                            val path = FileUtils.getPath(activity, uri)
                            if (path == null) {
                                viewModelController.addMediaFailed()
                                // Leaving only the withContext block still runs the Main block
                                // below, so the dialog is dismissed on failure as well.
                                return@withContext
                            }
                            // Keep only the first minute of the selected video
                            val trimmedPath = try {
                                // With startMs 0 and endMs 60_000, a 90-second clip keeps its
                                // first 60 seconds, with both the audio and video tracks kept.
                                MediaHelper.trimVideoUsingMuxer(
                                    activity = requireActivity(),
                                    sourcePath = path,
                                    startMs = 0,
                                    endMs = 60_000,
                                    useAudio = true,
                                    useVideo = true
                                )
                            } catch (e: IOException) {
                                // Only IOException is reported as a failure here; other exceptions
                                // are not caught by this block.
                                viewModelController.addMediaFailed()
                                return@withContext
                            }
                            // The trimmed path is passed for both arguments.
                            viewModelController.addVideo(trimmedPath, trimmedPath)
                        }
                        // Dismissal switches back to the main dispatcher because the dialog is a
                        // UI object.
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    private val selectImageFromCameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { isSuccess: Boolean ->
        if (isSuccess) {
            (viewModelController as? AbstractScoreSummaryViewModelController)?.let { viewModelController ->
                val imageUri = latestImageUri
                // A cancelled or failed capture makes isSuccess false, so nothing is reported; a
                // missing stored URI is reported as a failure.
                if (imageUri != null) {
                    // If the copy yields null, no photo is added and no failure is reported.
                    MediaHelper.copyToFilesDir(imageUri, requireContext())?.let { filename ->
                        viewModelController.addPhoto(filename)
                    }
                } else {
                    viewModelController.addMediaFailed()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base class inflates the view; clearing the container leaves the Compose view as its
        // only child.
        binding.contentContainer.removeAllViews()
        binding.contentContainer.addView(
            ComposeView(requireContext()).apply {
                // Ties disposal of the composition to the view tree's lifecycle, so it ends when
                // the fragment's view is destroyed even though the fragment may live on.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GolfTheme {
                        // Requires the controller's view model to be a RoundSummaryViewModel;
                        // otherwise the cast throws.
                        RoundSummaryView(
                            (viewModelController.viewModel as RoundSummaryViewModel).contentViewModel
                        )
                    }
                }
            }
        )
        return view
    }

    override fun navigateToScorecard(serializedData: String) {
        // Does nothing when the fragment is not attached to a context.
        context?.let {
            startActivity(
                ScorecardActivity.intent(it, serializedData)
            )
        }
    }

    override fun navigateToEditScore() {
        findNavController().navigateSafe(
            resId = R.id.action_scoreSummaryFragment_to_editScoreFragment
        )
    }

    override fun navigateToEditHoleByHole() {
        findNavController().navigateSafe(
            resId = R.id.action_scoreSummaryFragment_to_holeByHoleFragment
        )
    }

    override fun navigateToApplicationSetting() {
        IntentUtil.openAppSettings(requireContext())
    }

    override fun navigateToTakePicture() {
        // The temporary URI is built and remembered before launch so the callback can find the
        // captured file.
        val uri = MediaHelper.buildTempFileUri(requireActivity())
        latestImageUri = uri
        selectImageFromCameraLauncher.launch(uri)
    }

    override fun navigateToMediaGallery() {
       selectMediaFromGalleryLauncher.launch(
           PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
       )
    }

    override fun navigateToRoundSocials(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_scoreSummaryFragment_to_roundSocialsFragment,
            serializedData.bundle
        )
    }

    override fun navigationToSubmitProgress(serializedData: String) {
        intentLauncher.launch(
            RoundSubmitProgressActivity.intent(requireContext(), serializedData)
        )
    }

    /**
     * DateComponents months are 1-based while DatePickerDialog uses 0-based months: March is
     * passed in as 2, and picking March returns 2, which is stored as 3.
     */
    override fun showDatePicker(dateComponents: DateComponents) {
        val dialog = DatePickerDialog(
            requireContext(),
            R.style.DatePickerDialogTheme,
            { _, year, month, day ->
                (viewModelController.viewModel as RoundSummaryViewModel)
                    .updateSelectedDate(DateComponents(year, month + 1, day))
            },
            dateComponents.year,
            dateComponents.month - 1,
            dateComponents.day
        ).apply {
            // Limits the picker so no date after the current moment can be chosen.
            datePicker.maxDate = Date.DateFactory.getNow().epoch
        }
        dialog.show()
    }

    override fun close() {
        // With inclusive set to true, every entry up to and including the hole-by-hole destination
        // is removed.
        findNavController().popBackStack(R.id.holeByHoleFragment, true)
    }

    override fun shareScorecard(serializedData: String) {
        // Without an attached activity no dialog is shown; the dialog receives the serialized data
        // as its arguments.
        activity?.let {
            val sharingScorecardFragment = SharingScorecardDialogFragment().apply {
                arguments = serializedData.bundle
            }
            sharingScorecardFragment.show(it.supportFragmentManager, null)
        }
    }

    override fun sharePostScore(serializedData: String) {
        activity?.let {
            val sharingPostScoreFragment = SharingPostScoreDialogFragment().apply {
                arguments = serializedData.bundle
            }
            sharingPostScoreFragment.show(it.supportFragmentManager, null)
        }
    }

    override fun closeToMyProfile(adUnitId: String?, shouldLaunchRateMyApp: Boolean?) {
        // Popping back to home while keeping it comes first, so the saved state values below are
        // written to the entry that is current after the pop and the profile navigation.
        findNavController().popBackStack(R.id.homeFragment, false)
        (context as? MainActivity)?.navigateToMyProfile()
        // A null ad unit id or rate flag skips its write, leaving any earlier value in that handle
        // unchanged.
        adUnitId?.let {
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "interstitialAdUnitId",
                it
            )
        }
        shouldLaunchRateMyApp?.let {
            findNavController().currentBackStackEntry?.savedStateHandle?.set(
                "shouldLaunchRateMyApp",
                it
            )
        }
    }

    override fun navigateToSendScorecard() {
        // Launched through the base class's intentLauncher rather than a plain startActivity.
        intentLauncher.launch(
            SendScorecardBottomSheetActivity.intent(requireContext())
        )
    }

}
