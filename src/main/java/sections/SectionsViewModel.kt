package sections

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model.Result2
import app.model.RulesContent
import app.usecase.RuleSearchUseCase
import javax.inject.Inject

/**
 * Holds the rule search use case of the sections screen and the rule state it observes.
 */
class SectionsViewModel @Inject constructor(
    val useCase: RuleSearchUseCase
) : ViewModel() {

    /**
     * Assigned by the fragment before it is observed.
     */
    lateinit var rulesLiveData: LiveData<Result2<RulesContent>>
}
