package app.search

import app.model.Outcome
import com.garmelia.android.rulesofgolf.common.presentation.search.SearchFragment

class SearchOutcomeHandler(private val fragment: SearchFragment) : (Outcome<*>) -> Unit {
    override fun invoke(outcome: Outcome<*>) {
        // Only loading and success change the view. Idle2 and errors leave it as it is.
        when (outcome) {
            Outcome.Idle -> {}
            is Outcome.Error -> {}
            Outcome.Loading -> fragment.showLoading()
            is Outcome.Success -> fragment.showContent()
        }
    }
}
