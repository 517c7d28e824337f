/*
 * Turns the outcome of loading news filter types into opening the filter screen. On a success
 * result it builds the filter activity intent with the loaded list and starts it through the
 * fragment's filter launcher. Any other outcome is ignored.
 */
package com.garmelia.android.rulesofgolf.common.presentation.news.list

import app.model.NewsFilter
import app.model.Result2 as Result
import com.garmelia.android.rulesofgolf.common.presentation.news.filter.NewsFilterActivity

class NewsFilterResultHandler(private val fragment: NewsFragment) : (Result<List<NewsFilter>>) -> Unit {

    override fun invoke(outcome: Result<List<NewsFilter>>) {
        if (outcome is Result.Success) {
            fragment.filterLauncher.launch(
                NewsFilterActivity.createIntent(
                    fragment.requireContext(),
                    outcome.data as List<NewsFilter>?
                )
            )
        }
    }
}
