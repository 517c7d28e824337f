/*
 * Models the states a scorecard screen can show: loaded data, an error, or loading. Because the
 * interface is sealed, a when over ScorecardContent can cover all three cases without an else
 * branch.
 */
package ca.renbedor.app.vmd.scorecard

import ca.renbedor.app.vmd.components.VMDErrorViewModel
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable
import ca.renbedor.app.vmd.scorecard.subviewmodels.ScorecardHeaderViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

sealed interface ScorecardContent {
    /**
     * The header and both buttons are nullable, so a loaded scorecard may have none of them.
     */
    data class Data(
        val header: ScorecardHeaderViewModel?,
        val players: VMDListViewModel<ScorecardPlayerContent>,
        val captions: VMDListViewModel<VMDTextImagePairContentIdentifiable>,
        val screenshotImageWaitingText: String,
        val shareWithFriendsButton: VMDButtonViewModel<VMDTextImagePairContent>?,
        val showFullButton: VMDButtonViewModel<VMDTextImagePairContent>?
    ) : ScorecardContent
    data class Error(val error: VMDErrorViewModel) : ScorecardContent
    /**
     * Loading carries no data, so a single shared object stands for it.
     */
    data object Loading : ScorecardContent
}
