/*
 * Drives the handicap history screen from one state stream. A behavior subject holds the selected
 * filter option and feeds a refreshable publisher that fetches history for the current member or
 * for another member's card id. The graph, the content, empty, loading and error views and the
 * filter button all map that stream to get their data or visibility. The filter button opens a
 * picker dialog, and the picked action id comes back through handleDialogAction, which replaces
 * the selected option and so starts a new fetch.
 */
package ca.renbedor.app.viewmodels.profile.handicaphistory

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HandicapHistoryFilter
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.member.handicaphistory.HandicapHistoryFilterOption
import ca.renbedor.app.usecase.member.handicaphistory.HandicapHistoryGraphDataPoint
import ca.renbedor.app.usecase.member.handicaphistory.MemberHandicapHistoryUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MemberHandicapHistoryViewModelController(
    private val i18N: I18N,
    private val memberHandicapHistoryUseCase: MemberHandicapHistoryUseCase,
    private val userType: UserType,
    private val uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, MemberHandicapHistoryViewModel>(uiQueue) {
    override val analyticScreenName: String
        get() = "hdcpGraph"

    // Defaults to the year-to-date filter, falling back to the first available option
    private val selectedFilterOption: BehaviorSubject<HandicapHistoryFilterOption> = Publishers.behaviorSubject(memberHandicapHistoryUseCase.filterOptions().firstOrNull { it.filter == HandicapHistoryFilter.YEAR_TO_DATE } ?: memberHandicapHistoryUseCase.filterOptions().firstOrNull())

    /**
     * The factory ignores both of its arguments. switchMap drops the previous fetch's output each
     * time the option changes, so only the latest filter's result reaches the views.
     */
    private val memberHandicapHistoryPublisher = RefreshablePublisher<DataState<List<HandicapHistoryGraphDataPoint>, Throwable>> { _, _ ->
        selectedFilterOption.switchMap { option ->
            when (userType) {
                // The when is used as an expression, so it must cover every UserType; Other
                // supplies its renbeDorCardId to the member-specific call.
                UserType.Current -> memberHandicapHistoryUseCase.currentMemberHandicapHistory(option.filter)
                is UserType.Other -> memberHandicapHistoryUseCase.memberHandicapHistory(userType.renbeDorCardId, option.filter)
            }
        }
    }

    /**
     * Built once at construction; every part below reads the same publisher, so one fetch updates
     * all views together.
     */
    override val viewModel: MemberHandicapHistoryViewModel = object : MutableViewModel(), MemberHandicapHistoryViewModel {
        // Only states whose data() is non-null pass, so pending or error states without data leave
        // the last graph in place.
        override val graphData: Publisher<List<HandicapHistoryGraphDataPoint>> = memberHandicapHistoryPublisher.filterNotNull { it.data() }

        override val title = label {
            text = i18N.get(KWordTranslation.HANDICAP_HISTORY_TITLE).just()
        }

        override val closeButton = button {
            action = ViewModelAction {
                navigationDelegate?.navigateBack()
            }.just()

            imageResource = StateSelector(GolfImageResource.CLOSE_X_ICON).just()
        }

        override val filterButton = button {
            text = selectedFilterOption.map { it.displayName }
            imageResource = StateSelector(GolfImageResource.FILTER_BUTTON_ICON).just()
            // The filter stays disabled while the state holds no data, such as during the first
            // load or after an error.
            enabled = memberHandicapHistoryPublisher.map { it.hasData() }
            action = ViewModelAction {
                showFilterDialog()
            }.just()
        }

        // Hidden unless the state has data and that list is non-empty: [] gives !(true && false) =
        // true, while [p1] gives false. Before the first state arrives, startWith(true) keeps it
        // hidden.
        private val contentViewHidden = memberHandicapHistoryPublisher.map { !(it.hasData() && it.data()?.isEmpty() != true) }.startWith(true)

        override val contentViewModel = MutableViewModel().apply {
            hidden = contentViewHidden
        }

        // Displayed only when the state has data and the list is empty, which is exactly the case
        // where contentViewHidden is true despite data being present.
        override val emptyViewModel = MutableEmptyViewViewModel(
            icon = GolfImageResource.HANDICAP_HISTORY_EMPTY_ICON.just(),
            title = i18N.get(KWordTranslation.HANDICAP_HISTORY_EMPTY_TITLE).just(),
            message = i18N.get(KWordTranslation.HANDICAP_HISTORY_EMPTY_MESSAGE).just(),
            isDisplayed = memberHandicapHistoryPublisher.map { it.hasData() && it.data()?.isEmpty() == true }.startWith(false),
            buttonViewModel = button { hidden = true.just() }
        )

        override val loadingViewModel = MutableViewModel().apply {
            // Shown while the state is pending; startWith(false) makes it visible before the first
            // state arrives.
            hidden = memberHandicapHistoryPublisher.map { !it.isPending(false) }
                .startWith(false)
        }

        // isDisplayed below starts as true before any state arrives, then follows isError(false)
        // on each state.
        override val errorViewModel = MutableEmptyViewViewModel(
            icon = GolfImageResource.GENERIC_ERROR_ICON.just(),
            title = i18N.get(KWordTranslation.HANDICAP_HISTORY_ERROR_TITLE).just(),
            message = i18N.get(KWordTranslation.HANDICAP_HISTORY_ERROR_MESSAGE).just(),
            buttonViewModel = button {
                text = i18N.get(KWordTranslation.GENERIC_RETRY).just()
                imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
                action = ViewModelAction {
                    // Re-runs the publisher's factory, which fetches again with the currently
                    // selected option.
                    memberHandicapHistoryPublisher.refresh()
                }.just()
            },
            isDisplayed = memberHandicapHistoryPublisher.map { it.isError(false) }.startWith(true)
        )

        override val handicapCalculationNote = label {
            text = i18N.get(KWordTranslation.HANDICAP_HISTORY_HANDICAP_CALCULATION_NOTE).just()
            // Shares contentViewHidden, so the note appears and disappears together with the graph
            // content.
            hidden = contentViewHidden
        }
    }

    /**
     * The action id is matched against filter.value, the same value showFilterDialog sets as each
     * button's actionId. A null or unknown id matches nothing and changes nothing, and newState is
     * ignored. A match pushes the option into the subject, which restarts the fetch through
     * switchMap.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        memberHandicapHistoryUseCase.filterOptions().firstOrNull { it.filter.value == actionId }?.let { selectedFilterOption.value = it }
    }

    private fun showFilterDialog() {
        // Builds one picker button per filter option and marks as selected the one whose filter
        // equals the current subject value.
        val data = DialogNavigationData(
            style = DialogStyle.PICKER,
            titleImage = GolfImageResource.FILTER_BUTTON_ICON,
            title = i18N.get(KWordTranslation.HANDICAP_HISTORY_FILTER_DIALOG_TITLE),
            message = null,
            buttons = memberHandicapHistoryUseCase.filterOptions().map {
                DialogButton(it.displayName,
                    actionId = it.filter.value,
                    selected = it.filter == selectedFilterOption.value?.filter
                )
            }
        )
        // Showing the dialog is posted to uiQueue, and the dialog data is passed as JSON.
        uiQueue.dispatch {
            navigationDelegate?.showDialog(data.toJson())
        }
    }

    /**
     * Delegates to the use case; the promise tells the view whether to play the scroll hint
     * animation.
     */
    fun showShowAnimationForScrollableContent(): Promise<Boolean> {
        return memberHandicapHistoryUseCase.shouldShowAnimationForScrollableContent()
    }

    /**
     * Meant to be called after the animation plays, so the use case can record it as seen.
     */
    fun markAnimationForScrollableContentShowed() {
        memberHandicapHistoryUseCase.markAnimationForScrollableContentAsSeen()
    }
}
