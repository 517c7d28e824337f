/*
 * Renders the featured-quiz entry point from the quiz result view model onto the result screen's
 * featureQuiz card; collect attaches an EntryPointRenderer that updates the card for each emitted
 * value.
 */
package app.home

import androidx.core.net.toUri
import app.extensions.loadImage
import app.extensions.setVisible
import app.databinding.QuizResultBinding
import app.model.EntryPointData
import kotlinx.coroutines.flow.FlowCollector

internal class EntryPointCollector(private val fragment: QuizResultFragment) {
  /**
   * Never returns normally, as the Nothing type declares.
   */
  suspend fun collect(): Nothing =
      fragment.quizResultViewModel.entryPointFlow.collect(EntryPointRenderer(fragment))

  internal class EntryPointRenderer(private val fragment: QuizResultFragment) :
      FlowCollector<EntryPointData?> {
    override suspend fun emit(value: EntryPointData?) {
      with(fragment) {
        with((binding as QuizResultBinding).featureQuiz) {
          // A null value hides the card but leaves its old images and text in place.
          quizCard.setVisible(value != null)
          value?.apply {
            arrowIcon.loadImage(backgroundImageUrl.toUri())
            quizIcon.loadImage(logoUrl.toUri())
            primaryText.text = title
            secondaryText.text = subTitle
          }
        }
      }
    }
  }
}
