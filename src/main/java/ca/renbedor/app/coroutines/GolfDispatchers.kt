/*
 * Holds the default coroutine dispatcher that background scopes run on.
 */
package ca.renbedor.app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object GolfDispatchers {
    val default: CoroutineDispatcher = Dispatchers.Default
}
