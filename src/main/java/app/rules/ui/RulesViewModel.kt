package app.rules.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Result2 as Result
import app.model.RulesContent
import app.usecase.ResolveLinkUseCase
import app.usecase.RuleSearchUseCase
import javax.inject.Inject

/**
 * Holds the use cases that load a rule with its sub-rules and resolve the content behind a link.
 */
class RulesViewModel @Inject constructor(
    val getRuleAndSubRulesByEditionAndCodeName: RuleSearchUseCase,
    val getLinkContentById: ResolveLinkUseCase
) : ViewModel() {

    /**
     * Must be assigned before it is observed; reading it uninitialized throws.
     */
    lateinit var ruleState: LiveData<Result<RulesContent>>
}
