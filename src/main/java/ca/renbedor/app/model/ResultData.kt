/*
 * Carries an outcome as either a value of type T or a Throwable.
 */
package ca.renbedor.app.model

sealed interface ResultData<out T> {
    data class Data<out T>(val data: T): ResultData<T>
    data class Error<out T>(val error: Throwable): ResultData<T>
}
