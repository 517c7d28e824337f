package app.newdetails

import androidx.lifecycle.ViewModel
import app.usecase.ResolveLinkUseCase
import app.usecase.SearchAllUseCase
import javax.inject.Inject

/**
 * Both use cases are injected but never stored or called, so this model holds no state.
 */
class NewDetailsViewModel @Inject constructor(
    getNewContentByCodename: SearchAllUseCase,
    getLinkContentById: ResolveLinkUseCase
) : ViewModel() {

}
