/*
 * Load state that screens collect and switch on. Error keeps the Throwable and Success keeps the
 * payload; out T lets a Result2<Child> pass as a Result2<Parent>.
 */
package app.model

/**
 * State of a loading operation. Idle, Loading and Loading2 carry Nothing, so they fit any
 * Result2<T>; Loading2 marks a load that keeps the results already shown.
 */
sealed class Result2<out T> {
    object Idle : Result2<Nothing>()
    object Loading : Result2<Nothing>()
    object Loading2 : Result2<Nothing>()
    data class Error(val error: Throwable) : Result2<Nothing>()
    data class Success<T>(val data: T) : Result2<T>()
}
