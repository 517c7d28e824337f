/*
 * Builds the state of a competition course map screen: the pins, the filter chips, the walking
 * paths, the bottom cards for the selected pin, a search page and a short toast shown when a
 * filter is switched on. Two subjects hold the state that matters, the list of selected filter ids
 * and the optional selected pin id, and the reactive chains wired in bind combine them with the
 * pin, filter and path streams from the use cases. Call bind once before the view observes,
 * because pins, filters, bottomCards and mapPathsViewModel get their values only through it.
 * onAppear and onDisappear start and stop a timer that refreshes the grouped player pins while the
 * screen is visible.
 */
package ca.renbedor.app.vmd.competition.map

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.LocationService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.competition.CompetitionCourseDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapFiltersUseCase
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapFilterContent
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapPinContent
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapHoleCardViewModelImpl
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapPathsViewModel
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapPathsViewModelImpl
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapPlayerCardViewModelImpl
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapPointOfInterestCardViewModelImpl
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapSearchViewModelImpl
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import com.dralanor.trikot.analytics.AnalyticsService
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.setOrThrow
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.ConcretePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

abstract class BaseCompetitionMapViewModelImpl(
    private val i18N: I18N,
    private val mapFiltersUseCase: CompetitionMapFiltersUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    private val mapUseCase: CompetitionMapUseCase,
    locationService: LocationService,
    private val courseDetailsUseCase: CompetitionCourseDetailsUseCase,
    private val timerFactory: TimerFactory,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), BaseCompetitionMapViewModel {
    /**
     * The provider hands out one cancellable manager for each appearance of the screen;
     * registering it with the screen's manager means the current appearance's work is also
     * cancelled when the screen itself is torn down.
     */
    private val viewAppearancesCancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.COMPETITION_MAP_TITLE),
        cancellableManager
    )

    override val searchButton: VMDButtonViewModelImpl<VMDTextImagePairContent> =
        VMDComponents.Button.withTextImage(
            VMDTextImagePairContent(
                text = i18N.get(KWordTranslation.SEARCH_ON_MAP),
                image = VMDGolfImageResource.MAP_SEARCH_ICON,
            ),
            cancellableManager
        )
    /**
     * The search page starts hidden; the search button shows it, and its cancel and select
     * callbacks wired in bind hide it again.
     */
    override val searchPage: CompetitionMapSearchViewModelImpl = CompetitionMapSearchViewModelImpl(
        i18N = i18N,
        locationService = locationService,
        timerFactory = timerFactory,
        cancellableManager = cancellableManager
    ).apply {
        this.isHidden = true
    }

    /**
     * The published delegates back the read-only properties below and are registered by name in
     * propertyMapping, which lets updatePropertyPublisher push new values into them.
     */
    private val pinsDelegate = published(emptyList<CompetitionMapPinContent>(), this)
    override val pins: List<CompetitionMapPinContent> by pinsDelegate
    private val bottomCardDelegate = published<VMDListViewModel<CompetitionMapCardViewModel>?>(null, this)
    override val bottomCards: VMDListViewModel<CompetitionMapCardViewModel>? by bottomCardDelegate

    /**
     * Holds the ids of the active filters; by default the players and holes categories are shown
     * and the paths filter is off, so no walking paths are drawn at first.
     */
    override val selectedFilterIds =
        Publishers.behaviorSubject<List<String>>(listOf("players_filter_id", "holes_filter_id"))

    override val filters = VMDListViewModelImpl<CompetitionMapFilterContent>(cancellableManager)

    override val centerToUserButton =
        VMDComponents.Button.withImage(VMDGolfImageResource.LOCATION_ICON, cancellableManager)

    /**
     * Subclasses emit map locations through this subject, while outside code only observes it
     * through the wrapping publisher below.
     */
    protected val internalCenterMapToLocation = Publishers.publishSubject<MapLocation>()
    override val centerMapToLocation = ConcretePublisher(internalCenterMapToLocation)

    /**
     * An empty Optional means no pin is selected, and bottomCards then emits an empty card list.
     */
    private val internalSelectedPinId = Publishers.behaviorSubject<Optional<String>>(Optional(null))

    protected val allPins = mapUseCase.pins()

    private val mapPathsDelegate = published<CompetitionMapPathsViewModel?>(null, this)
    override val mapPathsViewModel: CompetitionMapPathsViewModel? by mapPathsDelegate

    private val filterInfoToastDelegate = published<FilterInfoToastContent?>(null, this)
    override var filterInfoToast: FilterInfoToastContent? by filterInfoToastDelegate
    private val currentToastTimer = AtomicReference<Timer?>(null)

    /**
     * Replaces the whole selection with this single filter. The selected pin is cleared only when
     * the filter was not already active; if the current value is null, the comparison is false and
     * the pin is kept.
     */
    fun selectFilterId(filterId: String) {
        val selectedFilterIds = selectedFilterIds.value
        if (selectedFilterIds?.contains(filterId) == false) {
            internalSelectedPinId.value = Optional(null)
        }
        this@BaseCompetitionMapViewModelImpl.selectedFilterIds.value =
            listOf(filterId)
    }

    /**
     * The pin is selected before the center request goes out, so the bottom card and the camera
     * move both follow the same id.
     */
    fun centerAndSelectPin(pinId: String) {
        selectPin(pinId)
        internalCenterMapToLocation.value = MapLocation.Pin(pinId)
    }

    /**
     * A null id clears the selection and sends no analytics event.
     */
    override fun selectPin(pinId: String?) {
        pinId?.let { AnalyticsService.trackEvent(AnalyticsEvents.clickMapPin, mapOf("id" to it)) }
        internalSelectedPinId.value = Optional(pinId)
    }

    /**
     * Takes the pin list once and makes the pin's category the only active filter, which keeps the
     * pin visible after filtering; an unknown id leaves the filters as they are.
     */
    fun selectFilterOfPinId(pinId: String) {
        Promise.from(allPins).onSuccess { pins ->
            pins.firstOrNull { it.uniqueId == pinId }?.let { pinToSelect ->
                selectedFilterIds.value = listOf(pinToSelect.poiCategoryId)
            }
        }
    }

    /**
     * The filter change resolves asynchronously through a Promise, and centering and selecting run
     * later on a single-shot timer.
     */
    private fun selectFilterOfPinAndPin(pinViewData: PinViewData) {
        val pinId = pinViewData.uniqueId
        selectFilterOfPinId(pinId)
        // Android needs a longer delay before centering on the pin
        timerFactory.single(if (deviceInformationUseCase.deviceType == DeviceType.Android) 600.milliseconds else 100.milliseconds) {
            centerAndSelectPin(pinId)
        }
    }

    /**
     * Adds the filter if it is absent and removes it if present. For example, with
     * ["players_filter_id", "holes_filter_id"] selected, toggling "holes_filter_id" leaves
     * ["players_filter_id"], while toggling "paths_filter_id" appends it and shows the toast. A
     * toast appears only when a filter is added.
     */
    private fun toggleFilterId(filterId: String) {
        val selectedFilterIds = selectedFilterIds.value
        if (selectedFilterIds?.contains(filterId) == true) {
            // Remove filter
            this@BaseCompetitionMapViewModelImpl.selectedFilterIds.value =
                selectedFilterIds.toMutableList().apply {
                    remove(filterId)
                }
        } else {
            // Add filter
            (selectedFilterIds?.toMutableList() ?: mutableListOf()).apply {
                add(filterId)
                this@BaseCompetitionMapViewModelImpl.selectedFilterIds.value = this
            }
            showFilterSelectionToast(filterId)
        }

        // After the toggle, a selected pin whose category is no longer active is deselected so its
        // bottom card disappears; the pin list is read once through a Promise for this check.
        internalSelectedPinId.value?.value?.let { selectedPinId ->
            Promise.from(allPins).onSuccess { pins ->
                pins.firstOrNull { it.uniqueId == selectedPinId }?.let { pinToSelect ->
                    if (this@BaseCompetitionMapViewModelImpl.selectedFilterIds.value?.contains(pinToSelect.poiCategoryId) == false) {
                        internalSelectedPinId.value = Optional(null)
                    }
                }
            }
        }
    }

    /**
     * Looks up the filter by id in the first emitted filter list; an unknown id shows no toast.
     */
    private fun showFilterSelectionToast(filterId: String) {
        Promise.from(mapFiltersUseCase.filters)
            .onSuccess { filters ->
                filters.firstOrNull { it.id == filterId }?.let { filterViewData ->
                    val filterImageViewModel = VMDImageViewModelImpl(cancellableManager)
                    filterImageViewModel.image = filterViewData.image

                    // Tapping the toast cancels its pending auto-hide timer before clearing it, so
                    // a stale timer cannot later hide a newer toast.
                    filterInfoToast = FilterInfoToastContent(
                        icon = filterImageViewModel,
                        text = i18N.t(
                            KWordTranslation.COMPETITION_MAP_FILTER_ACTIVATED,
                            "filter_name" to filterViewData.name
                        ),
                        tapAction = {
                            currentToastTimer.value?.cancel()
                            filterInfoToast = null
                        }
                    )

                    // Any earlier toast timer is cancelled first, so each new toast gets a full
                    // two seconds before it hides itself.
                    currentToastTimer.value?.cancel()
                    currentToastTimer.setOrThrow(
                        timerFactory.single(2.seconds) {
                            filterInfoToast = null
                        }
                    )
                }
            }
    }

    /**
     * Wires every derived property to its source streams; the three callbacks are used only when a
     * bottom card is tapped and perform the navigation for each pin type.
     */
    fun bind(
        navigateToPointOfInterestDetails: (viewData: PinViewData.PointOfInterestViewData) -> Unit,
        navigateToHoleDetails: (holeNumber: Int) -> Unit,
        navigateToPlayerDetails: (data: CompetitionPlayerDetailsNavigationData) -> Unit
    ) {
        // A path view model exists only while "paths_filter_id" is selected and the walking paths
        // contain features; otherwise the property is null. Each emission creates a new view
        // model.
        updatePropertyPublisher(
            property = ::mapPathsViewModel,
            cancellableManager = cancellableManager,
            newPublisher = courseDetailsUseCase.coursePaths()
                .safeCombine(selectedFilterIds)
                .map { (paths, selectedFilterIds) ->
                    if (selectedFilterIds.contains("paths_filter_id") && paths.walking.features.isNotEmpty()) {
                        CompetitionMapPathsViewModelImpl(cancellableManager, paths)
                    } else null
                }
        )
        // Each time the filters or the selection change, the chip list is rebuilt with isSelected
        // recomputed; distinctUntilChanged skips rebuilds when an equal id list is set again.
        filters.bindElements(
            mapFiltersUseCase.filters
                .safeCombine(selectedFilterIds.distinctUntilChanged())
                .map { (filters, filtersId) ->
                    filters.map { filterUseCaseViewData ->
                        CompetitionMapFilterContent(
                            identifier = filterUseCaseViewData.id,
                            icon = filterUseCaseViewData.image,
                            isSelected = filtersId.contains(filterUseCaseViewData.id),
                            action = {
                                AnalyticsService.trackEvent(
                                    AnalyticsEvents.clickMapPOIFilter,
                                    mapOf("id" to filterUseCaseViewData.id)
                                )
                                toggleFilterId(filterUseCaseViewData.id)
                            }
                        )
                    }
                }
                .shared()
        )

        // Hole pins stay visible whatever filters are selected; other pins need their category
        // among the selected ids. For example, with only "paths_filter_id" selected, just the hole
        // pins remain.
        updatePropertyPublisher(
            property = ::pins,
            cancellableManager = cancellableManager,
            newPublisher = allPins.safeCombine(selectedFilterIds)
                .map { (pins, selectedFilterIds) ->
                    pins.filter { selectedFilterIds.contains(it.poiCategoryId) || "holes_filter_id" == it.poiCategoryId }
                }
                .map { pins ->
                    pins.map {
                        // Each use-case pin becomes the matching content type. Non-flag hole
                        // numbers get a "#" prefix, so hole "7" shows as "#7", and every player in
                        // a group is given the same fixed hex color.
                        when (it) {
                            is PinViewData.GroupedPlayersViewData -> CompetitionMapPinContent.GroupedPlayersContent(
                                identifier = it.uniqueId,
                                coordinate = it.coordinate,
                                players = it.players.map { player ->
                                    CompetitionMapPinContent.PlayerContent(
                                        player.imageUrl,
                                        player.placeholder,
                                        "#568F8A"
                                    )
                                },
                                pinNamePlayer1 = buildPlayersPinName1(it.players),
                                pinNamePlayer2 = buildPlayersPinName2(it.players)
                            )

                            is PinViewData.HoleViewData -> CompetitionMapPinContent.HoleContent(
                                identifier = it.uniqueId,
                                coordinate = it.coordinate,
                                holeNumber = if (it.isFlag) it.holeNumber else "#${it.holeNumber}",
                                isFlag = it.isFlag
                            )

                            is PinViewData.PointOfInterestViewData -> CompetitionMapPinContent.POIContent(
                                identifier = it.uniqueId,
                                coordinate = it.coordinate,
                                iconUrl = it.iconUrl,
                                hexColor = it.hexColor,
                            )
                        }
                    }
                }
                .distinctUntilChanged()
                .shared()
        )
        // Always emits a list view model: it is empty when no pin is selected or the selected id
        // is missing from the pins, and otherwise it holds one card, or one card per player for a
        // group pin.
        updatePropertyPublisher(
            property = ::bottomCards,
            cancellableManager = cancellableManager,
            newPublisher = allPins.safeCombine(internalSelectedPinId.distinctUntilChanged())
                .map { (pins, selectedPinId) ->
                    val cards: List<CompetitionMapCardViewModel>? = if (selectedPinId.value != null) {
                        // The id is looked up in the full pin list, not the filtered one, so a
                        // card can still be shown for a pin whose category has just been turned
                        // off until toggleFilterId clears the selection.
                        pins.firstOrNull { it.uniqueId == selectedPinId.value }?.let { pinToSelect ->
                            when (pinToSelect) {
                                is PinViewData.PointOfInterestViewData -> listOf(
                                    CompetitionMapPointOfInterestCardViewModelImpl(
                                        viewData = pinToSelect,
                                        cardTapped = navigateToPointOfInterestDetails,
                                        showChevronWhenTappable = true,
                                        alwaysTappable = false,
                                        cancellableManager = cancellableManager,
                                        tapAnalyticEvent = AnalyticsEvents.clickMapPOI_CTA
                                    )
                                )

                                is PinViewData.HoleViewData -> listOf(
                                    CompetitionMapHoleCardViewModelImpl(
                                        viewData = pinToSelect,
                                        cardTapped = { holeViewData ->
                                            navigateToHoleDetails(holeViewData.id)
                                        },
                                        showChevronWhenTappable = true,
                                        tapAnalyticEvent = AnalyticsEvents.clickMapHole_CTA,
                                        i18N = i18N,
                                        cancellableManager = cancellableManager
                                    )
                                )

                                is PinViewData.GroupedPlayersViewData -> {
                                    // A group pin gives one tappable player card per player, each
                                    // passing that player's id, image, placeholder, flag asset
                                    // name and full name to navigateToPlayerDetails.
                                    pinToSelect.players.map {
                                        CompetitionMapPlayerCardViewModelImpl(
                                            viewData = it,
                                            cardTapped = { playerViewData ->
                                                navigateToPlayerDetails(
                                                    CompetitionPlayerDetailsNavigationData(
                                                        playerId = playerViewData.id,
                                                        imageUrl = playerViewData.imageUrl,
                                                        imagePlaceholder = playerViewData.placeholder,
                                                        flag = playerViewData.countryCode.toFlagAssetName(),
                                                        fullName = playerViewData.fullName,
                                                        findPlayedOnCourseButtonAction = null
                                                    )
                                                )
                                            },
                                            showChevronWhenTappable = true,
                                            tapAnalyticEvent = AnalyticsEvents.clickMapPlayer_CTA,
                                            i18N = i18N,
                                            cancellableManager = cancellableManager
                                        )
                                    }
                                }
                            }
                        }
                    } else null
                    // A new list view model is built on each emission rather than the old one
                    // being updated.
                    VMDListViewModelImpl<CompetitionMapCardViewModel>(cancellableManager)
                        .apply {
                            setElements(cards ?: emptyList())
                        }
                }
        )
        // Opening search only unhides the page; the page's selectPin callback then hides it and
        // goes through selectFilterOfPinAndPin, so the chosen pin's category is selected before
        // the pin is centered.
        searchButton.action = {
            searchPage.isHidden = false
        }
        searchPage.bind(
            allPins = allPins,
            cancelAction = {
                searchPage.isHidden = true
            },
            selectPin = {
                searchPage.isHidden = true
                selectFilterOfPinAndPin(it)
            }
        )

    }

    /**
     * Copies the parent's mapping and adds the four delegates declared here, keyed by property
     * name; it is computed lazily on first access and never changes after that.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            put(::pins.name, pinsDelegate)
            put(::bottomCards.name, bottomCardDelegate)
            put(::mapPathsViewModel.name, mapPathsDelegate)
            put(::filterInfoToast.name, filterInfoToastDelegate)
        }
    }

    /**
     * One or two players show the first short name; any other count, including zero, shows the
     * translated "player_count" text, so an empty group reads with a count of "0".
     */
    private fun buildPlayersPinName1(players: List<PinViewData.PlayerViewData>): String {
        return when (players.size) {
            1, 2 -> players[0].shortName
            else -> i18N.t(
                KWordTranslation.COMPETITION_MAP_GROUPED_PLAYERS_PIN_NAME_3_AND_MORE_PLAYERS,
                "player_count" to players.size.toString()
            )
        }
    }

    /**
     * The second name is set only for a pair of players, which pairs with buildPlayersPinName1 to
     * label a two-player pin with both short names.
     */
    private fun buildPlayersPinName2(players: List<PinViewData.PlayerViewData>): String? {
        return when (players.size) {
            2 -> players[1].shortName
            else -> null
        }
    }

    /**
     * Each appearance cancels the previous appearance's manager before creating a new one, so a
     * repeated onAppear never leaves two refresh timers running.
     */
    override fun onAppear() {
        super.onAppear()

        val viewAppearancesCancellableManager =
            viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()

        // While the screen is visible, the grouped player pins are refreshed every 30 seconds.
        val refreshTimer = FoundationConfiguration.timerFactory.repeatable(30.seconds) {
            mapUseCase.refreshGroupedPlayersPins()
        }

        // Attaching the cancel to the per-appearance manager stops the timer when the next
        // onAppear or onDisappear calls cancelPreviousAndCreate.
        viewAppearancesCancellableManager.add {
            refreshTimer.cancel()
        }
    }

    override fun onDisappear() {
        super.onDisappear()

        // Cancels the current appearance's manager, stopping the refresh timer; the fresh manager
        // this creates stays empty until the next onAppear.
        viewAppearancesCancellableManagerProvider.cancelPreviousAndCreate()
    }
}
