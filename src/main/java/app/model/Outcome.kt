/*
 * Sealed state of an operation: idle, loading, failed with a Throwable, or succeeded with data.
 */
package app.model

/**
 * Covariant T lets the Nothing-typed states stand in for any Outcome<T>.
 */
sealed class Outcome<out T> {
    object Idle : Outcome<Nothing>()
    object Loading : Outcome<Nothing>()
    data class Error(val error: Throwable) : Outcome<Nothing>()
    data class Success<T>(val data: T) : Outcome<T>()

}
