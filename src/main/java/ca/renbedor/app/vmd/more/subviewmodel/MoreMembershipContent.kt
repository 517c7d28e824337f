/*
 * Models the membership section as a sealed choice between two states. A non-member gets a
 * description and a learn-more button, and a member gets a card id and three buttons, so a when
 * over it covers both cases.
 */
package ca.renbedor.app.vmd.more.subviewmodel

import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

sealed interface MoreMembershipContent {
    /**
     * Both states declare title, so callers can read it without checking which state applies.
     */
    val title: String

    data class NotAMember(
        override val title: String,
        val description: String,
        val learnMoreButton: VMDButtonViewModel<VMDTextImagePairContent>
    ) : MoreMembershipContent

    data class Member(
        override val title: String,
        val membershipCardId: String,
        val renewalButton: VMDButtonViewModel<RenewalContent>,
        val membershipCardButton: VMDButtonViewModel<VMDTextImagePairContent>,
        val membershipBenefitsButton: VMDButtonViewModel<VMDTextImagePairContent>
    ) : MoreMembershipContent {
        /**
         * Carries the renewal button's content. The action and icon are nullable, so a renewal can
         * show only its date label and date.
         */
        data class RenewalContent(
            val dateLabel: String,
            val date: String,
            val action: String?,
            val icon: VMDGolfImageResource?
        ) : VMDContent
    }
}
