/*
 * Each call starts a fresh filter-type request with the view model's current filters, turns the
 * resulting flow into LiveData, and passes its emissions to a new NewsFilterResultHandler through
 * observeLiveData.
 */
package com.garmelia.android.rulesofgolf.common.presentation.news.list

import androidx.lifecycle.asLiveData
import app.extensions.observeLiveData

class NewsLoadObserver(private val fragment: NewsFragment) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        with(fragment) {
            observeLiveData(
                viewModel.getNewFilterTypes.execute(viewModel.filters).asLiveData(),
                NewsFilterResultHandler(fragment)
            )
        }
    }
}
