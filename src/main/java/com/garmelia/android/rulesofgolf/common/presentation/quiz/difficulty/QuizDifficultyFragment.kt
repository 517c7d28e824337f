/*
 * Lets the user pick a quiz difficulty and then a question count, and starts the quiz. Tapping a
 * card stores the difficulty, logs a start event and opens a QuizLengthDialogFragment, whose
 * callback launches QuizActivity through activityLauncher. The result either reopens the length
 * picker for a returned difficulty or, after a completed quiz, asks reviewAppUtils to show a
 * review prompt. selectedDifficulty is saved across recreation so a restored length dialog can
 * still launch. The show-as-dialog argument switches the toolbar and menu between embedded and
 * standalone layouts.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz.difficulty

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsEvent2
import app.base.BaseBindingFragment
import app.databinding.FragmentQuizDifficultyBinding
import app.model.Quiz
import app.quiz.QuizLengthDialogFragment
import app.review.FragmentLifecycle
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.quiz.QuizActivity
import javax.inject.Inject
import app.di.AppComponent
import app.di.ComponentHolder

class QuizDifficultyFragment : BaseBindingFragment<FragmentQuizDifficultyBinding>() {
    private var selectedDifficulty: Quiz.Difficulty? = null
    /**
     * False when there are no arguments or the key is absent; QuizDifficultyDialogActivity passes
     * true.
     */
    private val showAsDialog by lazy { arguments?.getBoolean(KEY_SHOW_AS_DIALOG) ?: false }
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is started. Results arrive in onActivityResult.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onActivityResult
    )
    @Inject lateinit var reviewAppUtils: FragmentLifecycle
    override fun createBindingInflater(): (LayoutInflater) -> FragmentQuizDifficultyBinding =
        FragmentQuizDifficultyBinding::inflate

    private fun isShowAsDialog(): Boolean {
        return showAsDialog
    }

    /**
     * Storing the difficulty in the field, not only passing it on, lets the restored-dialog
     * callback in setupListeners use it after recreation.
     */
    private fun onBeginnerClick(view: View) {
        selectedDifficulty = Quiz.Difficulty.BEGINNER
        analytics.logEvent(AnalyticsEvent2.QuizStartedEvent(selectedDifficulty!!))
        showDifficultyPicker(selectedDifficulty!!)
    }

    private fun onIntermediateClick(view: View) {
        selectedDifficulty = Quiz.Difficulty.INTERMEDIATE
        analytics.logEvent(AnalyticsEvent2.QuizStartedEvent(selectedDifficulty!!))
        showDifficultyPicker(selectedDifficulty!!)
    }

    private fun onAdvancedClick(view: View) {
        selectedDifficulty = Quiz.Difficulty.ADVANCED
        analytics.logEvent(AnalyticsEvent2.QuizStartedEvent(selectedDifficulty!!))
        showDifficultyPicker(selectedDifficulty!!)
    }

    private fun setupListeners() {
        binding.apply {
            beginnerQuizCard.setOnClickListener { onBeginnerClick(it) }
            intermediateQuizCard.setOnClickListener { onIntermediateClick(it) }
            advancedQuizCard.setOnClickListener { onAdvancedClick(it) }
        }
        // Reattach the callback to a length dialog restored after recreation
        val lengthDialog = parentFragmentManager.findFragmentByTag(QuizLengthDialogFragment.TAG) as? QuizLengthDialogFragment
        // The lambda reads selectedDifficulty when it fires, not now, so it sees the value
        // restored later in onViewCreated. If the field is still null, nothing launches.
        lengthDialog?.setOnQuizLengthSelected { numberOfQuestions ->
            selectedDifficulty?.let { difficulty ->
                launchQuiz(difficulty, numberOfQuestions)
            }
        }
    }

    companion object {
        const val KEY_SHOW_AS_DIALOG = "KEY_SHOW_AS_DIALOG"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Manual injection from the application component
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            reviewAppUtils = component.createSdkFacade()
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(isShowAsDialog())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super drops any items already in the menu. In embedded mode the menu
        // stays empty, and in dialog mode only menu_quiz's items remain.
        menu.clear()
        if (isShowAsDialog()) {
            inflater.inflate(R.menu.menu_quiz, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_close_quiz -> {
                activity?.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("KEY_QUIZ_DIFFICULTY", selectedDifficulty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In dialog mode the toolbar has no up arrow and an empty title; otherwise it shows the
        // localized navigation title.
        setupToolbar(
            toolbar = binding.toolbar,
            showHomeUp = !isShowAsDialog(),
            title = if (!isShowAsDialog()) textProvider.getText("quiz_navigation_title") else ""
        )
        binding.apply {
            quizBeginnerTitleTv.text = textProvider.getText("quiz_beginner_title")
            beginnerQuizDescriptionTv.text = textProvider.getText("quiz_beginner_description")
            quizIntermediateTitleTv.text = textProvider.getText("quiz_intermediate_title")
            intermediateQuizDescriptionTv.text = textProvider.getText("intermediate_quiz_secondary_text")
            quizAdvancedTitleTv.text = textProvider.getText("quiz_advanced_title")
            advancedQuizDescriptionTv.text = textProvider.getText("quiz_advanced_description")
        }
        setupListeners()
        if (savedInstanceState != null) {
            // This runs after setupListeners, and the order works because the reattached callback
            // reads the field only when invoked.
            selectedDifficulty = savedInstanceState.getSerializable("KEY_QUIZ_DIFFICULTY") as Quiz.Difficulty?
        }
    }

    private fun showDifficultyPicker(difficulty: Quiz.Difficulty) {
        val lengthDialog = QuizLengthDialogFragment()
        lengthDialog.setOnQuizLengthSelected { numberOfQuestions ->
            launchQuiz(difficulty,numberOfQuestions)
        }
        // The tag is what setupListeners searches for to reattach the callback on a recreated
        // dialog.
        lengthDialog.show(parentFragmentManager, QuizLengthDialogFragment.TAG)
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // RESULT_OK with a quizDifficulty extra reopens the length picker for that difficulty.
            // With no data or no extras, nothing happens.
            result.data?.extras?.getSerializable("quizDifficulty")?.let { difficulty ->
                showDifficultyPicker(difficulty as Quiz.Difficulty)
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // getBoolean yields false for a missing key, so the review is shown only when
            // quizCompleted is true. A cancel with no data does nothing.
            result.data?.extras?.getBoolean("quizCompleted")?.let { isSuccess ->
                if (isSuccess) {
                    reviewAppUtils.showIn(requireActivity())
                }
            }
        }
    }

    private fun launchQuiz(difficulty: Quiz.Difficulty, numberOfQuestions: Int) {
        // Always starts a Regular quiz with no featured title; numberOfQuestions comes straight
        // from the length dialog.
        activityLauncher.launch(QuizActivity.createIntent(requireContext(), Quiz.QuizType.Regular(difficulty), numberOfQuestions, null))
    }
}
