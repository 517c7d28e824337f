/*
 * Builds the membership card view model from two reactive sources: the current member profile and
 * the member's score history. Most labels map the shared profile stream and fall back to "-"
 * whenever the state holds no data. Titles come from fixed translations wrapped with just(). The
 * score history stream drives three things together: the list's items and visibility, the empty
 * view and the error view. The retry button refreshes only the score history source, since the
 * profile stream is a plain Publisher that is not refreshed anywhere here.
 */
package ca.renbedor.app.viewmodels.profile.membershipcard

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.DateFormatter
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.member.MemberViewData
import ca.renbedor.app.usecase.member.scorehistory.MemberScoreHistoryUseCase
import ca.renbedor.app.usecase.member.scorehistory.ScoreHistoryViewData
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableEmptyViewViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.date.Date
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MembershipCardViewModelController(
    i18N: I18N,
    dateFormatterFactory: DateFormatterFactory,
    memberProfileUseCase: MemberProfileUseCase,
    memberScoreHistoryUseCase: MemberScoreHistoryUseCase,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, MembershipCardViewModel>(uiQueue) {

    override val analyticScreenName: String = "membershipCard"

    /**
     * Used only for the effective date; the renewal date below is shown as the profile gives it,
     * without this formatter.
     */
    private val dateFormatter: DateFormatter = dateFormatterFactory.createDateFormatter("d MMM yyyy", null)

    private val memberPublisher: Publisher<DataState<MemberViewData, Throwable>> = memberProfileUseCase.currentMemberProfile()
    /**
     * Wrapped in RefreshablePublisher so the error view's retry button can call refresh(); the
     * factory ignores both of its arguments and simply asks the use case again.
     */
    private val memberScoreHistoryPublisher: RefreshablePublisher<DataState<ScoreHistoryViewData, Throwable>> =
        RefreshablePublisher({ _, _ -> memberScoreHistoryUseCase.currentMemberLast20ScoreHistory() })

    override val viewModel: MembershipCardViewModel = object : MembershipCardViewModel, MutableViewModel() {

        override val title = label {
            text = i18N.get(KWordTranslation.MEMBERSHIP_CARD_TITLE).just()
        }

        override val closeButton = button {
            imageResource = StateSelector(GolfImageResource.NAV_BACK_BUTTON).just()
            // With no navigation delegate attached, the ?. call makes the tap do nothing.
            action = ViewModelAction {
                navigationDelegate?.navigateBack()
            }.just()
        }

        override val renbeDorLogo = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.GOLF_CANADA_LOGO_MEMBERSHIP_CARD))
        // The logo follows the profile stream; when the state has no data or the member has no
        // management group, the image resource is null.
        override val managementGroupLogo = MutableImageViewModel { _, _ ->
            memberPublisher.map {
                SimpleImageFlow(
                    imageResource = it.data()?.managementGroup?.logo()
                )
            }
        }

        override val name = label {
            text = memberPublisher.map {
                // "-" covers both a state that holds no data and a missing name; the other profile
                // labels below use the same fallback.
                it.data()?.name ?: "-"
            }
        }

        override val clubName = label {
            text = memberPublisher.map {
                it.data()?.clubName ?: "-"
            }
        }

        override val membershipNumber = label {
            text = memberPublisher.map {
                it.data()?.renbeDorCardId ?: "-"
            }
        }

        override val expirationDate = label {
            // The "-" fallback is substituted into the translation's date placeholder, so the
            // sentence still renders when renewalDate is missing.
            text = memberPublisher.map { data ->
                i18N.t(
                    KWordTranslation.MEMBERSHIP_CARD_EXPIRATION_DATE,
                    "date" to (data.data()?.renewalDate ?: "-")
                )
            }
        }

        override val handicapTitle = label {
            // Only this title and the score history title are uppercased; the other titles keep
            // the translation's own case.
            text = i18N.get(KWordTranslation.MEMBERSHIP_CARD_HANDICAP_TITLE).uppercase().just()
        }

        override val handicap = label {
            text = memberPublisher.map {
                it.data()?.handicap ?: "-"
            }
        }

        override val effectiveDateTitle = label {
            text = i18N.get(KWordTranslation.MEMBERSHIP_CARD_EFFECTIVE_DATE_TITLE).just()
        }

        override val effectiveDate = label {
            // Today's date, formatted once when the view model is built and emitted a single time;
            // it does not depend on the profile stream.
            text = dateFormatter.formatDate(Date.now).just()
        }

        override val lowestHandicapTitle = label {
            text = i18N.get(KWordTranslation.MEMBERSHIP_CARD_LOWEST_HANDICAP_TITLE).just()
        }

        override val lowestHandicap = label {
            text = memberPublisher.map {
                it.data()?.lowHandicap ?: "-"
            }
        }

        override val scoreHistoryTitle = label {
            text = i18N.get(KWordTranslation.MEMBERSHIP_CARD_SCORE_HISTORY_TITLE).uppercase().just()
        }

        override val scoreHistory = MutableListViewModel<MembershipCardScoreHistoryItemViewModel>().apply {
            // A state without data yields an empty list rather than null; each history item
            // becomes one row holding its summarizedScore.
            elements = memberScoreHistoryPublisher.map {
                it.data()?.items?.map {
                    MutableMembershipCardScoreHistoryItemViewModel(score = it.summarizedScore)
                }.orEmpty()
            }
            // Hidden before the first emission, and kept hidden while the state has no data or its
            // items are empty. For example, a state with three items gives three rows with hidden
            // false, while zero items gives no rows with hidden true.
            hidden = memberScoreHistoryPublisher.map {
                it.data()?.items?.isEmpty() ?: true
            }.startWith(true)
        }

        // The last argument is true when the list is empty, i.e. when this view must be shown
        override val scoreHistoryEmptyViewModel = MutableEmptyViewViewModel(
            GolfImageResource.MEMBER_SCORE_HISTORY_EMPTY_ICON.just(),
            i18N.get(KWordTranslation.MEMBERSHIP_CARD_SCORE_HISTORY_EMPTY_TITLE).just(),
            "".just(),
            button {
                // The empty view offers no action, so its button stays hidden.
                hidden = true.just()
            },
            memberScoreHistoryPublisher.map {
                // Unlike the list's hidden flag, a missing data or items value maps to false here.
                // So while the state has no data, neither the list nor this view is shown; only a
                // loaded, empty history shows it.
                it.data()?.items?.isEmpty() ?: false
            }.startWith(false)
        )

        // Visibility comes from the score history state's isError check and starts at false before
        // the first emission.
        override val scoreHistoryErrorViewModel = MutableEmptyViewViewModel(
            GolfImageResource.GENERIC_ERROR_ICON.just(),
            i18N.get(KWordTranslation.GENERIC_FETCH_ERROR).just(),
            "".just(),
            button {
                text = i18N.get(KWordTranslation.GENERIC_RETRY).just()
                imageResource = StateSelector(GolfImageResource.BUTTON_ARROW_RED).just()
                action = ViewModelAction {
                    // Refreshes only the score history stream; the list, the empty view and this
                    // error view all update from its new emissions.
                    memberScoreHistoryPublisher.refresh()
                }.just()
            },
            memberScoreHistoryPublisher.map { scoreHistory ->
                scoreHistory.isError(false)
            }.startWith(false)
        )
    }
}
