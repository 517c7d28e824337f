/*
 * Drives the gender-selection step of account creation. One BehaviorSubject holds the chosen
 * gender. Each choice button writes to it and derives its selected state from it, and the next
 * button's enabled state comes from it too. Tapping next reads the chosen gender, copies the
 * incoming navigation data with that gender and passes the JSON string to step 4 through the
 * navigation delegate.
 */
package ca.renbedor.app.viewmodels.loginflow.createaccount.step3

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Gender
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.loginflow.createaccount.CreateAccountNavigationData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json

class CreateAccountStep3ViewModelController(
    i18N: I18N,
    private val json: Json,
    uiQueue: TrikotDispatchQueue,
    private val navigationData: CreateAccountNavigationData,
) : BaseViewModelController<CreateAccountStep3NavigationDelegate, CreateAccountStep3ViewModel>(uiQueue) {
    override val analyticScreenName = "createAccountFinalStep"
    /**
     * Created without an initial value, so nothing is selected and nothing is emitted until the
     * user taps a choice; later taps replace the value.
     */
    private val selectedGender: BehaviorSubject<Gender> = Publishers.behaviorSubject()

    override val viewModel: CreateAccountStep3ViewModel =
        object : MutableViewModel(), CreateAccountStep3ViewModel {
            override val titleLabel = MutableLabelViewModel().apply {
                text = just(i18N.get(KWordTranslation.CREATE_ACCOUNT_TITLE))
            }

            override val subTitleLabel = MutableLabelViewModel().apply {
                text = just(i18N.get(KWordTranslation.SELECT_GENDER_TITLE))
            }

            override val descriptionLabel = MutableLabelViewModel().apply {
                text = just(i18N.get(KWordTranslation.SELECT_GENDER_SUB_TITLE))
            }

            // Buttons appear in the order male, female, unspecified; each gets a translated title
            // and the Gender it writes to selectedGender.
            override val choices: List<ButtonViewModel> = listOf(
                genderChoice(i18N.get(KWordTranslation.GENDER_MALE), Gender.MALE),
                genderChoice(i18N.get(KWordTranslation.GENDER_FEMALE), Gender.FEMALE),
                genderChoice(i18N.get(KWordTranslation.GENDER_UNSPECIFIED), Gender.UNSPECIFIED),
            )

            override val nextButton = MutableLoadingButtonViewModel(just(false), just(ViewModelAction.none)).apply {
                text = just(i18N.get(KWordTranslation.GENERIC_NEXT))
                // map { true } turns any selection into enabled, and startWith(false) covers the
                // time before the first choice, e.g. no tap gives false and tapping female gives
                // true.
                enabled = selectedGender.map { true }.startWith(false)
                action = just(
                    ViewModelAction {
                        // Once the button is enabled, selectedGender already holds a gender. The
                        // promise, tied to cancellableManager, takes that gender, and step 4
                        // receives the updated data encoded with the CreateAccountNavigationData
                        // serializer.
                        Promise.from(selectedGender, cancellableManager).onSuccess { gender ->
                            navigationDelegate?.navigateToStep4(
                                serializedData = json.encodeToString(
                                    CreateAccountNavigationData.serializer(),
                                    CreateAccountNavigationData.updateGender(navigationData, gender),
                                ),
                            )
                        }
                    },
                )
            }

            // A choice button is shown as selected while its gender is the current selection
            private fun genderChoice(title: String, gender: Gender) =
                MutableButtonViewModel().apply {
                    text = just(title)
                    selected = selectedGender.map { it == gender }
                    // Setting the value re-emits to every choice's selected mapping and to the
                    // next button's enabled mapping, so one tap updates all of them.
                    action = just(ViewModelAction { selectedGender.value = gender })
                }
        }
}
