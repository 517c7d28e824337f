/*
 * Runs the round submission use case and feeds each reported progress value into a debounced
 * progress indicator. When the upload finishes, it navigates back with a serialized result.
 * Progress reports write to a behavior subject, and the indicator turns each value into a
 * determination. Success wraps the repository outcome, while errors map to specific or generic
 * result kinds. Both outcomes are dispatched onto the UI queue, and the navigation delegate is
 * fetched only at that point; if it is null by then, no navigation happens.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.roundsubmitprogress.RoundSubmitProgressUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RoundSubmitProgressViewModelImpl(
    i18N: I18N,
    private val uiQueue: TrikotDispatchQueue,
    private val roundSubmitProgressUseCase: RoundSubmitProgressUseCase,
    override val cancellableManager: CancellableManager
): VMDScreenViewModelImpl(cancellableManager), RoundSubmitProgressViewModel {

    /**
     * Holds the latest progress reported by the use case. It starts at 0.0 so a subscriber gets a
     * value at once.
     */
    private val progressValue = Publishers.behaviorSubject(0.0)

    override val screenName = "roundSummaryProgress"
    override val icon = localImage(VMDGolfImageResource.UPLOAD_ICON)
    override val title = text(i18N.get(KWordTranslation.ROUND_SUMMARY_UPLOAD_TITLE))
    override val subTitle = text(i18N.get(KWordTranslation.ROUND_SUMMARY_UPLOAD_MESSAGE))
    override val progress = VMDProgressViewModelImpl(cancellableManager).apply {
        // Debounce keeps only settled values: a value reaches the indicator only after 100 ms with
        // no newer one, so a quick burst of reports shows just the last.
        bindDetermination(progressValue.map { VMDProgressDetermination(it.toFloat()) }.debounce(100.toDuration(DurationUnit.MILLISECONDS)))
    }

    fun startUpload(navigationDelegate: () -> RoundSubmitProgressNavigationDelegate?) {
        // Progress callbacks write the subject directly; only the success and error handlers are
        // moved onto the UI queue.
        roundSubmitProgressUseCase.submitRound { progressValue.value = it }.onSuccess {
            uiQueue.dispatch {
                navigationDelegate()?.navigateBack(
                    RoundSubmitProgressViewModelController.ROUND_SUBMIT_PROGRESS_RESULT,
                    RoundSubmitBackData(RoundSubmitProgressResult.Success(it)).toJson(),
                    true
                )
            }
        }.onError { error ->
            uiQueue.dispatch {
                // Invalid adjusted gross score and duplicate score errors get their own result
                // kinds; every other error becomes GenericError.
                val result = when (error) {
                    is CreateScoreErrors.InvalidADJGrossScoreError -> {
                        RoundSubmitBackData(RoundSubmitProgressResult.InvalidADJGrossScore).toJson()
                    }

                    is CreateScoreErrors.DuplicateScoreError -> {
                        RoundSubmitBackData(RoundSubmitProgressResult.DuplicateScore).toJson()
                    }

                    else -> {
                        RoundSubmitBackData(RoundSubmitProgressResult.GenericError).toJson()
                    }
                }
                navigationDelegate()?.navigateBack(
                    RoundSubmitProgressViewModelController.ROUND_SUBMIT_PROGRESS_RESULT,
                    result,
                    true
                )
            }

        }
    }
}
