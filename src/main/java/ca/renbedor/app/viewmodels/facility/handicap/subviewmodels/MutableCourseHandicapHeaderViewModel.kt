/*
 * Builds the header from publishers and actions handed in by the controller. The player name,
 * handicap and percentage texts follow their publishers. Titles, icons, colors and button actions
 * are wrapped with just() as single fixed values. Translated strings are read once at construction
 * and do not change afterwards.
 */
package ca.renbedor.app.viewmodels.facility.handicap.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.ImageResource
import org.reactivestreams.Publisher

internal class MutableCourseHandicapHeaderViewModel(
    i18N: I18N,
    memberNamePublisher: Publisher<String>,
    handicapPublisher: Publisher<String>,
    searchMembersAction: ViewModelAction,
    closeAction: ViewModelAction,
    dialogAction: ViewModelAction,
    percentagePublisher: Publisher<String>
) : MutableViewModel(),
    CourseHandicapHeaderViewModel {

    override val title: MutableLabelViewModel = label {
        text = i18N.get(KWordTranslation.COURSE_HANDICAP_TITLE).just()
    }
    override val playerName: MutableLabelViewModel = label {
        text = memberNamePublisher
    }
    /**
     * Prefixes each handicap value with the translated label and a space, so a value of "12.4"
     * displays as the label followed by " 12.4".
     */
    override val playerHandicap: MutableLabelViewModel = label {
        text = handicapPublisher.map {
            i18N.get(KWordTranslation.COURSE_HANDICAP_HANDICAP_LABEL) + " " + it
        }
    }
    override val closeButton: MutableButtonViewModel = button {
        // The close button shows only an icon and no text; its action is the controller's
        // navigateBack callback.
        imageResource = StateSelector<ImageResource>(GolfImageResource.CLOSE_X_ICON).just()
        action = closeAction.just()
    }
    override val searchMemberButton: MutableButtonViewModel = button {
        text = i18N.get(KWordTranslation.COURSE_HANDICAP_SEARCH_LABEL).just()
        action = searchMembersAction.just()
        imageResource = StateSelector<ImageResource>(GolfImageResource.SEARCH_ICON).just()
    }
    override val handicapPercentageTitle: MutableLabelViewModel = label {
        // The title is uppercased in code with Kotlin's locale-independent uppercase, not by the
        // view.
        text = i18N.get(KWordTranslation.COURSE_HANDICAP_HANDICAP_PERCENTAGE_TITLE).uppercase().just()
    }
    override val handicapPercentageButton: MutableButtonViewModel = button {
        // Appends a percent sign to the stored string, so "100" shows as "100%". Tapping the
        // button runs dialogAction, which opens the percentage picker.
        text = percentagePublisher.map {
            "$it%"
        }
        action = dialogAction.just()
        imageResource = StateSelector<ImageResource>(GolfImageResource.DOWN_ARROW_ICON).just()
        textColor = StateSelector(GolfColor.BLACK).just()
    }
}
