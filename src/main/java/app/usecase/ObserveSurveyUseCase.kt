/*
 * Decides once per collection whether the survey should be offered. The answer is false for status
 * texts outside SupportedLocales. Otherwise it is true only when the data source is not running
 * and its timing rule passes.
 */
package app.usecase

import app.expert.Lifecycle2
import app.repository.StatusDao
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ObserveSurveyUseCase @Inject constructor(
    private val surveyDataSource: Lifecycle2,
    private val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    override fun createFlow(parameters: Unit): Flow<Boolean> = flow {
        if (languageRepository.getStatusText() !in SupportedLocales.locales) {
            emit(false)
        } else {
            // A nonzero stored value is read as epoch seconds, and the result is true once
            // 60*60*24*7*2 = 1,209,600 seconds (two weeks) have passed since it. When the value is
            // zero, the result is true if the count is above zero.
            emit(
                !surveyDataSource.isRunning() &&
                        surveyDataSource.getElapsedMillis().let { timestamp ->
                            if (timestamp != 0L) {
                                Instant.now().isAfter(
                                    Instant.ofEpochSecond(timestamp)
                                        .plusSeconds(60 * 60 * 24 * 7 * 2L)
                                )
                            } else {
                                surveyDataSource.getCount() > 0
                            }
                        }
            )
        }
    }
}
