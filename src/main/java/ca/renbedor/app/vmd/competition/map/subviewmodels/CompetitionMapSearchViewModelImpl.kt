/*
 * Drives a search screen over competition map pins by combining the pin list, the text field's
 * query and the last known user location. Pins are filtered by case-insensitive substring
 * matching, turned into cards and sorted by distance. bind wires both the results list and the
 * noResult visibility to one shared filtered publisher, and it sets the cancel action, so it has
 * to be called before either has content. The user location is fetched at bind and again each time
 * the view model becomes visible. Selecting a card or cancelling clears the query 500 ms later.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.usecase.competition.PinViewData

import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

/**
 * Search sub view model for the competition map; it holds the header, the search field, the clear
 * button, the empty-state view model and the card list that bind connects to a pin source.
 */
class CompetitionMapSearchViewModelImpl(
    private val i18N: I18N,
    private val locationService: LocationService,
    private val timerFactory: TimerFactory,
    cancellableManager: CancellableManager,
) : VMDViewModelImpl(cancellableManager), CompetitionMapSearchViewModel {

    override val title = VMDComponents.Text.withContent(i18N.get(KWordTranslation.COMPETITION_MAP_TITLE), cancellableManager)
    override val cancel = VMDComponents.Button.withImage(VMDGolfImageResource.CLOSE_BLACK_BG, cancellableManager)
    override val searchFieldIcon = VMDComponents.Image.local(VMDGolfImageResource.SEARCH_FIELD_MAGNIFYING_GLASS, cancellableManager)

    override val textField = VMDTextFieldViewModelImpl(cancellableManager).apply {
        placeholder = i18N.get(KWordTranslation.COMPETITION_MAP_SEARCH_PLACEHOLDER)
        autoCorrect = false
    }

    override val clearSearchField = VMDComponents.Button.withImage(VMDGolfImageResource.SEARCH_FIELD_CLEAR_ICON, cancellableManager).apply {
        // Whitespace-only text counts as blank, so the clear button stays hidden until the query
        // has a visible character.
        bindHidden(textField.publisherForProperty(textField::text).map { it.isBlank() })
        setAction {
            // Going through onValueChange updates the text property, which re-runs the filtering
            // in bind and hides this button again.
            textField.onValueChange("")
        }
    }

    /**
     * It is shown only when the filtered card list is empty, through the binding set up in bind.
     */
    override val noResult = CompetitionMapSearchNoResultViewModelImpl(i18N, cancellableManager)

    override val results = VMDListViewModelImpl<CompetitionMapCardViewModel>(cancellableManager)

    /**
     * Formats the kilometre values in buildDistanceLabel; the metre labels are rounded with
     * roundToInt instead.
     */
    private val numberFormatter: NumberFormatter = NumberFormatter(1)
    /**
     * Holds the latest location result, either a Value or NoValue after a failed fetch, and each
     * new value re-runs the combined filtering in bind.
     */
    private var lastUserLocation: BehaviorSubject<Location> = Publishers.behaviorSubject()

    fun bind(
        allPins: Publisher<List<PinViewData>>,
        cancelAction: () -> Unit,
        selectPin: (PinViewData) -> Unit
    ) {
        // selectPin runs at once while the query is cleared only after 500 ms. An empty query
        // matches every point of interest, every non-flag hole and every player, so the full list
        // comes back after that delay.
        val onPinSelected: (PinViewData) -> Unit = {
            timerFactory.single(500.milliseconds) {
                textField.onValueChange("")
            }

            selectPin(it)
        }

        // The fetch runs once at bind and again each time isHidden turns false, so distances
        // follow the user between openings of the search.
        updateUserLocation()
        publisherForProperty(this::isHidden).filter { !it }.subscribe(cancellableManager) { _ ->
            updateUserLocation()
        }

        // distinctUntilChanged skips rebuilding the cards when the pins, query and location triple
        // equals the previous one. shared() lets the two bindings below use one computation.
        val filteredListWithDistance = allPins.safeCombine(
            textField.publisherForProperty(textField::text),
            lastUserLocation
        ).distinctUntilChanged().map { (allPins, query, userLocation) ->
            // Find list of card matching criteria's, allPins need to be unwrap into multiple card
            // in case of grouped players
            val listOfListCardDistance: List<List<CardDistance>> = allPins.map { pinViewData ->
                val labelDistance = buildDistanceLabel(pinViewData, userLocation)
                // Points of interest and holes give zero or one card each. A grouped-players pin
                // gives one card per matching player, and all of them share the group's distance.
                when (pinViewData) {
                    is PinViewData.PointOfInterestViewData -> {
                        if (pointOfInterestMatchQuery(query, pinViewData)) {
                            listOf(
                                CardDistance(
                                    card = CompetitionMapPointOfInterestCardViewModelImpl(
                                        viewData = pinViewData,
                                        cardTapped = { onPinSelected(it) },
                                        showChevronWhenTappable = false,
                                        alwaysTappable = true,
                                        distanceLabel = labelDistance.label,
                                        tapAnalyticEvent = AnalyticsEvents.clickMapSearchCard,
                                        cancellableManager = cancellableManager
                                    ),
                                    distanceInMeters = labelDistance.distanceInMeters
                                )
                            )
                        } else {
                            emptyList()
                        }
                    }
                    is PinViewData.HoleViewData -> {
                        if (holeViewDataMatchQuery(query, pinViewData)) {
                            listOf(
                                CardDistance(
                                    card = CompetitionMapHoleCardViewModelImpl(
                                        viewData = pinViewData,
                                        cardTapped = { onPinSelected(it) },
                                        showChevronWhenTappable = false,
                                        distanceLabel = labelDistance.label,
                                        tapAnalyticEvent = AnalyticsEvents.clickMapSearchCard,
                                        i18N = i18N,
                                        cancellableManager = cancellableManager
                                    ),
                                    distanceInMeters = labelDistance.distanceInMeters
                                )
                            )
                        } else {
                            emptyList()
                        }
                    }
                    is PinViewData.GroupedPlayersViewData -> {
                        // Tapping a player card selects the whole group pin, not the single
                        // player.
                        pinViewData.players.filter { playerMatchQuery(query, it) }.map { player ->
                            CardDistance(
                                card = CompetitionMapPlayerCardViewModelImpl(
                                    viewData = player,
                                    cardTapped = { onPinSelected(pinViewData) },
                                    showChevronWhenTappable = false,
                                    distanceLabel = labelDistance.label,
                                    tapAnalyticEvent = AnalyticsEvents.clickMapSearchCard,
                                    i18N = i18N,
                                    cancellableManager = cancellableManager
                                ),
                                distanceInMeters = labelDistance.distanceInMeters
                            )
                        }
                    }
                }
            }
            // The sort key is the distance when it is known and the card title otherwise. For
            // example, with a location, cards at 850 m and 3200 m sort in that order; without a
            // location every distance is null, so the cards sort by title.
            val sortedCardList = listOfListCardDistance.flatten().sortedWith(compareBy { it.distanceInMeters ?: it.card.title.text })

            // The distance wrapper is only needed for sorting and is dropped here.
            sortedCardList.map { it.card }
        }.shared()

        // The empty-state view is hidden whenever at least one card matches.
        noResult.bindHidden(filteredListWithDistance.map { it.isNotEmpty() })
        results.bindElements(filteredListWithDistance)
        // This mirrors onPinSelected: the caller's cancel runs at once and the query is reset
        // after 500 ms.
        cancel.setAction {
            timerFactory.single(500.milliseconds) {
                textField.onValueChange("")
            }

            cancelAction()
        }
    }

    private fun updateUserLocation() {
        // A failed fetch stores NoValue, so the labels disappear and the sort falls back to card
        // titles.
        locationService.fetchCurrentLocation().onSuccess {
            lastUserLocation.value = it
        }.onError {
            lastUserLocation.value = Location.NoValue
        }
    }

    // region filtering

    private fun pointOfInterestMatchQuery(
        query: String,
        pointOfInterestViewData: PinViewData.PointOfInterestViewData
    ): Boolean {
        // Matches on the name first; the description is checked only if the name fails, and a null
        // description counts as no match.
        return if (pointOfInterestViewData.name.lowercase().contains(query.lowercase())) {
            true
        } else {
            pointOfInterestViewData.description?.lowercase()?.contains(query.lowercase()) ?: false
        }
    }

    private fun holeViewDataMatchQuery(
        query: String,
        holeViewData: PinViewData.HoleViewData
    ): Boolean {
        // Flag holes never appear in search results, whatever the query.
        if (holeViewData.isFlag) {
            return false
        }
        // The query is matched against the localized display name built from holeNumber, so what
        // matches depends on the current language's translation.
        val holeName = i18N.t(
            KWordTranslation.COMPETITION_HOLE_DISPLAY_NAME,
            "number" to holeViewData.holeNumber
        ).lowercase()

        return holeName.contains(query.lowercase())
    }

    private fun playerMatchQuery(
        query: String,
        playerViewData: PinViewData.PlayerViewData
    ): Boolean {
        // A case-insensitive substring of the full name is enough to match, so a query of one
        // letter can match many players.
        return playerViewData.fullName.lowercase().contains(query.lowercase())
    }
    // endregion

    // region distance

    private fun buildDistanceLabel(pinViewData: PinViewData, location: Location): LabelDistance {
        // Without a location, the early return gives neither a label nor a distance, so the card
        // shows none and sorts by title.
        val distanceInMeters = when (location) {
            is Location.NoValue -> return LabelDistance(
                label = null,
                distanceInMeters = null
            )
            is Location.Value -> locationService.distanceBetweenInMeters(location, pinViewData.coordinate)
        }

        // Beyond 20 km no label is shown, but the distance is kept for sorting.
        return if (distanceInMeters > 20_000) {
            LabelDistance(
                label = null,
                distanceInMeters = distanceInMeters // keep distance for sorting
            )
        } else if (distanceInMeters > 1000) {
            // For example, 3456 m becomes 3.456 and goes to the formatter. Exactly 1000 m does not
            // reach this branch and is labelled "1000m".
            val distanceInKm = distanceInMeters / 1000
            LabelDistance(
                label = "${numberFormatter.formatNumberDecimal(distanceInKm)}km",
                distanceInMeters = distanceInMeters
            )
        } else {
            // Distances up to 1000 m are rounded to whole metres; for example, 850.6 becomes
            // "851m".
            LabelDistance(
                label = "${distanceInMeters.roundToInt()}m",
                distanceInMeters = distanceInMeters
            )
        }
    }
    // endregion
}

/**
 * Pairs the optional display label with the optional raw distance; the distance can be present
 * while the label is null (beyond 20 km), or both can be null (no location).
 */
private data class LabelDistance(val label: String?, val distanceInMeters: Double?)
