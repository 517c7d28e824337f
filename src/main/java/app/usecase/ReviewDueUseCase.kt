package app.usecase

import app.prefs.Preferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

/**
 * Emits whether at least 124 days have passed since the stored timestamp.
 */
class ReviewDueUseCase @Inject constructor(
    private val rogSharedPreferences: Preferences,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<Unit, Boolean>(dispatcher) {

    override fun createFlow(parameters: Unit) = flow {
        val date = rogSharedPreferences.reviewDialogElapsedTime
        // 124 days in milliseconds
        emit(System.currentTimeMillis() - date >= 10713600000L)
    }

}
