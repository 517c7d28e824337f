/*
 * Declares only an interface, the contract a profile summary view reads: text, image and button
 * view models with typed content, plus a loading flag.
 */
package ca.renbedor.app.vmd.profile.summary

import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.components.VMDValueLabelText
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface ProfileSummaryViewModel : VMDViewModel {
    val name: VMDTextViewModel
    /**
     * A plain nullable string rather than a text view model, so it carries no component state of
     * its own.
     */
    val cityAndProvince: String?
    val followingButton: VMDButtonViewModel<VMDValueLabelText>
    val followersButton: VMDButtonViewModel<VMDValueLabelText>
    val initials: VMDTextViewModel
    val image: VMDImageViewModel
    /**
     * Nullable content rather than a view model, so implementations may leave it null.
     */
    val privateInfo: VMDTextImagePairContent?
    val actionButton: VMDLoadingButtonViewModel<GolferFriendshipTextImageContent>
    /**
     * Nullable, unlike actionButton, whose non-null type means implementations must always supply
     * it.
     */
    val cancelRequestButton: VMDLoadingButtonViewModel<VMDImageContent>?
    val isLoading: Boolean

    //Sponsor
    val sponsorLabel: VMDTextViewModel
    val sponsorLogo: VMDImageViewModel
}
