/*
 * Shows or hides the featured-quiz entry point as the view model's entryPoint flow emits. Each
 * emission drives two sets of nullable bindings: a featureQuizEntryPoint block and a group of
 * separate featureQuiz views. Whichever set the inflated layout provides gets updated.
 */
package app.learn.coroutines

import androidx.core.net.toUri
import app.extensions.loadImage
import app.extensions.setVisible
import app.model.EntryPointData
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedQuizCollectJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.videoSectionsViewModel.entryPoint.collect(FeaturedQuizCollector(fragment))
    }

    private class FeaturedQuizCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<EntryPointData?> {
        override suspend fun emit(value: EntryPointData?) {
            val quizSection = fragment.binding.quizSection

            // Visibility is set before the null check. A null emission hides the card but leaves
            // its previous images and text in place.
            quizSection.featureQuizEntryPoint?.apply {
                quizCard.setVisible(value != null)
                value?.let {
                    featureImage.loadImage(it.backgroundImageUrl.toUri())
                    quizIcon.loadImage(it.logoUrl.toUri())
                    primaryText.text = it.title
                    secondaryText.text = it.subTitle
                }
            }

            quizSection.featureQuizMcv?.setVisible(value != null)

            // The same fields as above are mapped onto the alternative views. Each safe call does
            // nothing when that view is absent from the binding.
            value?.let {
                quizSection.featureQuizIv?.loadImage(it.backgroundImageUrl.toUri())
                quizSection.featuredQuizIconIv?.loadImage(it.logoUrl.toUri())
                quizSection.featuredQuizTitle?.text = it.title
                quizSection.featuredQuizSubtitle?.text = it.subTitle
            }

        }
    }
}
