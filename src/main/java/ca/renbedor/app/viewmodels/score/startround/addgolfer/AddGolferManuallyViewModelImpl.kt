/*
 * A screen view model where the user types a golfer's name and an email, then sends that golfer
 * back to the previous screen. The two text fields write into the name and email state flows. The
 * content is built once at construction, and only the add button's enabled state follows the name
 * after that. Tapping the add button or the email field's return key runs onAddTapped. It builds
 * an anonymous player from the current values and navigates back with that player serialized as
 * JSON. The close button navigates back without any data.
 */
package ca.renbedor.app.viewmodels.score.startround.addgolfer

import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerNavigationData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.type.PilotKeyboardAutoCapitalization
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.pilot.components.type.PilotTextContentType
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * navigationDelegate is a function that is called at each tap, so every action uses whatever
 * delegate it returns at that moment. When it returns null, the tap does nothing.
 */
class AddGolferManuallyViewModelImpl(
    navigationData: StartRoundAddPlayerManuallyNavigationData,
    i18N: I18N,
    cancellableManager: CancellableManager,
    viewModelScope: CoroutineScope,
    private val navigationDelegate: () -> VMDBaseNavigationDelegate?
) : VMDScreenViewModelImpl(cancellableManager),
    AddGolferManuallyViewModel {

    /**
     * Prefilled from navigationData.playerNameToAdd, or empty when that is null. An empty name
     * leaves the add button disabled until something is typed.
     */
    private val name = MutableStateFlow(navigationData.playerNameToAdd ?: "")
    /**
     * The email is never checked here and is passed on exactly as typed, even when empty.
     */
    private val email = MutableStateFlow("")

    /**
     * Every part except the two text flows and the add button's isEnabled is wrapped in
     * stateFlowOf, so those parts never change after construction. The add button and the email
     * return key both point to onAddTapped.
     */
    override val content: StateFlow<AddGolferManuallyContent> =
        stateFlowOf(
            AddGolferManuallyContent(
                closeButton =
                    PilotButton(
                        content =
                            stateFlowOf(
                                PilotLocalImageContent(
                                    GolfPilotImageResource.NAV_BACK_BUTTON
                                )
                            ),
                        action = {
                            navigationDelegate()?.navigateBack()
                        }
                    ),
                title = i18N.get(KWordTranslation.START_ROUND_ADD_PLAYER_TITLE),
                nameLabel = i18N.get(KWordTranslation.START_ROUND_ADD_PLAYER_NAME_INPUT_TITLE),
                nameTextField = GolfTextFieldContent(
                    textFlow = name,
                    keyboardReturnKeyType = stateFlowOf(PilotKeyboardReturnKeyType.Next),
                    contentType = stateFlowOf(PilotTextContentType.Name),
                    autoCorrect = stateFlowOf(true),
                    autoCapitalization = stateFlowOf(PilotKeyboardAutoCapitalization.Words)
                ),
                emailLabel = i18N.get(KWordTranslation.START_ROUND_ADD_PLAYER_EMAIL_INPUT_TITLE),
                emailTextField = GolfTextFieldContent(
                    textFlow = email,
                    keyboardType = stateFlowOf(PilotKeyboardType.Email),
                    keyboardReturnKeyType = stateFlowOf(PilotKeyboardReturnKeyType.Done),
                    contentType = stateFlowOf(PilotTextContentType.EmailAddress),
                    autoCapitalization = stateFlowOf(PilotKeyboardAutoCapitalization.None),
                    onReturnKeyTap = ::onAddTapped
                ),
                emailMessage = PilotTextImageContent(
                    text = i18N.get(KWordTranslation.START_ROUND_ADD_PLAYER_EMAIL_INPUT_MESSAGE),
                    image = PilotLocalImageContent(
                        imageResource = GolfPilotImageResource.ALERT_CIRCLE
                    )
                ),
                addButton = PilotButton(
                    content = stateFlowOf(
                        GolfButtonContent(
                            text = i18N.get(KWordTranslation.GENERIC_ADD).uppercase(),
                            style = GolfButtonStyle.SECONDARY_RED
                        )
                    ),
                    isEnabled = name.mapToStateFlow(viewModelScope, name.value) { it.isNotEmpty() },
                    action = ::onAddTapped
                )
            )
        )

    override val screenName: String = "startRoundAddPlayer"

    /**
     * The return key can fire while the add button is disabled, so the empty-name check has to
     * live here and not only in isEnabled.
     */
    private fun onAddTapped() {
        // Only an exactly empty name is rejected. A name of spaces such as "  " is not empty and
        // still creates a player.
        if (name.value.isEmpty()) return

        val navigationData = StartRoundAddPlayerNavigationData(
            player = StartRoundPlayerViewData.buildAnonymous(name.value, email.value)
        )
        // The result is tagged with the key "handleBackDataAddPlayer", so the screen that receives
        // the back data has to match this exact string. handleAfterDismiss is set to true.
        navigationDelegate()?.navigateBack(
            serializedDataKey = "handleBackDataAddPlayer",
            serializedData = navigationData.toJson(),
            handleAfterDismiss = true
        )
    }
}
