/*
 * Keeps the dismissed suggested golfers in a behavior subject seeded once from settings at
 * construction, so each subscriber gets the current list right away. Adding a golfer extends the
 * subject's value, writes the full list back to settings as JSON, then asks the API to drop that
 * suggestion once the logged-in user's card ID resolves. After construction, settings is only
 * written, never read again.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.repository.DismissedSuggestedGolfer
import ca.renbedor.app.repository.DismissedSuggestedGolfersRepository
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

class DismissedSuggestedGolfersRepositoryImpl(
    private val settings: Settings,
    private val jsonParser: Json,
    private val tokenRepository: TokenRepository,
    private val renbeDorApiV2: RenbeDorApiV2
) : DismissedSuggestedGolfersRepository {

    /**
     * The initializer reads settings during construction, which works because it relies only on
     * constructor properties.
     */
    private val internalDismissedGolfers: BehaviorSubject<List<DismissedSuggestedGolfer>> =
        Publishers.behaviorSubject(loadDismissedGolfersFromSettings())

    companion object {
        const val DISMISSED_GOLFERS_LIST = "dismissed_golfers_list"
    }

    override fun dismissedGolfers(): Publisher<List<DismissedSuggestedGolfer>> = internalDismissedGolfers

    override fun addToDismissedGolfers(memberCardId: String) {
        // A null subject value starts from an empty list; no duplicate check is made, so
        // dismissing the same ID twice stores two entries.
        val currentList: List<DismissedSuggestedGolfer> =
            (internalDismissedGolfers.value ?: mutableListOf()) + DismissedSuggestedGolfer(memberCardId)
        internalDismissedGolfers.value = currentList
        settings.putString(DISMISSED_GOLFERS_LIST, DismissedGolfers(currentList.toMutableList()).toJson())
        // The API call runs only after the local state and settings are updated, and is skipped
        // when the resolved card ID holder's value is null.
        Promise.from(tokenRepository.loggedUserCardId)
            .onSuccess { loggedUserCardId ->
                loggedUserCardId.value?.let { renbeDorApiV2.removeSuggested(it, memberCardId) }
            }
    }

    private fun loadDismissedGolfersFromSettings(): List<DismissedSuggestedGolfer> {
        // With nothing stored, the default is the JSON of an empty list, so the first run decodes
        // to an empty list.
        val savedDismissedGolfersInJson = settings.getString(DISMISSED_GOLFERS_LIST, DismissedGolfers(mutableListOf()).toJson())
        return jsonParser.decodeFromString<DismissedGolfers>(savedDismissedGolfersInJson).golfers
    }
}
