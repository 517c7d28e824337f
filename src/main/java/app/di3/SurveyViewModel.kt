/*
 * Injected view model that exposes three of its constructor use cases as public properties, which
 * the collector classes call execute on, along with an events flow.
 */
package app.di3

import androidx.lifecycle.ViewModel
import app.usecase.GetSurveyStatusUseCase
import app.usecase.GetSurveysUseCase
import app.usecase.ObserveSurveyUseCase
import app.usecase.SurveyFlow
import app.usecase.VersionConfig
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SurveyViewModel @Inject constructor(
    incrementSurveyAppLaunchCounterUseCase: GetSurveysUseCase,
    checkShowSurveyUseCase: ObserveSurveyUseCase,
    updateSurveyDismissTimeUseCase: GetSurveyStatusUseCase,
    markSurveyAsShownUseCase: SurveyFlow,
    checkAppRequiresUpdate: VersionConfig,
) : ViewModel() {

    /**
     * The channel is created here and only its receiving side is kept; receiveAsFlow hands each
     * value to just one collector.
     */
    val events = Channel<Boolean>().receiveAsFlow()

    /**
     * DismissTimeCollector reads this property under this name.
     */
    val updateDismissTimeUseCase = updateSurveyDismissTimeUseCase
    val markSurveyAsShownUseCase = markSurveyAsShownUseCase
    val checkAppRequiresUpdate = checkAppRequiresUpdate
}
