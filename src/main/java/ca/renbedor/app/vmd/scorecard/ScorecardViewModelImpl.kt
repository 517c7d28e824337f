/*
 * Drives the scorecard screen. bind() subscribes to the scorecard use case and maps each data
 * state to ScorecardContent: Loading, Error with a retry button, or Data assembled by the build
 * helpers. Navigation data fixed at construction picks the variant: the full-version, sharing,
 * social, editing and header flags decide which buttons exist and how stats rows are built.
 * Buttons reach navigation only through the delegate lambda given to bind, and their actions are
 * assigned there, so bind must run before any tap can navigate.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.score.card.ScorecardHeaderViewData
import ca.renbedor.app.usecase.score.card.ScorecardPlayerViewData
import ca.renbedor.app.usecase.score.card.ScorecardUseCase
import ca.renbedor.app.usecase.score.card.ScorecardViewData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable
import ca.renbedor.app.vmd.scorecard.factory.ScorecardFactory
import ca.renbedor.app.vmd.scorecard.subviewmodels.ScorecardHeaderViewModelImpl

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@PublishedSubClass(VMDScreenViewModelImpl::class)
class ScorecardViewModelImpl(
    private val navigationData: ScorecardNavigationData,
    private val i18N: I18N,
    private val scorecardUseCase: ScorecardUseCase,
    private val scorecardFactory: ScorecardFactory,
    cancellableManager: CancellableManager,
) : BaseScorecardViewModelImpl(contentInitialValue = ScorecardContent.Loading, cancellableManager = cancellableManager), ScorecardViewModel {
    override val screenName = "scorecard"

    override val closeButton = VMDComponents.Button.withImage(
        VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT,
        cancellableManager
    )

    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.HOLE_BY_HOLE_SCORECARD),
        cancellableManager
    )

    /**
     * Null only in the full version; every other mode, including sharing, gets a share button.
     */
    override val sharedButton: VMDButtonViewModelImpl<VMDImageContent>? = if (navigationData.isFullVersion) {
        null
    } else {
        VMDComponents.Button.withImage(VMDGolfImageResource.SHARED_ICON, cancellableManager)
    }

    /**
     * True when either flag is set; for example, full version false and sharing true still gives
     * true.
     */
    override val isLandscape: Boolean = navigationData.isFullVersion || navigationData.isForSharing
    override val isForSharing: Boolean = navigationData.isForSharing

    /**
     * Wires all actions and the content binding. Each action fetches the delegate through the
     * lambda when it fires, and a null delegate turns the action into a no-op.
     */
    fun bind(navigationDelegate: () -> ScorecardNavigationDelegate?) {
        // shared() lets the hidden binding and the content binding below draw from one stream; the
        // second argument is the inverse of isFullVersion.
        val content = scorecardUseCase.scorecard(navigationData.isEditing, !navigationData.isFullVersion, navigationData.isSocial).shared()

        closeButton.action = {
            navigationDelegate()?.navigateBack()
        }

        sharedButton?.action = { shareScorecard(navigationDelegate) }
        // Hidden tests the raw state rather than the prioritised one, so the share button stays
        // hidden until the state holds data.
        sharedButton?.bindHidden(content.map({ !it.hasData() }))

        // prioritiseData decides which case is shown. Every emission rebuilds the content, so
        // Error makes a fresh error view model, and Data makes a new header, player list, captions
        // and buttons each time.
        bindContent(content.map { state ->
            when (val data = prioritiseData(state)) {
                is DataState.Pending -> ScorecardContent.Loading
                is DataState.Error -> {
                    // Retry passes only isEditing, not the other two flags given to scorecard().
                    ScorecardContent.Error(
                        VMDErrorViewModelImpl.build(
                            title = i18N.get(KWordTranslation.SCORECARD_FETCH_ERROR_TITLE),
                            message = i18N.get(KWordTranslation.SCORECARD_FETCH_ERROR_MESSAGE),
                            buttonLabel = i18N.get(KWordTranslation.GENERIC_RETRY),
                            cancellableManager = cancellableManager
                        ).also {
                            // Retry starts when the user taps the error's retry button.
                            it.button.setAction { scorecardUseCase.retry(navigationData.isEditing) }
                        }
                    )
                }
                is DataState.Data -> buildContent(data.value, navigationDelegate)
            }
        })
    }

    /**
     * Sends the clickShare analytics event with fixed properties and asks the delegate to share,
     * passing serialized navigation data. Both the toolbar share button and the share-with-friends
     * button call this.
     */
    private fun shareScorecard(navigationDelegate: () -> ScorecardNavigationDelegate?) {
        TrackableViewModelAction(
            event = AnalyticsEvents.clickShare,
            properties = mapOf(
                "screenName" to "Profile",
                "postType" to "holeByHole"
            )
        ) {
            // Keeps isEditing and sets the other three positional arguments to true; the delegate
            // receives the toJson string.
            navigationDelegate()?.shareScorecard(
                ScorecardNavigationData(this.navigationData.isEditing, true, true, true).toJson()
            )
        }.execute()
    }

    /**
     * Builds one Data value per emission; the header, share-with-friends and show-full entries can
     * each be null, depending on the navigation flags.
     */
    private fun buildContent(viewData: ScorecardViewData, navigationDelegate: () -> ScorecardNavigationDelegate?) = ScorecardContent.Data(
        header = buildHeader(viewData.header),
        players = buildPlayers(viewData.players),
        captions = buildCaptions(),
        screenshotImageWaitingText = i18N.t(KWordTranslation.SCORECARD_WAITING_FOR_SCREENSHOT),
        shareWithFriendsButton = buildShareWithFriendsButton(navigationDelegate),
        showFullButton = buildShowFullButton(navigationDelegate)
    )

    /**
     * The header view model is bound to a one-value stream, so it shows this snapshot until the
     * next emission replaces the whole content.
     */
    private fun buildHeader(viewData: ScorecardHeaderViewData): ScorecardHeaderViewModelImpl? =
        if (navigationData.displayHeader) {
            ScorecardHeaderViewModelImpl(i18N, cancellableManager).also {
                it.bind(just(viewData))
            }
        } else {
            null
        }

    /**
     * Elements come from a one-value stream, and each player's uniqueId becomes that entry's
     * identifier in the list.
     */
    private fun buildPlayers(players: List<ScorecardPlayerViewData>) =
        VMDListViewModelImpl<ScorecardPlayerContent>(cancellableManager).also { list ->
            list.bindElements(
                just(
                    players.map {
                        // split18HolesInHaft is true only for a single player: one player gives
                        // true, two or more give false. The header fields are copied straight from
                        // the player's view data.
                        ScorecardPlayerContent(
                            identifier = it.uniqueId,
                            header = ScorecardPlayerHeaderContent(
                                it.imageUrl,
                                it.initial,
                                it.name,
                                it.teeInfo,
                                it.scoreToPar
                            ),
                            statsRow = scorecardFactory.buildStatsRows(
                                playerViewData = it,
                                isFullVersion = navigationData.isFullVersion,
                                isForSharing = isForSharing,
                                split18HolesInHaft = players.size == 1
                            )
                        )
                    }
                )
            )
        }

    /**
     * A legend of four fixed entries, from eagle or better to double bogey or worse, assigned
     * directly as elements because they never change.
     */
    private fun buildCaptions() =
        VMDListViewModelImpl<VMDTextImagePairContentIdentifiable>(cancellableManager).also { list ->
            list.elements = listOf(
                VMDTextImagePairContentIdentifiable(
                    identifier = "eagle",
                    text = i18N.get(KWordTranslation.COMPETITION_STATS_EAGLE_OR_LESS),
                    image = VMDGolfImageResource.CAPTION_EAGLE
                ),
                VMDTextImagePairContentIdentifiable(
                    identifier = "birdie",
                    text = i18N.get(KWordTranslation.COMPETITION_STATS_BIRDIE),
                    image = VMDGolfImageResource.CAPTION_BIRDIE
                ),
                VMDTextImagePairContentIdentifiable(
                    identifier = "bogey",
                    text = i18N.get(KWordTranslation.COMPETITION_STATS_BOGEY),
                    image = VMDGolfImageResource.CAPTION_BOGEY
                ),
                VMDTextImagePairContentIdentifiable(
                    identifier = "double",
                    text = i18N.get(KWordTranslation.COMPETITION_STATS_DOUBLE_BOGEY_OR_MORE),
                    image = VMDGolfImageResource.CAPTION_BOGEY_PLUS
                )
            )
        }


    /**
     * Exists only when neither the full-version nor the sharing flag is set; the label is
     * uppercased, and a tap runs shareScorecard, which also logs the analytics event.
     */
    private fun buildShareWithFriendsButton(navigationDelegate: () -> ScorecardNavigationDelegate?) =
        if (navigationData.isFullVersion || navigationData.isForSharing) {
            null
        } else {
            VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = i18N.get(KWordTranslation.SCORECARD_SHARE_WITH_FRIENDS).uppercase(),
                    image = VMDGolfImageResource.SHARED_ICON
                ),
                cancellableManager = cancellableManager
            ).also {
                it.action = {
                    shareScorecard(navigationDelegate)
                }
            }
        }

    /**
     * Same condition as the share-with-friends button, so both buttons appear or disappear
     * together.
     */
    private fun buildShowFullButton(navigationDelegate: () -> ScorecardNavigationDelegate?) =
        if (navigationData.isFullVersion || navigationData.isForSharing) {
            null
        } else {
            VMDComponents.Button.withTextImage(
                content = VMDTextImagePairContent(
                    text = i18N.get(KWordTranslation.SCORECARD_SHOW_FULL).uppercase(),
                    image = VMDGolfImageResource.CIRCLE_ARROW_RIGHT
                ),
                cancellableManager = cancellableManager
            ).also {
                // Passes isEditing, true and false, only three arguments against the four used in
                // shareScorecard; navigateToFullScorecard receives the JSON.
                it.action = {
                    navigationDelegate()?.navigateToFullScorecard(
                        ScorecardNavigationData(navigationData.isEditing, true, false).toJson()
                    )
                }
            }
        }

}
