/*
 * Runs a multiple-choice quiz one question at a time, drawing each state that QuizViewModel
 * publishes through uiState. Fragment arguments give the quiz type, the question count and a
 * featured title. onViewCreated starts observing uiState and asks the view model to set up the
 * quiz, and renderUiState then redraws the whole screen for the current question state:
 * unanswered, answered but not checked, or checked. Back presses step to the previous question or
 * leave, with a quit dialog once viewModel.textCache holds any entry. After the last question, the
 * answer ids in textCache, keyed by question id, become review items for QuizResultFragment.
 */
package app.quiz

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.FragmentQuizBinding
import app.model.Quiz
import app.model.Result2 as Result
import definitioninfo.ExplanationViewModel
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import app.base.BaseStateFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.isDarkTheme
import app.extensions.makeInvisible
import app.extensions.observeLiveData
import app.extensions.setHtmlText
import app.extensions.show
import app.home.QuizResultFragment
import app.network.NetworkStatusProvider
import ui.answer.AnswerAdapter
import welvifen.ReviewAnswerItem
import javax.inject.Inject

class QuizFragment : BaseStateFragment<FragmentQuizBinding>() {

    companion object {

        /**
         * Index of the first question; a back press here leaves the quiz instead of stepping back.
         */
        private const val initialQuestionIndex = 0
    }

    /**
     * Falls back to 0 when the arguments or the key are absent; it is passed straight to
     * setupQuizState.
     */
    private val numberOfQuestions: Int by lazy { arguments?.getInt("numberOfQuestions", 0) ?: 0 }
    /**
     * On API 33 and later the typed getParcelable overload is used, and older versions use the
     * deprecated untyped call with a cast. When the result is null, setupQuizState is never called
     * and no quiz loads.
     */
    private val quizType: Quiz.QuizType? by lazy {

        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("quizType", Quiz.QuizType::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("quizType") as Quiz.QuizType?
            }
        }
    }
    /**
     * Shown as the label for Bonus quizzes and passed on to the result screen.
     */
    private val featuredQuizTitle: String? by lazy { arguments?.getString("featuredQuizTitle") }

    override fun createBindingInflater(): (LayoutInflater) -> FragmentQuizBinding {
        return FragmentQuizBinding::inflate
    }

    /**
     * The callback is turned off before handing the press to the activity, because the activity's
     * back press runs through the dispatcher and would otherwise call this callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null state (not loaded yet) is handled like the first question, so the user can
            // leave.
            when (viewModel.currentState()?.currentQuestionIndex) {
                initialQuestionIndex, null -> {
                    if (viewModel.textCache.isNotEmpty()) {
                        showQuitDialog()
                    } else {
                        isEnabled = false
                        // Only Regular quiz types carry a difficulty, so only they produce an exit
                        // event.
                        quizType?.run { if (this is Quiz.QuizType.Regular) analytics.track(AnalyticsEvent.QuizExitEvent(difficulty)) }
                        activity?.onBackPressed()
                    }
                }
                else -> {
                    analytics.track(AnalyticsEvent.PreviousButtonEvent)
                    viewModel.showPreviousQuestion()
                }
            }
        }
    }

    /**
     * A tapped answer goes to the view model, and the state it emits then triggers a new render.
     */
    private val answerAdapter = AnswerAdapter {
        viewModel.selectAnswer(it)
    }

    /**
     * quizViewModel lives as long as this fragment, while the explanation view model below is
     * shared across the activity.
     */
    private val viewModel: QuizViewModel by viewModels { viewModelFactory }
    private val explanationViewModel: ExplanationViewModel by activityViewModels { viewModelFactory }
    /**
     * Each tapped link in an explanation starts a new observation of that link's content from the
     * shared explanation view model.
     */
    private val linkClickHandler: (link: String) -> Unit = { link ->
        observeLiveData(
            explanationViewModel.observeLinkContent(link),
            QuizOutcomeObserver(this@QuizFragment)
        )
    }

    /**
     * Injection runs before super.onCreate, so injected members such as networkStatusProvider are
     * set before any later lifecycle step reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (ComponentHolder.component as AppComponent?)?.inject(this)

        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Existing items are cleared so that only the quiz menu is shown.
        menu.clear()
        menuInflater.inflate(R.menu.menu_quiz, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_close_quiz) {
            // The exit event is tracked before any dialog appears, and onQuitConfirmed tracks it
            // again if the user confirms.
            quizType?.run { if (this is Quiz.QuizType.Regular) analytics.track(AnalyticsEvent.QuizExitEvent(difficulty)) }
            if (viewModel.textCache.isNotEmpty()) {
                showQuitDialog()
            } else {
                // Disabled for the same reason as in the back callback: the activity's back press
                // would otherwise come back to it.
                backPressedCallback.isEnabled = false
                requireActivity().onBackPressed()
            }
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Registered with this fragment as lifecycle owner, so it is active only while started and
        // dropped at destroy; any earlier registration is removed first.
        backPressedCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appBarLayout.apply {
            setupToolbar(
                toolbar, true,
                title = textProvider.get("quiz_navigation_title")
            )
            rolexLogoContainer.root.hide()
        }
        binding.explanationLabelTv.text = textProvider.get("quiz_question_explanation_title")
        // Idle draws nothing, Error shows the error with an empty action, both loading states show
        // progress, and Success renders before revealing the content.
        observeLiveData(viewModel.uiState) { outcome ->
            when (outcome) {
                Result.Idle -> Unit
                is Result.Error -> showError(
                    outcome
                ) {}
                Result.Loading, Result.Loading2 -> showLoading()
                is Result.Success -> {
                    renderUiState(outcome.data)
                    showContent()
                }
            }
        }
        quizType?.let { viewModel.setupQuizState(quizDifficulty = it, numberOfQuestions) }
    }

    private fun renderUiState(viewState: QuizUiState) {
        // currentQuestionIndex must lie within questions, or this lookup throws.
        val currentQuestion = viewState.questions[viewState.currentQuestionIndex]
        val currentAnswer = viewState.questionState.selectedAnswer

        // Progress is one-based, so index 2 of 10 questions fills 3 of 10.
        binding.quizProgressBar.max = viewState.questions.size
        binding.quizProgressBar.progress = viewState.currentQuestionIndex.plus(1)

        // The offline image is chosen only when the question has an image URL and there is no
        // connection; a question without a URL loads Uri.EMPTY with the normal placeholder.
        val imageLoadingDefault = if (currentQuestion.url != null && !networkStatusProvider.isConnected())
            R.drawable.bg_offline_quiz_question
        else R.drawable.quiz_placeholder

        binding.questionIv.loadImage(
            currentQuestion.url?.toUri() ?: Uri.EMPTY,
            imageLoadingDefault
        )
        binding.currentQuestionTv.text = viewState.currentQuestionIndex.plus(1).toString()
        // Backslashes are removed from the localized template before it is formatted, with the
        // question count as its only argument.
        binding.numberOfQuestionsTv.text =
            textProvider.get("formatted_out_of").replace("\\", "").format(
                viewState.questions.size
            )

        binding.quizDifficultyTv.text = when (quizType) {
            Quiz.QuizType.Bonus -> featuredQuizTitle
            is Quiz.QuizType.Regular -> {
                // The cast is needed because quizType is a delegated property, which Kotlin cannot
                // smart cast.
                when ((quizType as Quiz.QuizType.Regular).difficulty) {
                    Quiz.Difficulty.BEGINNER -> textProvider.get("beginner")
                    Quiz.Difficulty.INTERMEDIATE -> textProvider.get(
                        "intermediate"
                    )
                    Quiz.Difficulty.ADVANCED -> textProvider.get(
                        "advanced"
                    )
                }
            }
            // With no quiz type the label is left empty.
            null -> ""
        }

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(
            viewState.currentQuestionIndex > 0
        )

        binding.questionTv.text = currentQuestion.question
        // The adapter is set again on every render, and setData replaces the answers with those of
        // the current question.
        binding.answersRv.adapter = answerAdapter
        answerAdapter.setData(currentQuestion.answers)

        when (viewState.questionState) {
            is QuizUiState.QuestionState.Unanswered -> {
                setActionButton(
                    buttonEnabled = false,
                    buttonText = "check",
                    onClickListener = null
                )
                binding.answerOutcomeTv.makeInvisible()
                binding.explanationLabelTv.hide()
                binding.explanationTv.hide()
            }
            is QuizUiState.QuestionState.AnsweredNotChecked -> {
                setActionButton(
                    buttonEnabled = true,
                    buttonText = "check",
                    onClickListener = ::submitSelectedAnswer
                )

                // Marks the chosen answer so the selection stays visible after the re-render.
                answerAdapter.setSelectedId(currentAnswer?.id)
            }
            is QuizUiState.QuestionState.AnsweredAndChecked -> {

                // Turned back on here because leaving the quiz or opening the review switches it
                // off.
                backPressedCallback.isEnabled = true

                // The explanation view and its label are shown only when the question has an
                // explanation. fromHtml fills the text first, setHtmlText then sets it again with
                // the theme and link handler, and LinkMovementMethod makes the links tappable.
                currentQuestion.explanation?.let { explanation ->
                    binding.explanationTv.apply {
                        text = Html.fromHtml(explanation, Html.FROM_HTML_MODE_LEGACY)
                        movementMethod = LinkMovementMethod.getInstance()
                        linksClickable = true
                        setHtmlText(
                            explanation,
                            requireContext().isDarkTheme(),
                            linkClickHandler
                        )
                    }.show()
                    binding.explanationLabelTv.show()
                }

                // Shows which answer was picked and whether it was right.
                answerAdapter.setAnswered(answeredId = currentAnswer?.id, showResult = true)

                currentAnswer?.run {
                    binding.answerOutcomeTv.text = if (!isCorrectAnswer) {
                        val answer = textProvider.get("quiz_question_incorrect_answer_format_android")
                        val index = currentQuestion.answers.indexOfFirst { it.isCorrectAnswer }
                        // Letter of the correct answer, only for A to Z
                        val asciiValue = index.plus('A'.code).takeIf { it in 65..90 }?.toChar()?.toString()
                        // For example, a correct answer at index 2 gives 65 + 2 = 67, which is
                        // "C". When no answer is marked correct, indexOfFirst returns -1, 64 falls
                        // outside the range, and null is passed to format.
                        answer.format(asciiValue)
                    } else textProvider.get("quiz_question_correct_answer")
                    binding.answerOutcomeTv.show()
                }

                // On the last question the same "next" button opens the review instead of
                // advancing.
                if (viewState.currentQuestionIndex == viewState.questions.size - 1) {
                    setActionButton(
                        buttonEnabled = true,
                        buttonText = "next",
                        onClickListener = ::navigateToReview
                    )
                } else setActionButton(
                    buttonEnabled = true,
                    buttonText = "next",
                    onClickListener = ::showNextQuestion
                )

                // Taps are blocked once the answer is checked, so the choice cannot change.
                answerAdapter.setIsClickable(false)
            }
        }
    }

    /**
     * Looks up each question's selected answer id in textCache. Both first calls throw when no
     * answer has that id or none is marked correct. When quizType is null the arguments are null
     * and the result screen gets none.
     */
    private fun navigateToReview(view: View) {

        val arguments = quizType?.run {

            val items = viewModel.currentState()?.questions?.map { question ->
                val selectedAnswerId = viewModel.textCache[question.id]
                ReviewAnswerItem(
                    question = question.question,
                    userAnswer = question.answers.first { it.id == selectedAnswerId }.answer,
                    correctAnswer = question.answers.first { it.isCorrectAnswer }.answer,
                    correctAnswerIndex = question.answers.indexOfFirst { it.isCorrectAnswer },
                    explanation = question.explanation,
                    isExplanationExpanded = false
                )
            }?.toTypedArray() ?: emptyArray()

            bundleOf(
                "quizType" to this,
                "reviewAnswerItems" to items,
                "featuredQuizTitle" to featuredQuizTitle
            )
        }

        // The activity's fragment manager replaces whatever fills navigationHost and records the
        // step on the back stack under the result fragment's simple name.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<QuizResultFragment>(
                R.id.navigationHost,
                args = arguments
            )
            addToBackStack(QuizResultFragment::class.java.simpleName)
        }

        // Turned off so this fragment's back handling no longer applies once the result screen is
        // shown.
        backPressedCallback.isEnabled = false
    }

    private fun showNextQuestion(view: View) {
        analytics.track(AnalyticsEvent.NextButtonEvent)
        viewModel.showNextQuestion()
    }

    /**
     * buttonText is a text key, not display text. A null listener removes any earlier click
     * handling, which keeps the disabled "check" button inert.
     */
    private fun setActionButton(buttonEnabled: Boolean, buttonText: String, onClickListener: View.OnClickListener?) {

        binding.button.apply {
            isEnabled = buttonEnabled
            text = textProvider.get(buttonText)
            setOnClickListener(onClickListener)
        }
    }

    private fun submitSelectedAnswer(view: View) {
        viewModel.submitSelectedAnswer()
    }

    private fun showQuitDialog() {

        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(textProvider.get("quiz_quit_alert_title"))
            setMessage(textProvider.get("quiz_quit_alert_message"))
            // Only "yes" acts, and "no" just closes the dialog.
            setPositiveButton(textProvider.get("yes")) { _, _ ->
                onQuitConfirmed()
            }
            setNegativeButton(textProvider.get("no"), null)
        }.show()
    }

    private fun onQuitConfirmed() {

        quizType?.run { if (this is Quiz.QuizType.Regular) analytics.track(AnalyticsEvent.QuizExitEvent(difficulty)) }

        // Ends the whole activity, not just this fragment.
        requireActivity().finish()
    }

    /**
     * Set by the injection in onCreate and read in renderUiState to choose the image placeholder.
     */
    @Inject
    lateinit var networkStatusProvider: NetworkStatusProvider
}
