package definitioninfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.model.DefinitionContent
import app.model.LinkContent
import app.model.Result2 as Outcome
import app.usecase.ResolveLinkUseCase
import app.usecase.ValidateCodeUseCase
import javax.inject.Inject

class ExplanationViewModel @Inject constructor(private val getDefinitionByCodename: ValidateCodeUseCase, private val getLinkContentById: ResolveLinkUseCase) : ViewModel() {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var definitions: LiveData<Outcome<app.model.DefinitionContent>>

    /**
     * Points [definitions] at the entry [codeName]; the fragment observes it right after. Each call
     * converts a new flow from the use case.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeValidateCode(codeName: String, clarificationMode: Boolean) {
        definitions = getDefinitionByCodename
            .execute(ValidateCodeUseCase.InputParameters(codeName, clarificationMode))
            .asLiveData() as LiveData<Outcome<DefinitionContent>>
    }

    /**
     * Not cached: each call converts a new flow from the use case, so repeated calls resolve the
     * link again.
     */
    internal fun observeLinkContent(linkId: String): LiveData<Outcome<app.model.LinkContent?>> = getLinkContentById.execute(linkId).asLiveData()
}
