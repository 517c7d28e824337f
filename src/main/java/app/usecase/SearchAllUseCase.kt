package app.usecase

import app.model.NewsItem
import app.repository.ItemDao
import app.repository.ResultDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * A use case that returns the news item with the given code name, its videos filled in by
 * RulesDetailLambda.
 */
class SearchAllUseCase @Inject constructor(
    val newsRepository: ItemDao,
    val videosRepository: ResultDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase2<String, NewsItem?>(dispatcher) {

    override fun createFlow(parameters: String): Flow<NewsItem?> = RulesDetailLambda(this, parameters)()
}
