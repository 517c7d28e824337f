/*
 * Drives the account information screen. It owns a refreshable profile publisher, a loading flag
 * and the chosen language, and it builds the screen view model with itself and the update use
 * case. On construction it waits for the first settled profile state, then seeds the language and
 * the username field once.
 */
package ca.renbedor.app.viewmodels.tab.more

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Locale
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.member.UpdateMemberUseCase
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe

class AccountInformationViewModelController(
    i18N: I18N,
    memberProfileUseCase: MemberProfileUseCase,
    updateMemberUseCase: UpdateMemberUseCase,
    uiQueue: TrikotDispatchQueue,
) : BaseViewModelController<AccountInformationNavigationDelegate, AccountInformationViewModel>(uiQueue) {

    /**
     * Every fetch delegates to currentMemberProfile, and the provider ignores both of its
     * arguments.
     */
    val currentMemberPublisher =  RefreshablePublisher<DataState<MemberViewData, Throwable>>(
        publisherProvider = { _, _ ->
            memberProfileUseCase.currentMemberProfile()
        })

    override val analyticScreenName: String = "accountInformation"

    val isLoading: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Holds no value until the first settled profile state sets it in init.
     */
    val communicationLanguage: BehaviorSubject<Locale> = Publishers.behaviorSubject()

    /**
     * Declared before init because init reads viewModel.usernameInput, and Kotlin runs
     * initialisers in declaration order.
     */
    override val viewModel: AccountInformationViewModel =
        AccountInformationViewModelImpl(i18N, this, updateMemberUseCase, uiQueue)

    /**
     * first() limits the seeding to a single state, so later refreshes never overwrite a username
     * the user has edited. A failed load has no data, which gives language EN and an empty
     * username.
     */
    init {
        currentMemberPublisher
            .filter { !it.isPending(false) }
            .first()
            .subscribe(cancellableManager) {
                communicationLanguage.value = it.data?.communicationLanguage ?: Locale.EN
                viewModel.usernameInput.setUserInput(it.data?.email.orEmpty())
            }
    }
}
