/*
 * Builds a login flow form from constructor arguments. Each label text is a fixed just stream, so
 * it never changes after construction, while the next button's enabled and loading states follow
 * the publishers passed in. The optional texts decide visibility: a null subtitle or newsletter
 * text gives an empty, hidden label.
 */
package ca.renbedor.app.viewmodels.loginflow.common

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.GolfInputTextFieldViewModel
import ca.renbedor.app.viewmodels.common.MutableCheckBoxViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * @property textFields the form's fields, in order
 * @param showNextButtonArrow false for a last step, whose button shows no arrow
 * @param nextButtonTitle the button's text; "next" when null
 * @param newsletterCheckBoxText the newsletter check box's text; no check box when null
 */
class MutableLoginFlowGenericViewModel(
    override val textFields: List<GolfInputTextFieldViewModel>,
    title: String,
    nextButtonEnable: Publisher<Boolean>,
    nextButtonAction: ViewModelAction,
    nextButtonLoading: Publisher<Boolean>,
    subtitle: String? = null,
    showNextButtonArrow: Boolean = true,
    nextButtonTitle: String? = null,
    newsletterCheckBoxText: String? = null,
) : MutableViewModel(), LoginFlowGenericViewModel {

    override val titleLabel = MutableLabelViewModel().apply {
        text = just(title)
    }

    override val subtitleLabel = MutableLabelViewModel().apply {
        // A missing subtitle still gets a text value, so the label has something to bind; the
        // hidden flag keeps it off screen.
        text = just(subtitle ?: "")
        hidden = just(subtitle == null)
    }

    override val newsletterCheckBox = MutableCheckBoxViewModel().apply {
        // The check box has no text of its own; its caption is newsletterLabel below, and both
        // hide on the same null test, so they always appear or vanish together.
        hidden = just(newsletterCheckBoxText == null)
    }

    override val newsletterLabel = MutableLabelViewModel().apply {
        text = just(newsletterCheckBoxText ?: "")
        hidden = just(newsletterCheckBoxText == null)
    }

    /**
     * Loading comes straight from nextButtonLoading; the action is wrapped in just, so it never
     * changes for the life of the form.
     */
    override val nextButton = MutableLoadingButtonViewModel(nextButtonLoading, just(nextButtonAction)).apply {
        // Falls back to the translated generic next word when no title is given.
        text = just(nextButtonTitle ?: KWord.get(KWordTranslation.GENERIC_NEXT))
        // Enabled is not fixed here; it tracks every value the given publisher emits.
        enabled = nextButtonEnable
        imageResource = just(
            StateSelector(if (showNextButtonArrow) GolfImageResource.BUTTON_ARROW_RED else TrikotImageResource.none)
        )
    }
}
