/*
 * Builds one Quiz per collection from QuizUseCase2.Parameters. The quiz type selects findRecord
 * for Bonus, or insertRecord with the difficulty for Regular. Both calls receive the question
 * count and the text from getStatusText.
 */
package app.usecase

import app.model.Quiz
import kotlinx.coroutines.flow.FlowCollector

internal class SituationSearchFlow(private val owner: QuizUseCase2, private val params: QuizUseCase2.Parameters) {
    suspend operator fun invoke(collector: FlowCollector<Quiz>) {
        collector.emit(run {
            // Binding quizType lets the Regular branch smart-cast it to read difficulty. Because
            // this when is an expression it must be exhaustive, so any new QuizType needs its own
            // branch here.
            when (val quizType = params.quizType) {
                Quiz.QuizType.Bonus -> {
                    val languageId: String = owner.languageRepository.getStatusText()
                    // Bonus carries no difficulty, so only the question count and languageId go to
                    // findRecord.
                    owner.repository.findRecord(
                        params.numberOfQuestions, languageId
                    )
                }
                is Quiz.QuizType.Regular -> {
                    val languageId: String = owner.languageRepository.getStatusText()
                    owner.repository.insertRecord(
                        quizType.difficulty,
                        params.numberOfQuestions,
                        languageId
                    )
                }
            }
        })
    }
}
