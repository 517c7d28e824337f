/*
 * Holds the news screen's state: all news in a state flow, filtered news in live data, and an
 * onboarding flag. loadNews picks between the two news paths by whether filters were applied.
 * Collectors and actions elsewhere write straight into the public mutable holders, so those fields
 * are shared state written from several classes rather than private backing fields.
 */
package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.FilterNewsResults
import app.model.NewsFilter
import app.model.NewsResults
import app.model.Result2
import app.usecase.CategoryListUseCase
import app.usecase.LoadLanguagesUseCase
import app.usecase.ListFlowUseCase
import app.usecase.PreferenceLongUseCase
import app.usecase.ReviewDueUseCase
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NewsViewModel @Inject constructor(
    val getAllNews: LoadLanguagesUseCase,
    val getNewFilterTypes: CategoryListUseCase,
    val getFilteredNews: ListFlowUseCase,
    val showNotificationsOnboarding: ReviewDueUseCase,
    val updateNotificationsOnboardingLastShownDate: PreferenceLongUseCase
) : ViewModel() {

    /**
     * Starts as Loading2 until the first result arrives.
     */
    val newsState = MutableStateFlow<Result2<NewsResults>>(Result2.Loading2)
    val news: StateFlow<Result2<NewsResults>> = newsState

    /**
     * Filled by FilteredNewsCollector from the last successful result; a non-empty list makes
     * loadNews re-run filtering instead of loading everything.
     */
    val filters = mutableListOf<NewsFilter>()

    val mutableFilteredNews = MutableLiveData<Result2<FilterNewsResults>>()
    val filteredNews: LiveData<Result2<FilterNewsResults>> = mutableFilteredNews

    val mutableOnboardingShown = MutableStateFlow(false)
    val onboardingShown: StateFlow<Boolean> = mutableOnboardingShown

    private var filterJob: Job? = null

    fun loadNews() {
        // filterNews is passed this same list, which FilteredNewsCollector later clears and
        // refills.
        if (filters.isNotEmpty()) filterNews(filters)
        else viewModelScope
            .launch { LoadAllNewsAction(this@NewsViewModel).invoke() }
    }

    /**
     * Each call cancels the previous collection before launching another, so only the latest
     * query emits.
     */
    fun filterNews(filters: List<NewsFilter>) {
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            getFilteredNews.execute(filters).collect(FilteredNewsCollector(this@NewsViewModel))
        }
    }

    /**
     * Starts watching whether the notifications onboarding is due; [onboardingShown] follows it.
     */
    fun observeOnboardingAction() {
        viewModelScope.launch { ObserveOnboardingAction(this@NewsViewModel)() }
    }
}
