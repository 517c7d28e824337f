/*
 * Shows the score screen after a quiz. It reads the answered items, quiz type and featured title
 * from the fragment arguments, fills its labels through textProvider, and scores by counting the
 * items whose user answer matches the correct one. Its buttons do one of three things: finish the
 * host activity with a chosen difficulty, open a review fragment in the activity's navigation
 * host, or show a length dialog that launches QuizActivity through quizLauncher. The result of
 * that launch comes back into handleQuizResult, which can chain another dialog or show the review
 * prompt. Back presses are consumed by a callback registered in onStart.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent2
import app.base.BaseStateFragment
import app.databinding.FragmentQuizResultBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.expert.Toggle
import app.extensions.ViewVisibility
import app.extensions.observeLiveData
import app.model.Quiz.Difficulty
import app.model.Quiz.QuizType
import app.quiz.QuizLengthDialogFragment
import app.review.FragmentLifecycle
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.quiz.QuizActivity
import definitioninfo.ExplanationViewModel
import javax.inject.Inject
import welvifen.ReviewAnswerAdapter
import welvifen.ReviewAnswerItem
import welvifen.WelviFenFragment

internal class QuizResultFragment : BaseStateFragment<FragmentQuizResultBinding>() {

    @Inject
    lateinit var analytics2: Toggle

    /**
     * Used only when a later quiz returns cancelled with the quizCompleted flag set, to show its
     * prompt in the host activity.
     */
    @Inject
    lateinit var reviewAppUtils: FragmentLifecycle

    /**
     * Falls back to an empty array when there are no arguments or the entry is not an array of
     * ReviewAnswerItem, so both the correct count and the total become 0 instead of failing.
     */
    private val reviewAnswerItems by lazy {
        arguments?.getSerializable("reviewAnswerItems") as? Array<ReviewAnswerItem>
            ?: arrayOf()
    }

    /**
     * Used as the label for a Bonus quiz and passed on to every QuizActivity launch from this
     * screen.
     */
    val featuredQuizTitle by lazy { arguments?.getString("featuredQuizTitle") }

    /**
     * Null when there are no arguments or no entry. On older APIs the untyped value is cast, which
     * throws if a different Parcelable type is stored under the key.
     */
    private val quizType by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("quizType", QuizType::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("quizType") as QuizType?
            }
        }
    }

    /**
     * Scoped to the activity, so link content requested here shares state with other fragments of
     * the same activity.
     */
    private val sharedViewModel: ExplanationViewModel by activityViewModels { viewModelFactory }

    val quizResultViewModel: HomeViewModel2 by viewModels { viewModelFactory }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentQuizResultBinding =
        FragmentQuizResultBinding::inflate

    /**
     * Injection runs before super.onCreate so the injected fields are set before the base class's
     * own creation logic runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items added by the activity or other fragments, so only the quiz menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_quiz, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_close_quiz) {
            requireActivity().apply {
                // RESULT_CANCELED with quizCompleted=true is the same pair handleQuizResult
                // checks, so a caller that receives it shows the review prompt.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("quizCompleted", true))
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Adds the swallowing callback to the activity's dispatcher, so system back does nothing
        // while it is enabled.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Regular quizzes log this event. Bonus and null types log nothing.
        if (quizType is QuizType.Regular) {
            analytics.logEvent(
                AnalyticsEvent2.QuizCompletedEvent((quizType as QuizType.Regular).difficulty)
            )
        }
        setupToolbar(
            binding.appBarLayout.toolbar,
            false,
            title = textProvider.getString("quiz_navigation_title")
        )
        ViewVisibility.hide(binding.appBarLayout.rolexLogoContainer.root)
        binding.yourResultsLabelTv.text = textProvider.getString("quiz_result_your_result_title")
        binding.welviFenTv?.text = textProvider
            .getString("quiz_result_view_answers_button_title")
        binding.takeAnotherQuizLevel.text = textProvider
            .getString("quiz_result_take_another_title")
        // For example, Regular(ADVANCED) shows the "advanced" text, Bonus shows featuredQuizTitle
        // (possibly null), and a missing type shows an empty label.
        val quizDifficultyLabel = when (quizType) {
            is QuizType.Regular -> when ((quizType as QuizType.Regular).difficulty) {
                Difficulty.BEGINNER -> textProvider.getString("beginner")
                Difficulty.INTERMEDIATE -> textProvider.getString("intermediate")
                Difficulty.ADVANCED -> textProvider.getString("advanced")
            }
            QuizType.Bonus -> featuredQuizTitle
            null -> ""
        }
        binding.quizDifficultyTv.text = quizDifficultyLabel
        binding.welviFenTv?.setOnClickListener(::onViewAnswersClicked)
        // For example, 10 items of which 7 have userAnswer equal to correctAnswer show "7".
        binding.correctAnsweredQuestionsTv.text = reviewAnswerItems
            .count { it.userAnswer == it.correctAnswer }
            .toString()

        // Backslashes are stripped from the template before it is formatted with the total item
        // count. For example, a template such as "out of %d" with 10 items gives "out of 10".
        val totalQuestionsTemplate = textProvider.getString("formatted_out_of").replace("\\", "")
        binding.quizScoreTv.text =
            String.format(totalQuestionsTemplate, reviewAnswerItems.size)
        // The review views are nullable in the binding, so layouts without them skip the list and
        // the button.
        binding.welviFenRv?.adapter =
            ReviewAnswerAdapter(onShareClicked, textProvider).apply {
                items.addAll(reviewAnswerItems.toList())
            }

        binding.takeAnotherBeginnerQuizBtn.text = getLevelLabel(Difficulty.BEGINNER)
        binding.takeAnotherBeginnerQuizBtn.setOnClickListener(::onBeginnerClicked)

        binding.takeAnotherIntermediateQuizBtn.text = getLevelLabel(Difficulty.INTERMEDIATE)
        binding.takeAnotherIntermediateQuizBtn.setOnClickListener(::onIntermediateClicked)

        binding.takeAnotherAdvanceQuizBtn.text = getLevelLabel(Difficulty.ADVANCED)
        binding.takeAnotherAdvanceQuizBtn.setOnClickListener(::onAdvancedClicked)

        binding.featureQuizEntryPoint.quizCard.setOnClickListener(::onTakeAnotherQuizClicked)

        // launchWhenStarted pauses collection below STARTED. The card is visible only while the
        // emitted featured quiz is non-null.
        lifecycleScope.launchWhenStarted {
            quizResultViewModel.entryPointFlow.collect { featuredQuiz ->
                binding.featureQuizEntryPoint.root.isVisible = featuredQuiz != null
            }
        }
        lifecycleScope.launchWhenStarted {
            quizResultViewModel.appLinkFlow.collect { promotedApp ->
                binding.openAppBtn.isVisible = promotedApp != null
            }
        }

        // These loads feed the two flows collected above, which toggle the card and the app
        // button.
        quizResultViewModel.loadFeaturedQuiz()
        quizResultViewModel.loadPromotedApp()
    }

    /**
     * When a length is picked, QuizActivity is launched for the current quiz type, and then the
     * dialog's host activity is finished.
     */
    private fun onTakeAnotherQuizClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val quizLengthDialogFragment = QuizLengthDialogFragment()
        with(quizLengthDialogFragment) {
            setOnQuizLengthSelected { quizLength ->
                quizLauncher.launch(
                    QuizActivity.createIntent(
                        requireContext(), quizType, quizLength, featuredQuizTitle
                    )
                )
                quizLengthDialogFragment.requireActivity().finish()
            }
            show(this@QuizResultFragment.parentFragmentManager, QuizLengthDialogFragment.TAG)
        }
    }

    /**
     * Registered in a property initializer, during construction, since registerForActivityResult
     * must be called before the fragment is created.
     */
    val quizLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleQuizResult(it)
        }

    /**
     * Logs the choice, then returns RESULT_OK with a Regular quiz type of that difficulty to
     * whoever started the host activity.
     */
    private fun finishWithLevel(difficulty: Difficulty) {
        analytics.logEvent(AnalyticsEvent2.QuizAnotherButtonEvent(difficulty))
        requireActivity().apply {
            setResult(Activity.RESULT_OK, Intent().putExtra("quizType", QuizType.Regular(difficulty)))
            finish()
        }
    }

    /**
     * RESULT_OK with a quizType extra opens a new length dialog and relaunches for that type,
     * while missing extras or a missing type do nothing. RESULT_CANCELED shows the review prompt
     * only when quizCompleted is true. Other result codes are ignored.
     */
    private fun handleQuizResult(it: ActivityResult) {
        val quizData = it.data?.extras
        when (it.resultCode) {
            Activity.RESULT_OK -> quizData
                ?.let { extras ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("quizType", QuizType::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable<Parcelable>("quizType") as QuizType?
                    }
                }
                ?.let { selectedQuizType ->
                    QuizLengthDialogFragment().apply {
                        setOnQuizLengthSelected { privates ->
                            quizLauncher.launch(
                                QuizActivity.createIntent(
                                    requireContext(),
                                    selectedQuizType,
                                    privates,
                                    featuredQuizTitle
                                )
                            )
                            requireActivity().finish()
                        }
                    }.show(parentFragmentManager, QuizLengthDialogFragment.TAG)
                }
            Activity.RESULT_CANCELED -> {
                if (quizData?.getBoolean("quizCompleted") == true) {
                    reviewAppUtils.showIn(requireActivity())
                }
            }
        }
    }

    private fun onBeginnerClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finishWithLevel(Difficulty.BEGINNER)
    }

    private fun onIntermediateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finishWithLevel(Difficulty.INTERMEDIATE)
    }

    private fun onAdvancedClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finishWithLevel(Difficulty.ADVANCED)
    }

    /**
     * Logs only for Regular quizzes, then swaps the review fragment into navigationHost and adds
     * it to the back stack. When quizType is null the review fragment gets no arguments at all.
     */
    private fun onViewAnswersClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (quizType is QuizType.Regular) {
            analytics.logEvent(
                AnalyticsEvent2.QuizWelviFenEvent((quizType as QuizType.Regular).difficulty)
            )
        }
        requireActivity().supportFragmentManager.commit {
            // Lets the fragment manager optimise the operations within this transaction.
            setReorderingAllowed(true)
            replace<WelviFenFragment>(
                R.id.navigationHost,
                args = quizType?.let {
                    bundleOf(
                        "quizType" to it,
                        "reviewAnswerItems" to reviewAnswerItems
                    )
                }
            )
            addToBackStack(WelviFenFragment::class.java.name)
        }
    }

    /**
     * Uses the same difficulty-to-text keys as the difficulty label in onViewCreated.
     */
    private fun getLevelLabel(difficulty: Difficulty): String {
        return when (difficulty) {
            Difficulty.BEGINNER -> textProvider.getString("beginner")
            Difficulty.INTERMEDIATE -> textProvider.getString("intermediate")
            Difficulty.ADVANCED -> textProvider.getString("advanced")
        }
    }

    /**
     * Handed to ReviewAnswerAdapter. Each share tap starts observing link content for that
     * definition code, with OutcomeNavigator receiving the result.
     */
    private val onShareClicked: (String) -> Unit = { definitionCode ->
        observeLiveData(sharedViewModel.observeLinkContent(definitionCode), OutcomeNavigator(this))
    }

    /**
     * A single instance, so every registration in onStart adds this same callback.
     */
    private val backCallback = BackCallback()

    // Swallows back presses so the result screen is only left through its own buttons.
    private class BackCallback : OnBackPressedCallback(true) {

        // The empty body consumes the event. The callback is created enabled, and since the field
        // is private, nothing outside this class can disable it.
        override fun handleOnBackPressed() {}
    }
}
