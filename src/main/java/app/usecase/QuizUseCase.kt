/*
 * Answers, as a flow of one Boolean, whether a quiz record exists for the current language status
 * text.
 */
package app.usecase

import app.repository.RecordDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QuizUseCase @Inject constructor(
    private val quizRepository: RecordDao,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {
    override fun createFlow(parameters: Unit): Flow<Boolean> = flow {
        // The flow is cold, so the language is read again on each collection and a changed status
        // is picked up next time.
        val language = languageRepository.getStatusText()
        emit(quizRepository.existsRecord(language))
    }
}
