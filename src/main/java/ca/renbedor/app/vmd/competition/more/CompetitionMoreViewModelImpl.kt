/*
 * Builds the competition "more" tab from fixed translated headings, a tab bar button and two row
 * lists that stay empty until bind runs. bind ties the button to the shared selectedTab subject.
 * It then maps every emission of the use case's sections into row contents, one list per section.
 * Navigation is left to the caller, whose callbacks each row's action captures.
 */
package ca.renbedor.app.vmd.competition.more

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.root.Tab
import ca.renbedor.app.vmd.components.withTextImageSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl

class CompetitionMoreViewModelImpl(
    i18N: I18N,
    private val moreSectionUseCase: CompetitionMoreSectionUseCase,
    cancellableManager: CancellableManager,
) : VMDScreenViewModelImpl(cancellableManager), CompetitionMoreViewModel {
    override val screenName = "tournamentMore"

    override val title = VMDComponents.Text.withContent(
        i18N[KWordTranslation.COMPETITION_MORE_TITLE],
        cancellableManager,
    )

    override val mainSection = VMDListViewModelImpl<CompetitionMoreRowContent>(
        cancellableManager = cancellableManager,
    )

    override val secondaryTitle = VMDComponents.Text.withContent(
        i18N[KWordTranslation.COMPETITION_MORE_OTHER_LINKS_TITLE],
        cancellableManager,
    )

    override val secondarySection = VMDListViewModelImpl<CompetitionMoreRowContent>(
        cancellableManager = cancellableManager,
    )

    /**
     * The label is upper-cased after translation, so the tab text shows in capitals whatever case
     * the translation uses.
     */
    override val tabBarButton = VMDComponents.Button.withTextImageSelectable(
        text = i18N[KWordTranslation.COMPETITION_TAB_MORE].uppercase(),
        imageResource = VMDGolfImageResource.TAB_MORE,
        cancellableManager = cancellableManager,
    )

    fun bind(
        selectedTab: BehaviorSubject<Tab>,
        navigateToCourseDetails: () -> Unit,
        navigateToExternalUrl: (String) -> Unit,
    ) {
        // The button is selected only while the shared subject holds MORE, so another tab setting
        // the subject deselects it.
        tabBarButton.bindSelected(selectedTab.map { it == Tab.MORE })
        // A tap logs the analytics event and sets the shared tab to MORE, which then drives the
        // selected state bound above.
        tabBarButton.setTrackableAction(
            AnalyticsEvents.clickNavMoreTournament,
        ) {
            selectedTab.value = Tab.MORE
        }
        // This one sections stream feeds both lists below, and each list maps only its own half of
        // every emission.
        val sections = moreSectionUseCase.sections()
        mainSection.bindElements(
            sections.map { sections ->
                sections.mainSection.map {
                    // The identifier keeps literal braces around the title, so a row titled Scores
                    // becomes MAIN_SECTION_{Scores}. The prefix keeps it distinct from a secondary
                    // row with the same title.
                    it.toContent(
                        openCourseDetails = navigateToCourseDetails,
                        navigateToExternalUrl = navigateToExternalUrl,
                        uniqueId = "MAIN_SECTION_{${it.title}}",
                        cancellableManager = cancellableManager,
                    )
                }
            }
        )

        secondarySection.bindElements(
            sections.map { sections ->
                sections.secondarySection.map {
                    // This list is mapped the same way as the main one but uses the
                    // SECONDARY_SECTION_ prefix in identifiers.
                    it.toContent(
                        openCourseDetails = navigateToCourseDetails,
                        navigateToExternalUrl = navigateToExternalUrl,
                        uniqueId = "SECONDARY_SECTION_{${it.title}}",
                        cancellableManager = cancellableManager,
                    )
                }
            }
        )
    }
}
