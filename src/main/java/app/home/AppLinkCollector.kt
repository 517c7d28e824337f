/*
 * Renders the promoted-app link from the quiz result view model onto the result screen: collect
 * subscribes an AppLinkRenderer, and each emitted value toggles the link text, loads the icon and
 * wires a browser click.
 */
package app.home

import androidx.core.net.toUri
import app.databinding.QuizResultBinding
import app.extensions.setVisible
import app.extensions.loadImage
import app.extensions.openUrlInBrowser
import app.model.AppLinkData
import kotlinx.coroutines.flow.FlowCollector

internal class AppLinkCollector(private val fragment: QuizResultFragment) {
  /**
   * Declared Nothing, so it never returns normally; it ends only by cancellation or an exception.
   */
  suspend fun collect(): Nothing =
      fragment.quizResultViewModel.appLinkFlow.collect(AppLinkRenderer(fragment))

  internal class AppLinkRenderer(private val fragment: QuizResultFragment) :
      FlowCollector<AppLinkData?> {
    override suspend fun emit(value: AppLinkData?) = bindAppLink(value)

    private fun bindAppLink(appLink: AppLinkData?) {
      // A null value leaves the icon as it was; only the link text below is hidden.
      appLink?.apply { (fragment.binding as QuizResultBinding).appIcon?.loadImage(iconUrl.toUri()) }

      with((fragment.binding as QuizResultBinding).appLinkText) {
        setVisible(appLink != null)
        text = appLink?.name
        appLink?.playStoreLink?.let { link -> setOnClickListener { openPlayStore(link) } }
      }
    }

    private fun openPlayStore(link: String) {
      fragment.requireContext().openUrlInBrowser(link)
    }
  }
}
