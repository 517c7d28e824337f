/*
 * The states a third-party golfer search can report, so a `when` over them must cover each; only
 * the failure and data states carry a payload.
 */
package ca.renbedor.app.usecase.search

sealed interface ThirdPartyGolferSearchResult {
    object NotConnected : ThirdPartyGolferSearchResult
    object Connecting : ThirdPartyGolferSearchResult
    data class Error(
        val error: ThirdPartyGolferSearchError,
    ) : ThirdPartyGolferSearchResult
    data class Data(
        val result: GolferSearchResult,
    ) : ThirdPartyGolferSearchResult
}
