/*
 * A bottom-sheet dialog that animates its close control and action buttons in when it is created,
 * then animates them out and dismisses itself when toggleStartRoundButtons is called. It acts as
 * its own TabBarNavigationDelegate for the TabBarViewModel, so view-model navigation requests land
 * in the overridden methods below. Only the start-round, create-score and create-status requests
 * navigate; the others do nothing. Back press and outside taps cannot close it, so the exit
 * animation path is the only way it dismisses itself.
 */
package ca.renbedor.app.round

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.RELATIVE_TO_PARENT
import android.view.animation.Animation.RELATIVE_TO_SELF
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.ViewModelBottomSheetDialogFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.StartRoundDialogBinding
import ca.renbedor.app.viewmodels.tab.TabBarNavigationDelegate
import ca.renbedor.app.viewmodels.tab.TabBarViewModel
import ca.renbedor.app.viewmodels.tab.TabBarViewModelController

class StartRoundDialog :
    ViewModelBottomSheetDialogFragment<TabBarNavigationDelegate, TabBarViewModel>(),
    TabBarNavigationDelegate {

    /**
     * Resolved on first access, so the controller is created only when first used.
     */
    override val viewModelController by lazy {
        getViewModelController(TabBarViewModelController::class)
    }

    /**
     * Lazy inflation means the first binding access in onCreate creates the views, before any
     * animation is started on them.
     */
    override val binding: StartRoundDialogBinding by lazy {
        StartRoundDialogBinding.inflate(layoutInflater)
    }

    companion object {
        private const val FADE_DURATION = 300L
        private const val SLIDE_DURATION = 400L
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the dialog not cancelable, closing is left to toggleStartRoundButtons, which calls
        // dismiss after its fade.
        isCancelable = false

        val fadeAnim = AlphaAnimation(0f, 1f)
        fadeAnim.duration = FADE_DURATION

        binding.closeOption.startAnimation(fadeAnim)
        binding.closeOptionBackground.startAnimation(fadeAnim)

        // Pivots at the centre of the view (0.5, 0.5 relative to itself) and turns from 45 degrees
        // back to 0, taking FADE_DURATION (300 ms).
        val rotateAnim = RotateAnimation(45f, 0f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f)
        rotateAnim.duration = FADE_DURATION
        binding.closeOption.startAnimation(rotateAnim)

        // Post Score Button Animation
        val translateAnimScore = TranslateAnimation(
            RELATIVE_TO_PARENT,
            1.25f, RELATIVE_TO_PARENT, 0.0f,
            RELATIVE_TO_PARENT, 0.0f, RELATIVE_TO_PARENT, 0.0f
        )
        translateAnimScore.duration = SLIDE_DURATION
        // The X offsets are fractions of the parent width, so the button starts 1.25 widths to the
        // right, fully off-screen, and slides to its laid-out position. Tension 0.7 makes it
        // overshoot slightly before settling.
        translateAnimScore.interpolator = OvershootInterpolator(0.7f)
        binding.postScoreButton.root.startAnimation(translateAnimScore)

        // Start New Round Button Animation
        val translateAnim = TranslateAnimation(
            RELATIVE_TO_PARENT,
            1.25f, RELATIVE_TO_PARENT, 0.0f,
            RELATIVE_TO_PARENT, 0.0f, RELATIVE_TO_PARENT, 0.0f
        )
        translateAnim.duration = SLIDE_DURATION
        // The button slides are staggered by 0, 100 and 200 ms, so the third finishes at 200 + 400
        // = 600 ms.
        translateAnim.startOffset = 100
        translateAnim.interpolator = OvershootInterpolator(0.7f)
        binding.startNewRoundButton.root.startAnimation(translateAnim)


        // Post Status Button Animation
        val translateAnimStatus = TranslateAnimation(
            RELATIVE_TO_PARENT,
            1.25f, RELATIVE_TO_PARENT, 0.0f,
            RELATIVE_TO_PARENT, 0.0f, RELATIVE_TO_PARENT, 0.0f
        )
        translateAnimStatus.duration = SLIDE_DURATION
        translateAnimStatus.startOffset = 200
        translateAnimStatus.interpolator = OvershootInterpolator(0.7f)
        binding.postStatusButton.root.startAnimation(translateAnimStatus)
    }

    /**
     * No-ops: the dialog ignores these delegate requests.
     */
    override fun navigateToCourses() = Unit

    override fun navigateToHome() = Unit

    override fun navigateToMyProfile() = Unit

    override fun navigateToStartRound(serializedData: String) {
        // The serialized string is passed through the bundle extension as the destination's
        // arguments.
        findNavController().navigateSafe(R.id.action_startRoundDialog_to_startRoundFragment, serializedData.bundle)
    }

    override fun navigateToContinueRound(serializedData: String) = Unit

    override fun navigateToMore() = Unit

    override fun navigateToReceiveScorecard() = Unit

    override fun navigateToCreateScore(serializedData: String) {
        findNavController().navigateSafe(R.id.action_startRoundDialog_to_createScoreFragment, serializedData.bundle)
    }

    override fun navigateToCreateStatus() {
        findNavController().navigateSafe(R.id.action_startRoundDialog_to_createPostFragment)
    }

    override fun showInterstitial() = Unit

    override fun showBottomSheet(serializedData: String) = Unit

    /**
     * Reverses the entry animations: the close control fades and rotates back from 0 to 45
     * degrees, and the buttons slide out.
     */
    override fun toggleStartRoundButtons() {
        val fadeAnim = AlphaAnimation(1f, 0f)
        fadeAnim.duration = FADE_DURATION
        fadeAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit
            override fun onAnimationRepeat(p0: Animation?) = Unit

            // dismiss runs only after the 300 ms fade ends, so the exit animation plays before the
            // dialog closes.
            override fun onAnimationEnd(p0: Animation?) {
                dismiss()
            }

        })
        binding.closeOption.startAnimation(fadeAnim)
        binding.closeOptionBackground.startAnimation(fadeAnim)

        val rotateAnim = RotateAnimation(0f, 45f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f)
        rotateAnim.duration = FADE_DURATION
        binding.closeOption.startAnimation(rotateAnim)

        // Moves from the laid-out position to 1.25 parent widths right, off-screen, with slightly
        // stronger overshoot (0.8) than on entry.
        val translateAnim = TranslateAnimation(
            RELATIVE_TO_PARENT,
            0.0f, RELATIVE_TO_PARENT, 1.25f,
            RELATIVE_TO_PARENT, 0.0f, RELATIVE_TO_PARENT, 0.0f
        )
        translateAnim.duration = SLIDE_DURATION
        translateAnim.interpolator = OvershootInterpolator(0.8f)
        binding.postScoreButton.root.startAnimation(translateAnim)

        val translateAnim3 = TranslateAnimation(
            RELATIVE_TO_PARENT,
            0.0f, RELATIVE_TO_PARENT, 1.25f,
            RELATIVE_TO_PARENT, 0.0f, RELATIVE_TO_PARENT, 0.0f
        )
        translateAnim3.duration = SLIDE_DURATION
        // The 100 ms delay keeps the same stagger as the entry slide; this button's slide ends at
        // 500 ms, after the dismiss has been triggered at 300 ms.
        translateAnim3.startOffset = 100
        translateAnim3.interpolator = OvershootInterpolator(0.8f)
        binding.startNewRoundButton.root.startAnimation(translateAnim3)
    }
}
