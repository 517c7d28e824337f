/*
 * Builds the accept-agreement screen model from translated strings, fixed image resources and two
 * button models. Every property is set once at construction and never changes here, so picking up
 * another language needs a new instance. The privacy notice is made by putting a translated link
 * phrase into a translated sentence. The code then finds that phrase's position so it can be
 * marked as a link span. The agree button pairs translated text with a red arrow image.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.extensions.rangeOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.AnnotatedStringContent
import ca.renbedor.app.vmd.common.VMDBaseViewModelImpl
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

@Suppress("unchecked_cast")
class AcceptAgreementViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager
): VMDBaseViewModelImpl(cancellableManager), AcceptAgreementViewModel {
    /**
     * The title is uppercased in code, so translations need not be written in capitals.
     */
    override val title: VMDTextViewModelImpl = text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_TITLE).uppercase())
    override val subtitle: VMDTextViewModelImpl = text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_SUBTITLE))
    override val bulletPoints: List<VMDTextViewModelImpl> = listOf(
        text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_BULLET_POINT_1)),
        text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_BULLET_POINT_2)),
        text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_BULLET_POINT_3)),
        text(i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_BULLET_POINT_4))
    )

    override val image: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_ACCEPT_AGREEMENT_IMAGE
    override val imageOverlay: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_ACCEPT_AGREEMENT_IMAGE_OVERLAY
    override val commentIcon: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_ACCEPT_AGREEMENT_COMMENT_ICON
    override val likeIcon: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_ACCEPT_AGREEMENT_LIKE_ICON
    override val mediaIcon: VMDGolfImageResource = VMDGolfImageResource.USER_AGREEMENT_ACCEPT_AGREEMENT_MEDIA_ICON
    /**
     * buildPrivacyPolicyContent runs while properties are initialized and reads i18N. This works
     * because constructor properties are assigned before body initializers run.
     */
    override val privacyPolicyNotice: VMDButtonViewModelImpl<AnnotatedStringContent> =
        VMDButtonViewModelImpl(cancellableManager, buildPrivacyPolicyContent())
    override val agreeButton: VMDLoadingButtonViewModelImpl<VMDTextImagePairContent> =
        VMDLoadingButtonViewModelImpl(
            cancellableManager,
            VMDTextImagePairContent(
                i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_AGREE_BUTTON),
                VMDGolfImageResource.BUTTON_ARROW_RED
            )
        )

    private fun buildPrivacyPolicyContent(): AnnotatedStringContent {
        val policyText = i18N.get(KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_PRIVACY_POLICY_NOTICE_LINK_PART)
        // The policy_link argument is filled with policyText. rangeOf then searches the finished
        // sentence for that same text, so a translation that drops the placeholder leaves nothing
        // for the link span to cover.
        val agreementText = i18N.t(key = KWordTranslation.USER_AGREEMENT_ACCEPT_AGREEMENT_PRIVACY_POLICY_NOTICE, "policy_link" to policyText)
        return AnnotatedStringContent(
            agreementText,
            buildLinkSpanStyle(agreementText.rangeOf(policyText))
        )
    }

    /**
     * A null range gives a null span, so the notice then shows with no link styling instead of
     * failing.
     */
    private fun buildLinkSpanStyle(range: IntRange?) =
        range?.let {
            AnnotatedStringContent.SpanStyle(
                range = range,
                style = AnnotatedStringContent.Style.LINK
            )
        }
}
