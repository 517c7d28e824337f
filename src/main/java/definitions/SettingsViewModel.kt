/*
 * Serves legal page text as LiveData that can be reloaded. Setting refreshTrigger makes every
 * stream from getSettingsContent start a new use case call, and switchMap stops observing the
 * previous call's LiveData.
 */
package definitions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.model.LegalPage
import app.model.Result2
import app.translations.TextProvider
import app.usecase.TextUseCase
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
    private val getSettingsContentByType: TextUseCase,
    val textProvider: TextProvider
) : ViewModel() {
    /**
     * Starts out holding Unit, so the first observer triggers a load without any explicit call.
     * Setting Unit again reloads every page stream.
     */
    val refreshTrigger: MutableLiveData<Unit> = MutableLiveData(Unit)

    /** The text of a legal page, read again each time [refreshTrigger] fires. */
    fun getSettingsContent(page: LegalPage): LiveData<Result2<Any>> =
        refreshTrigger.switchMap { getSettingsContentByType(page).asLiveData() }
}
