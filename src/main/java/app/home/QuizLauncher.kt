/*
 * Starts QuizActivity for a chosen quiz length through the fragment's quizLauncher, so the
 * activity's result returns to that fragment.
 */
package app.home

import app.model.Quiz
import app.quiz.QuizLengthDialogFragment
import com.garmelia.android.rulesofgolf.common.presentation.quiz.QuizActivity

internal class QuizLauncher
    (
    private val fragment: QuizResultFragment,
    private val host: QuizLengthDialogFragment,
    private val quizConfig: Quiz.QuizType
) : (Any?) -> Unit {
    // quizLength must be a Number, or the cast throws; a value such as 10.0 becomes 10.
    override fun invoke(quizLength: Any?) {
        fragment.quizLauncher.launch(
            QuizActivity.createIntent(
                host.requireContext(),
                quizConfig,
                (quizLength as Number).toInt(),
                fragment.featuredQuizTitle,
            )
        )
    }
}
