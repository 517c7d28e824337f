package app.api

/**
 * Errors of the content calls that the screens treat apart from the rest.
 */
sealed class NetworkErrors(message: String?) : Exception(message) {

    /**
     * An error the user can act on: the screens show it in a dialog titled [actionLabel] instead
     * of the inline error view.
     */
    class ActionableError(val actionLabel: String?, message: String?) : NetworkErrors(message)
}
