/*
 * Translates the screenshot-waiting text once, at construction. On bind, it feeds the base
 * property from the score use case.
 */
package ca.renbedor.app.vmd.score

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull

class SharePostScoreViewModelImpl(
    private val navigationData: SharePostScoreNavigationData,
    i18N: I18N,
    private val sharePostScoreUseCase: SharePostScoreUseCase,
    cancellableManager: CancellableManager
) : BaseSharePostScoreViewModelImpl(null, cancellableManager), SharePostScoreViewModel {
    override val screenshotImageWaitingText = i18N.t(KWordTranslation.POST_SCORE_WAITING_FOR_SCREENSHOT)

    fun bind() {
        // Passes both navigation flags to the use case and keeps only emissions whose value is
        // non-null.
        bindSharePostScoreData(sharePostScoreUseCase.score(navigationData.isEditing, navigationData.isSocial).filterNotNull { it.value })
    }
}
