/*
 * Wraps a subclass's raw flow in OutcomeFlow. It also emits through LoadingOutcomeEmitter at start
 * and InitialOutcomeEmitter when nothing arrives, logs errors, and runs on the given dispatcher.
 */
package app.usecase

import app.flow.ErrorOutcomeLogger
import app.flow.InitialOutcomeEmitter
import app.flow.LoadingOutcomeEmitter
import app.flow.OutcomeFlow
import app.model.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

abstract class FlowUseCase2<Params, Result>(val coroutineDispatcher: CoroutineDispatcher) {

    @Suppress("UNCHECKED_CAST")
    fun execute(params: Params): Flow<Result2<Result>> {
        // onEmpty sits upstream of onStart, so the loading emission doesn't count as an item;
        // catch comes after both, so it covers their failures too.
        return OutcomeFlow(createFlow(params))
            .onEmpty { InitialOutcomeEmitter(this).emit() }
            .onStart { LoadingOutcomeEmitter(this).emit() }
            .catch { ErrorOutcomeLogger(this, it).log() }
            .flowOn(coroutineDispatcher) as Flow<Result2<Result>>
    }

    /** The use case called as a function: the same flow as execute. */
    operator fun invoke(params: Params): Flow<Result2<Result>> = execute(params)

    /**
     * Supplies the raw values; execute adds all outcome handling.
     */
    abstract fun createFlow(params: Params): Flow<Result>
}
