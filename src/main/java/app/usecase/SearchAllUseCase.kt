package app.usecase

import app.model.SectionType
import app.repository.ItemDao
import app.repository.ResultDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * A use case that searches the news and videos of the App for the given search term.
 */
class SearchAllUseCase @Inject constructor(
    val newsRepository: ItemDao,
    val videosRepository: ResultDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase2<String, List<HomeContent>>(dispatcher) {

    /**
     * Emits exactly one list per search term. Nothing is emitted again when the underlying data
     * changes later.
     */
    override fun createFlow(parameters: String): Flow<List<HomeContent>> {
        return flow {
            try {
                // Inside coroutineScope, a failure in any async query cancels the other queries.
                // The failure is then rethrown to the catch below.
                coroutineScope {
                    // A blank term starts no queries and yields an empty list.
                    if (parameters.isNotBlank()) {
                        val searchNews =
                            async { newsRepository.itemsForIdsSuspending(parameters, searchAllowed = true) }
                        val searchVideos = async { videosRepository.queryResults(SectionType.APP_VIDEO, emptyList(), parameters) }
                        val searchExpertVideos = async { videosRepository.queryResults(SectionType.APP_EXPERT_ZONE, emptyList(), parameters) }
                        val searchLanguageVideos = async { languageRepository.queryLanguageLessonStates(SectionType.APP_LANGUAGE_VIDEO) }

                        // emit an initial result
                        emit(
                            embedHome(
                                searchNews.await(),
                                searchVideos.await(),
                                searchExpertVideos.await(),
                                searchLanguageVideos.await(),
                                searchLanguageVideos.await()
                            )
                        )
                    } else {
                        // emit empty result
                        emit(emptyList())
                    }
                }
            } catch (e: Exception) {
                // Every exception is logged and turned into an empty list, so collectors never
                // receive an error from this flow.
                Timber.e(e)
                // emit empty result as error state
                emit(emptyList())
            }
        }
    }
}
