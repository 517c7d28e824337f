/*
 * Runs a learning screen: it sets text, lists and click handlers on a view-bound layout and starts
 * the coroutines that feed it. onCreate pulls dependencies from the app component and builds the
 * two adapters. onViewCreated attaches those adapters, labels the views, and launches collectors
 * on the view lifecycle and loaders on the view models. Taps open videos, web pages, other apps,
 * the difficulty screen or a quiz, and a quiz always goes through a length dialog whose choice
 * starts the quiz activity. Results return through two launchers, and the pending quiz type is
 * saved and restored so that a dialog surviving recreation still starts a quiz.
 */
package com.garmelia.android.rulesofgolf.common.presentation.learn.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.garmelia.android.rulesofgolf.common.R
import app.databinding.FragmentLearnBinding
import com.garmelia.android.rulesofgolf.common.presentation.common.FragmentContainerActivity
import com.garmelia.android.rulesofgolf.common.presentation.quiz.QuizActivity
import com.garmelia.android.rulesofgolf.common.presentation.quiz.difficulty.QuizDifficultyDialogActivity
import com.garmelia.android.rulesofgolf.common.presentation.videoplayer.StreamAmgVideoPlayerActivity
import com.garmelia.android.rulesofgolf.common.presentation.videos.VideosActivity
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.model.Quiz
import app.review.FragmentLifecycle
import app.base.BaseBindingFragment
import app.base.FragmentKind
import app.base.LanguageViewModel
import app.base.ResourceAdapter
import app.base.ResourceItem.Item.ItemType as ResourceItem
import app.base.StateCollector
import app.di.AppComponent
import app.di.ComponentHolder
import app.quiz.QuizLengthDialogFragment
import app.progress.VideoSectionsViewModel
import app.progress.QuizVisibilityLoader
import app.progress.VideoSectionsLoader
import app.progress.ExpertModeLoader
import app.progress.EntryPointLoader
import app.ui.VideoSectionAdapter
import app.learn.coroutines.LearnSpanSizeLookup
import app.learn.coroutines.LearnStateCollectorJob
import app.learn.coroutines.LearnToastCollectorJob
import app.learn.coroutines.LearnQuizVisibilityCollectorJob
import app.learn.coroutines.HandicapCollectJob
import app.learn.coroutines.AdvancedToggleCollectJob
import app.learn.coroutines.AdditionalContentCollectJob
import app.learn.coroutines.FeaturedQuizCollectJob
import app.extensions.isTablet
import app.extensions.openUrlInBrowser
import app.extensions.launchAppOrStore
import app.extensions.openPlayStore
import app.auth.AuthChecker
import javax.inject.Inject
import kotlinx.coroutines.launch

class LearnFragment : BaseBindingFragment<FragmentLearnBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }
    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle
    @Inject
    lateinit var sdkConfig: AuthChecker
    /**
     * Scoped to this fragment and built by the injected factory, which is read lazily on first
     * access, so viewModelFactory must be assigned in onCreate before anything touches this
     * property.
     */
    val videoSectionsViewModel: VideoSectionsViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Shared with the hosting activity, so every fragment of that activity that asks for it gets
     * the same instance.
     */
    val languageViewModel: LanguageViewModel by activityViewModels {
        viewModelFactory
    }
    lateinit var videoSectionsAdapter: VideoSectionAdapter
    lateinit var additionalContentAdapter: ResourceAdapter
    /**
     * Both launchers are registered in field initializers because the Activity Result API requires
     * registration before the fragment is created; results then reach onVideoResult and
     * onQuizResult even after the fragment is recreated.
     */
    private val videoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onVideoResult(result)
        }
    private val quizLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onQuizResult(result)
        }
    /**
     * Quiz type chosen most recently in launchQuiz; it is written in onSaveInstanceState, read
     * back in onCreate, and used by the dialog callback that setupClickListeners reattaches.
     */
    private var pendingQuizType: Quiz.QuizType? = null
    override fun createBindingInflater(): (LayoutInflater) -> FragmentLearnBinding =
        FragmentLearnBinding::inflate
    /**
     * Logs the watch event before launching the player through videoLauncher, so the player's
     * result arrives in onVideoResult.
     */
    private fun openVideo(videoId: String) {
        analytics.track(AnalyticsEvent.LearnWatchVideoEvent(videoId))
        videoLauncher.launch(StreamAmgVideoPlayerActivity.createIntent(requireContext(), videoId))
    }
    /**
     * Returns quietly unless the player finished with RESULT_OK and sent extras; a missing flag
     * reads as false, so nothing else happens then.
     */
    private fun onVideoResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val bundle = result.data?.extras ?: return
        // The player reports whether the video ran for at least ten seconds
        if (bundle.getBoolean("10SecondsPlayed")) {
            reviewAppUtils.detachFrom(requireActivity())
        }
    }
    /**
     * Both quick guide cards ask the view model to select the first video; the clicked view is not
     * used.
     */
    private fun onQuickGuideClick(view: View) {
        videoSectionsViewModel.selectFirstVideo()
    }
    private fun onExpertQuickGuideClick(view: View) {
        videoSectionsViewModel.selectFirstVideo()
    }
    /**
     * Logs the same link that it then opens in the browser.
     */
    private fun onHandicapCalculatorClick(view: View) {
        analytics.track(AnalyticsEvent.WebsiteLinkEvent("https://www.rulesbody.example/course-handicap-calculator"))
        requireContext().openUrlInBrowser("https://www.rulesbody.example/course-handicap-calculator")
    }
    private fun onBonusQuizClick(view: View) {
        launchQuiz(Quiz.QuizType.Bonus)
    }
    private fun onFeatureQuizClick(view: View) {
        launchQuiz(Quiz.QuizType.Bonus)
    }
    /**
     * Tablets open the dialog-styled difficulty activity; phones open the generic container
     * activity hosting QuizDifficultyFragment, with KEY_SHOW_AS_DIALOG set to false.
     */
    private fun onChooseDifficultyClick(button: MaterialButton, view: View) {
        analytics.track(AnalyticsEvent.QuizLevelsEvent)
        if (this.isTablet()) {
            startActivity(
                Intent(
                    button.context,
                    QuizDifficultyDialogActivity::class.java
                )
            )
        } else {
            FragmentContainerActivity.start(
                requireContext(),
                FragmentKind.QuizDifficultyFragment,
                bundleOf("KEY_SHOW_AS_DIALOG" to false)
            )
        }
    }
    /**
     * Two outcomes lead somewhere. RESULT_OK with a quizType in the extras starts the quiz flow
     * again for that type, and RESULT_OK without extras or type does nothing. RESULT_CANCELED with
     * quizCompleted true hands the activity to reviewAppUtils.showIn. Any other result code, or a
     * cancel without that flag, is ignored.
     */
    private fun onQuizResult(result: ActivityResult) {
        val data = result.data?.extras
        if (result.resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            // A returned quiz type asks for another quiz of that type
            val quizType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable("quizType", Quiz.QuizType::class.java)
            } else {
                @Suppress("DEPRECATION") data.getParcelable("quizType") as Quiz.QuizType?
            }
            if (quizType != null) {
                launchQuiz(quizType)
            }
            return
        }
        if (result.resultCode != Activity.RESULT_CANCELED) {
            return
        }
        if (data?.getBoolean("quizCompleted") != true) {
            return
        }
        reviewAppUtils.showIn(requireActivity())
    }
    /**
     * Records the type first so it is saved with the instance state, then shows the length dialog.
     * The dialog's callback captures quizType and the current entry point title, which may be
     * null, and starts QuizActivity through quizLauncher so the result reaches onQuizResult.
     */
    fun launchQuiz(quizType: Quiz.QuizType) {
        pendingQuizType = quizType
        val fragment = QuizLengthDialogFragment().apply {
            this.setOnQuizLengthSelected { quizLength ->
                quizLauncher.launch(
                    QuizActivity.createIntent(
                        requireContext(),
                        quizType,
                        quizLength,
                        videoSectionsViewModel.entryPoint.value?.title
                    )
                )
            }
        }
        // Shown under a fixed tag so that setupClickListeners can find the same dialog after
        // recreation.
        fragment.show(parentFragmentManager, QuizLengthDialogFragment.TAG)
    }
    /**
     * Titles of the beginner and advanced quiz cards; which one shows follows the advanced flag.
     */
    private fun setupSections() {
        binding.beginnerQuizCard.titleTextView.text = textProvider.getText("learn_take_beginner_quiz_title")
        binding.advancedQuizCard.titleTextView.text = textProvider.getText("learn_take_advanced_quiz_title")
    }
    /**
     * Shows the message briefly over the screen.
     */
    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
    /**
     * The feature quiz views are reached with safe calls because the binding exposes them as
     * nullable, as view binding does for views present in only some layout variants; where they
     * are absent, no listener is set.
     */
    private fun setupClickListeners() {
        binding.quizSection.featureQuizMcv?.setOnClickListener {
            onBonusQuizClick(it)
        }
        binding.quizSection.featureQuizEntryPoint?.quizCard?.setOnClickListener {
            onFeatureQuizClick(it)
        }
        binding.quizSection.chooseDifficultyCard.apply {
            text = textProvider.getText("learn_choose_difficulty_quiz_title")
            setOnClickListener { onChooseDifficultyClick(this, it) }
        }
        binding.quickGuideLayout.quickGuideCardView.setOnClickListener {
            onQuickGuideClick(it)
        }
        binding.quickGuideLayoutExpertMode.quickGuideCardView.setOnClickListener {
            onExpertQuickGuideClick(it)
        }
        binding.findACourseBtn.setOnClickListener {
            onHandicapCalculatorClick(it)
        }

        // Reattach the callback to a quiz length dialog that survived recreation
        (parentFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG) as? QuizLengthDialogFragment)
            ?.setOnQuizLengthSelected { quizLength ->
                quizLauncher.launch(
                    QuizActivity.createIntent(
                        requireContext(),
                        pendingQuizType ?: Quiz.QuizType.Regular(Quiz.Difficulty.BEGINNER),
                        quizLength,
                        videoSectionsViewModel.entryPoint.value?.title
                    )
                )
            }
    }
    /**
     * Dependencies are pulled from the app component before super.onCreate, and
     * ComponentHolder.component must already be set, because sdkConfig is a lateinit property read
     * a few lines below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.component?.let {
            val component = it as AppComponent
            this.viewModelFactory = component.mapProvider.get()
            this.textProvider = component.textProviderProvider.get()
            this.analytics = component.loggerProvider.get()
            this.reviewAppUtils = component.createSdkFacade()
            this.sdkConfig = component.sdkConfigHolderProvider.get()
        }
        super.onCreate(savedInstanceState)
        // Restores the type written by onSaveInstanceState; on a first creation savedInstanceState
        // is null, so the type starts as null.
        pendingQuizType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("pendingQuizType", Quiz.QuizType::class.java)
        } else {
            @Suppress("DEPRECATION") savedInstanceState?.getParcelable("pendingQuizType") as Quiz.QuizType?
        }
        // The close menu is offered only when sdkConfig reports that the user is not authorized.
        setHasOptionsMenu(!sdkConfig.isAuthorized())
        // The first callback opens a single video by its id through openVideo; the second logs the
        // list event and opens the full video list.
        videoSectionsAdapter = VideoSectionAdapter(
            textProvider,
            {
                openVideo(it)
            },
            {
                analytics.track(AnalyticsEvent.LearnVideosListEvent)
                startActivity(Intent(requireContext(), VideosActivity::class.java))
            }
        )
        // Each web resource logs a WebsiteLinkEvent with exactly the link it opens. The two app
        // entries pass analytics to extension functions, one launching the app or its store page
        // and the other opening the store page directly.
        additionalContentAdapter = ResourceAdapter(textProvider) { item ->
            when (item) {
                ResourceItem.RULES_ACADEMY -> {
                    analytics.track(AnalyticsEvent.WebsiteLinkEvent("https://www.rulesbody.example/en/rules-academy"))
                    requireContext().openUrlInBrowser("https://www.rulesbody.example/en/rules-academy")
                }
                ResourceItem.SPIRIT_OF_THE_GAME -> {
                    analytics.track(AnalyticsEvent.WebsiteLinkEvent("https://www.rulesbody.example/rules/spirit-of-the-game"))
                    requireContext().openUrlInBrowser(("https://www.rulesbody.example/rules/spirit-of-the-game"))
                }
                ResourceItem.MORE_ABOUT_RULES_EDUCATION -> {
                    analytics.track(AnalyticsEvent.WebsiteLinkEvent("https://www.rulesbody.example/rules/rules-education"))
                    requireContext().openUrlInBrowser("https://www.rulesbody.example/rules/rules-education")
                }
                ResourceItem.OTHER_RULES_RESOURCES -> {
                    analytics.track(AnalyticsEvent.WebsiteLinkEvent("https://www.rulesbody.example/rules/rules-resources"))
                    this.requireContext().openUrlInBrowser("https://www.rulesbody.example/rules/rules-resources")
                }
                ResourceItem.THE_OPEN_APP -> {
                    requireContext().launchAppOrStore("com.theopen", analytics)
                }
                ResourceItem.THE_AIG_WOMENS_OPEN_APP -> {
                    requireContext().openPlayStore("org.randa.aigwo", analytics)
                }
                // The other resources are not offered on this screen.
                else -> {}
            }
        }
    }
    /**
     * Stored after the base state under the key onCreate reads; a null type is stored as null and
     * restores as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("pendingQuizType", pendingQuizType)
    }
    /**
     * Called only when onCreate passed true to setHasOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_common_close, menu)
    }
    /**
     * The close item finishes the whole hosting activity instead of just leaving this fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close) {
            requireActivity().finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            videoSectionRv.adapter = videoSectionsAdapter
            additionalContentRv.adapter = additionalContentAdapter
            additionalContentRv.adapter = additionalContentAdapter

            // Tablets get a two-column grid whose per-item span comes from LearnSpanSizeLookup;
            // phones get a single-column list.
            val layoutManager = if (this@LearnFragment.isTablet()) {
                GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = LearnSpanSizeLookup(this@LearnFragment)
                }
            } else {
                LinearLayoutManager(requireContext())
            }

            additionalContentRv.layoutManager = layoutManager
            setupToolbar(toolbar, true, false, textProvider.getText("learn_title"))
            takeQuizTv.text = textProvider.getText("learn_take_quiz_title")
            testYourKnowledgeTv.text = textProvider.getText("learn_take_quiz_subtitle")

            handicapCalculatorTitleTv.text = textProvider.getText("learn_handicap_calculator_title")

            handicapCalculatorDescriptionTv.text =
                textProvider.getText("learn_handicap_calculator_subtitle")

            findACourseBtn.text = textProvider.getText("learn_handicap_calculator_button_title")

            // setupClickListeners also reattaches the length dialog callback, which relies on
            // pendingQuizType having been restored in onCreate, falling back to a beginner regular
            // quiz when it is null.
            setupSections()
            setupClickListeners()

            // These three collectors start at once and run until the view's lifecycle scope is
            // cancelled, so they end together with each view.
            viewLifecycleOwner.lifecycleScope.launch(block = LearnStateCollectorJob(this@LearnFragment))
            viewLifecycleOwner.lifecycleScope.launch(block = LearnToastCollectorJob(this@LearnFragment))
            viewLifecycleOwner.lifecycleScope.launch(block = LearnQuizVisibilityCollectorJob(this@LearnFragment))
            // launchWhenStarted suspends these blocks while the view lifecycle is below STARTED
            // and resumes them when it returns; like the three above, they are cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(HandicapCollectJob(this@LearnFragment))
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(AdvancedToggleCollectJob(this@LearnFragment))
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(AdditionalContentCollectJob(this@LearnFragment))
            viewLifecycleOwner.lifecycleScope.launchWhenStarted(FeaturedQuizCollectJob(this@LearnFragment))

            // These run in the view models' own scopes, so destroying the view does not cancel
            // them; they stop only when their view model is cleared, which for the activity-scoped
            // languageViewModel means when the activity goes away.
            languageViewModel.viewModelScope.launch(block = StateCollector(languageViewModel))
            videoSectionsViewModel.viewModelScope.launch(block = QuizVisibilityLoader(videoSectionsViewModel))
            videoSectionsViewModel.viewModelScope.launch(block = VideoSectionsLoader(videoSectionsViewModel))
            videoSectionsViewModel.viewModelScope.launch(block = ExpertModeLoader(videoSectionsViewModel))
            videoSectionsViewModel.viewModelScope.launch(block = EntryPointLoader(videoSectionsViewModel))
        }
    }
}
