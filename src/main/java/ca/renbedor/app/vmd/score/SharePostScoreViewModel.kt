/*
 * The view reads the nullable score data and a text for the screenshot-waiting state.
 */
package ca.renbedor.app.vmd.score

import ca.renbedor.app.usecase.score.sharescore.SharePostScoreViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface SharePostScoreViewModel : VMDViewModel {
    val sharePostScoreData: SharePostScoreViewData?
    val screenshotImageWaitingText: String
}
