/*
 * Runs the all-news use case and feeds each result to AllNewsCollector.
 */
package app.news

class LoadAllNewsAction(private val viewModel: NewsViewModel) {
    suspend operator fun invoke() {
        viewModel.getAllNews.execute(Unit).collect(AllNewsCollector(viewModel))
    }
}
