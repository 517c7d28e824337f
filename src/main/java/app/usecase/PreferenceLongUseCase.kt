/*
 * Stores the given Long in Preferences as the review dialog elapsed time, then emits a single Unit
 * so collectors know the write call has returned.
 */
package app.usecase

import app.prefs.Preferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PreferenceLongUseCase @Inject constructor(
    private val rogSharedPreferences: Preferences,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Long, Unit>(dispatcher) {

    override fun createFlow(parameters: Long): Flow<Unit> {
        return flow {
            rogSharedPreferences.setReviewDialogElapsedTime(parameters)
            emit(Unit)
        }
    }
}
