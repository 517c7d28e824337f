/*
 * Holds two boolean StateFlows for the UI: whether expert mode is on, and whether the advanced
 * mode dialog has been shown. Every use-case call returns a flow of Result2 values, which is
 * collected in viewModelScope and passed to updateExpertMode or updateAdvanceModeShown. Those
 * handlers ignore Idle and loading states, map Error to false and copy Success data. Reading the
 * expert flag starts at construction, and when it reports false the dialog flag is read as well.
 */
package app.expertmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Result2
import app.usecase.SettingsUseCase2 as GetIsExpertModeEnabledUseCase
import app.usecase.ObserveSettingsUseCase as IsAdvancedModeAlertDialogShownUseCase
import app.usecase.SettingsFlowUseCase as SetAdvanceModeShownUseCase
import app.usecase.UpdateSettingsUseCase as SetExpertModeUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ExpertModeViewModel @Inject constructor(
    private val isExpertModeEnabled: GetIsExpertModeEnabledUseCase,
    val setExpertModeUseCase: SetExpertModeUseCase,
    private val isAdvancedModeDialogShown: IsAdvancedModeAlertDialogShownUseCase,
    val setAdvanceModeShown: SetAdvanceModeShownUseCase,
) : ViewModel() {

    private val expertModeEnabledState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    val expertModeEnabled: StateFlow<Boolean> =
        expertModeEnabledState

    /**
     * Starts true, so until a result arrives the dialog counts as already shown.
     */
    private val advanceModeShownState: MutableStateFlow<Boolean> =
        MutableStateFlow(true)

    val advanceModeShown: StateFlow<Boolean> =
        advanceModeShownState

    init {
        observeExpertMode()
    }

    private fun observeExpertMode() {
        viewModelScope.launch {
            isExpertModeEnabled.execute(Unit).collectLatest {
                updateExpertMode(it)
            }
        }
    }

    /**
     * Stores the expert mode flag; [expertModeEnabled] follows the stored value.
     */
    fun setExpertMode(enabled: Boolean) {
        // The use case's results go through updateExpertMode, so the state changes only when it
        // emits Success or Error.
        viewModelScope.launch { SetExpertModeCollector(this@ExpertModeViewModel, enabled)() }
    }

    /**
     * Records that the advanced mode dialog was shown; [advanceModeShown] follows it.
     */
    fun observeAdvanceModeShown() {
        viewModelScope.launch { ObserveAdvanceModeShown(this@ExpertModeViewModel)() }
    }

    fun updateAdvanceModeShown(result: Result2<Boolean>) {
        when (result) {
            Result2.Idle, Result2.Loading, Result2.Loading2 -> Unit
            is Result2.Error -> {
                advanceModeShownState.value = false
            }
            is Result2.Success -> {
                advanceModeShownState.value = result.data
            }
        }
    }

    fun updateExpertMode(result: Result2<Boolean>) {
        when (result) {
            // Idle and loading states keep the previous value instead of resetting it.
            Result2.Idle, Result2.Loading, Result2.Loading2 -> Unit
            is Result2.Error -> {
                expertModeEnabledState.value = false
            }
            is Result2.Success -> {
                val isEnabled = result.data
                expertModeEnabledState.value = isEnabled
                // With expert mode off, find out whether the advanced mode dialog was already shown
                if (!isEnabled) {
                    viewModelScope.launch {
                        isAdvancedModeDialogShown.execute(Unit).collectLatest {
                            updateAdvanceModeShown(it)
                        }
                    }
                }
            }
        }
    }
}
