/*
 * Exposes the rules use case's flow, run with Unit, as LiveData created lazily on the first read
 * of liveRules.
 */
package app.repository2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.usecase.RulesUseCase
import javax.inject.Inject

class RulesViewModel @Inject constructor(
        val getAllRulesWithClarifications: RulesUseCase
) : ViewModel() {
    val liveRules by lazy { getAllRulesWithClarifications.execute(Unit).asLiveData() }
}
