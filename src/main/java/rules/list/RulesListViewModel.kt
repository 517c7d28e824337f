/*
 * Injected holder for two rule use cases and a rules outcome LiveData, which must be assigned
 * before any read.
 */
package rules.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Result2
import app.model.Rule
import app.usecase.GetRuleUseCase
import app.usecase.RulesUseCase2
import javax.inject.Inject

class RulesListViewModel @Inject constructor(
    val getRulesByEdition: GetRuleUseCase,
    val getCommitteeSubRules: RulesUseCase2
) : ViewModel() {

    lateinit var rulesOutcome: LiveData<Result2<List<Rule>>>

}
