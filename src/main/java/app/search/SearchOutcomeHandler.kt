package app.search

import app.model.Result2 as Outcome
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

class SearchOutcomeHandler(private val fragment: SearchFragment) : (Outcome<*>) -> Unit {
    override fun invoke(outcome: Outcome<*>) {
        // Only loading (a new load or one keeping the shown items) and success change the view.
        // Idle and errors leave it as it is.
        when (outcome) {
            Outcome.Idle -> {}
            is Outcome.Error -> {}
            Outcome.Loading, Outcome.Loading2 -> fragment.showLoading()
            is Outcome.Success -> fragment.showContent()
        }
    }
}
