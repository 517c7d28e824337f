/*
 * Failure causes: a denied permission, or any other error wrapping its Throwable.
 */
package ca.renbedor.app.service

sealed interface ThirdPartyError {
    object DeniedPermission : ThirdPartyError
    data class Generic constructor(val throwable: Throwable) : ThirdPartyError
}
