/*
 * Plugs quiz loading into FlowUseCase2: callers pass Parameters with a quiz type and question
 * count, and createFlow hands them, with this use case, to SituationSearchFlow.
 */
package app.usecase

import app.model.Quiz
import app.repository.RecordDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This use case returns Quiz based on a QuizType.
 */
class QuizUseCase2 @Inject constructor(
    val repository: RecordDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<QuizUseCase2.Parameters, Quiz>(dispatcher) {

    data class Parameters(val quizType: Quiz.QuizType, val numberOfQuestions: Int)


    /**
     * The flow is cold, so SituationSearchFlow runs again on every collection, writing into that
     * collector.
     */
    override fun createFlow(parameters: Parameters): Flow<Quiz> = flow { SituationSearchFlow(this@QuizUseCase2, parameters)(this) }
}
