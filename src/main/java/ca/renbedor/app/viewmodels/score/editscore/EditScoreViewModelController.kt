/*
 * Drives the edit-score screen by reusing the shared score form in EDIT mode with an editing use
 * case behind it. The constructor hands the base controller a translated title and button label,
 * whether media can be edited, and the media stream. Then init copies the score being edited into
 * the form's state once. Submitting and media changes pass straight to the editing use case.
 */
package ca.renbedor.app.viewmodels.score.editscore

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.editingscore.EditScoreUseCase
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.viewmodels.score.createscore.AbstractScoreMode
import ca.renbedor.app.viewmodels.score.createscore.AbstractScoreViewModelController
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.update

/**
 * The default viewModelScope runs on the main dispatcher with a SupervisorJob, and a caller may
 * pass another scope.
 */
class EditScoreViewModelController(
    i18N: I18N,
    dialogFactory: DialogFactory,
    permissionService: PermissionService,
    courseDetailsUseCase: CourseDetailsUseCase,
    private val editScoreUseCase: EditScoreUseCase,
    memberProfileUseCase: MemberProfileUseCase,
    applicationUseCase: ApplicationUseCase,
    healthStatsUseCase: HealthStatsUseCase,
    createScoreInputUseCase: CreateScoreInputUseCase,
    numberFormatter: NumberFormatter,
    uiQueue: TrikotDispatchQueue,
    viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
    bottomSheetFactory: BottomSheetFactory
) : AbstractScoreViewModelController(
    i18N,
    dialogFactory,
    permissionService,
    i18N[KWordTranslation.EDIT_SCORE_TITLE],
    i18N[KWordTranslation.EDIT_SCORE_EDIT_SCORE_BUTTON_TITLE],
    AbstractScoreMode.EDIT,
    editScoreUseCase.canEditMedias(),
    editScoreUseCase.medias().filterValue(),
    courseDetailsUseCase,
    memberProfileUseCase,
    applicationUseCase,
    healthStatsUseCase,
    createScoreInputUseCase,
    numberFormatter,
    uiQueue,
    "editPostAScore",
    viewModelScope,
    bottomSheetFactory
) {

    init {
        try {
            // Only the first emitted score is applied, so later emissions cannot overwrite the
            // user's changes to the form; the subscription is tied to cancellableManager.
            editScoreUseCase.editingScore.first().subscribe(cancellableManager) { editScore ->
                internalState.update {
                    // A missing round type becomes RoundType.NO_SELECTION; the fields not listed
                    // keep their current values.
                    it.copy(
                        isPlayedAlone = editScore.isPlayedAlone,
                        isTournament = editScore.isTournament,
                        selectedRoundType = editScore.roundType ?: RoundType.NO_SELECTION,
                        selectedDate = editScore.date,
                        scoreVisibility = editScore.visibility,
                    )
                }
                // Tee, score and course go into the base controller's own flows rather than into
                // internalState.
                selectedTeeId.value = Optional(editScore.teeId)
                currentScoreData.value = editScore.score
                selectedCourseId.value = editScore.courseId
            }
        } catch (ex: Exception) {
            // An exception thrown while subscribing, or by the callback if it runs during that
            // call, is only printed, and the form keeps the values it already had.
            println("Unable to load score data: ${ex.message}")
        }
    }

    /**
     * Submission goes straight to the editing use case, and its promise is returned unchanged.
     */
    override fun sendData(data: CreateScoreData): Promise<Unit> = editScoreUseCase.submitScore(data)

    /**
     * Removal is delegated to the editing use case, and no local list changes here.
     */
    override fun deleteMedia(media: Media) {
        editScoreUseCase.removeMedia(media)
    }

    override fun addPhoto(path: String) {
        editScoreUseCase.addLocalMedia(Media.Type.IMAGE, path)
    }

    /**
     * Videos pass a thumbnail path along with the file path, while addPhoto passes only the path.
     */
    override fun addVideo(path: String, thumbnailPath: String) {
        editScoreUseCase.addLocalMedia(Media.Type.VIDEO, path, thumbnailPath)
    }
}
