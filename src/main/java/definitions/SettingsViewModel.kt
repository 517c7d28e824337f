package definitions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.translations.TextProvider
import app.usecase.TextUseCase
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val getSettingsContentByType: TextUseCase,
    val textProvider: TextProvider
) : ViewModel() {
    /**
     * Starts holding Unit, so an observer attached later receives one value straight away; posting
     * Unit again re-fires it.
     */
    val refreshTrigger: MutableLiveData<Unit> = MutableLiveData(Unit)
}
