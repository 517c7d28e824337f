/*
 * Turns the scorecard data from the use case into a list of display items for a bottom sheet, and
 * sends the scorecard when the button is tapped. Each data value first passes through
 * prepareExtraEmailsIfNeeded, which creates one editable email flow per anonymous player. It is
 * then combined with the loading flag to build the content. buildData binds the text fields to
 * those same flows, so sendScorecard can copy what the user typed into the players before calling
 * the use case. A successful send and a close both dismiss the sheet with the same result key.
 */
package ca.renbedor.app.viewmodels.score.sendscore

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.extensions.combinePair
import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.mapValue
import ca.renbedor.app.extensions.shared
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.send.SendScorecardPlayerViewData
import ca.renbedor.app.usecase.score.send.SendScorecardUseCase
import ca.renbedor.app.usecase.score.send.SendScorecardViewData
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import ca.renbedor.app.viewmodels.common.WarningBoxContent
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModelImpl
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.pilot.components.type.PilotTextContentType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SendScorecardViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager,
    private val viewModelScope: CoroutineScope,
    private val navigationDelegate: () -> VMDBaseNavigationDelegate?,
    private val useCase: SendScorecardUseCase
) : BaseBottomSheetViewModelImpl(cancellableManager), SendScorecardViewModel {

    /**
     * Holds only the loading flag. Because it is combined with the data, flipping it rebuilds the
     * whole content, including the send button's spinner.
     */
    private val internalState = MutableStateFlow(InternalState())

    private val data = useCase.data
        .mapValue {
            // This runs as a side effect inside the mapping and returns the view data unchanged,
            // so the email flows exist before content calls buildData.
            prepareExtraEmailsIfNeeded(it)
            it
        }
        .shared(viewModelScope)

    // Extra Emails states
    private val extraEmails = mutableMapOf<SendScorecardPlayerViewData, MutableStateFlow<String>>()

    /**
     * The initial value pairs the current internal state with a pending data state, so the sheet
     * shows no items until the first value arrives.
     */
    override val content: StateFlow<SendScorecardContent> =
        combinePair(internalState, data).mapToStateFlow(
            coroutineScope = viewModelScope,
            initialValue = internalState.value to stateDataPending()
        ) { (internalState, stateData) ->

            val title = i18N.get(KWordTranslation.SEND_SCORECARD_TITLE).uppercase()

            val closeButton = PilotButton(
                stateFlowOf(GolfPilotImageResource.NAV_CLOSE_BUTTON)
            ) {
                close()
            }

            // Pending yields no items. Error yields a single message item built by buildError.
            val items = when (stateData) {
                is DataState.Pending -> emptyList()
                is DataState.Error -> buildError()
                is DataState.Data -> buildData(stateData.value)
            }

            val sendButton = PilotButton(
                content = stateFlowOf(GolfButtonContent(
                    text = i18N.get(KWordTranslation.SEND_SCORECARD_SEND_BUTTON).uppercase(),
                    style = GolfButtonStyle.SECONDARY_RED,
                    isLoading = internalState.isLoading
                ))
            ) {
                // A send happens only when stateData carries a view-data value. Otherwise the tap
                // does nothing.
                stateData.value?.let { sendScorecard(it) }
            }

            SendScorecardContent(
                title = title,
                closeButton = closeButton,
                items = items,
                button = sendButton
            )
        }

    /**
     * Items come out in a fixed order: the top message, then one player row per player in the use
     * case's order, then the optional warning.
     */
    private fun buildData(viewData: SendScorecardViewData): List<SendScorecardItem> {

        var items = mutableListOf<SendScorecardItem>()

        // Top Message
        val sentTo = i18N.get(KWordTranslation.SEND_SCORECARD_TOP_MESSAGE)
        items.add(SendScorecardItem.Message(label = sentTo))

        // Players
        items.addAll(viewData.players.map { data ->
            SendScorecardItem.Player(
                identifier = data.id,
                avatar = AvatarContent(
                    imageUrl = data.avatarUrl,
                    initials = data.initial,
                    style = AvatarContent.Style.ROUNDED_SMALL
                ),
                name = data.name,
                teeName = data.teeInfo,
                sentTo = when {
                    // Membership is checked before anonymity, so a player flagged as both gets the
                    // in-app label and no email field.
                    data.isMember -> SendScorecardItem.Player.SentTo(
                        label = i18N.get(KWordTranslation.SEND_SCORECARD_SENT_TO),
                        staticText = PilotTextImageContent(
                            text = i18N.get(KWordTranslation.SEND_SCORECARD_SENT_TO_APP),
                            image = PilotLocalImageContent(GolfPilotImageResource.GOLF_CANADA_LOGO_NO_TEXT)
                        )
                    )
                    // The field is bound to the player's flow in extraEmails. The getOrElse
                    // fallback is not stored in the map, so text typed into it is not what
                    // sendScorecard reads.
                    data.isAnonymous -> SendScorecardItem.Player.SentTo(
                        label = i18N.get(KWordTranslation.SEND_SCORECARD_SENT_TO),
                        textField = GolfTextFieldContent(
                            textFlow = extraEmails.getOrElse(data, { MutableStateFlow("") }),
                            placeholder = stateFlowOf(i18N.get(KWordTranslation.SEND_SCORECARD_SENT_TO_EMAIL_PLACEHOLDER)),
                            keyboardType = stateFlowOf(PilotKeyboardType.Email),
                            contentType = stateFlowOf(PilotTextContentType.EmailAddress)
                        )
                    )
                    else -> SendScorecardItem.Player.SentTo(
                        label = i18N.get(KWordTranslation.SEND_SCORECARD_SENT_TO),
                        staticText = PilotTextImageContent(
                            text = data.email ?: ""
                        )
                    )
                }
            )
        })

        // Warning
        if (extraEmails.isNotEmpty()) {
            // The warning depends only on whether any anonymous player was seeded. It stays
            // visible even after every email field has been filled.
            items.add(
                SendScorecardItem.Warning(
                    content = WarningBoxContent(
                        text = i18N.get(KWordTranslation.SEND_SCORECARD_WARNING_NO_EMAIL)
                    )
                )
            )
        }

        return items
    }

    private fun buildError() = listOf(SendScorecardItem.Message(label = i18N.get(KWordTranslation.SEND_SCORECARD_ERROR)))

    private fun sendScorecard(sendScorecardViewData: SendScorecardViewData) {
        viewModelScope.launch {
            // Turns on the spinner before the suspending send; a second tap while it is on is
            // ignored.
            if (!internalState.compareAndSet(InternalState(isLoading = false), InternalState(isLoading = true))) return@launch

            // Save Anonymous email before Sending
            val updatedPlayers = sendScorecardViewData.players.map { player ->
                when {
                    // The email is looked up with the same player object used to seed the map. If
                    // there is no entry, the email becomes null.
                    player.isAnonymous -> player.copy(email = extraEmails[player]?.value)
                    else -> player
                }
            }

            try {
                // The event is tracked before the send, so it is recorded even when the send
                // throws.
                Analytics.trackEvent(
                    event = AnalyticsEvents.sendScorecard,
                    properties = sendScorecardViewData.analyticsProperties
                )
                useCase.sendScorecard(updatedPlayers)
                // The sheet closes only after useCase.sendScorecard returns without throwing.
                closeWithData("SEND_SCORE_CARD_RESULT", handleAfterDismiss = true)
            } catch (ex: Exception) {
                // On failure the sheet stays open and shows an error toast. If the delegate
                // provider returns null, no toast is shown.
                navigationDelegate()?.showToast(
                    message = i18N.get(KWordTranslation.SEND_SCORECARD_ERROR),
                    style = ToastStyle.ERROR
                )
            } finally {
                // Runs after both success and failure. This clears the flag so the compareAndSet
                // guard accepts the next tap.
                internalState.update { it.copy(isLoading = false) }
            }
        }
    }

    private fun prepareExtraEmailsIfNeeded(viewData: SendScorecardViewData) {
        // Seeding happens once, while the map is still empty. Later values neither replace
        // existing flows nor add new anonymous players, so typed emails survive re-emissions.
        if (extraEmails.isNotEmpty()) return

        viewData.players
            .filter { it.isAnonymous }
            .forEach {
                extraEmails[it] = MutableStateFlow("")
            }
    }

    override fun close() {
        // Uses the same result key and dismiss handling as a successful send.
        closeWithData("SEND_SCORE_CARD_RESULT", handleAfterDismiss = true)
    }

    /**
     * Being a data class lets compareAndSet in sendScorecard match states by equality rather than
     * by identity.
     */
    private data class InternalState(
        val isLoading: Boolean = false
    )

    override val screenName: String = "Send scorecard"
}
