/*
 * Search failures: denied permission, or any other failure wrapping its throwable.
 */
package ca.renbedor.app.usecase.search

sealed interface ThirdPartyGolferSearchError {
    object DeniedPermission: ThirdPartyGolferSearchError
    data class Generic(val throwable: Throwable): ThirdPartyGolferSearchError
}
