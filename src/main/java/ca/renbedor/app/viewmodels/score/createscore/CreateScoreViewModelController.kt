/*
 * Runs the score creation screen by setting up the shared score base controller in create mode and
 * owning the editable media list. When it is built, it clears the current score input. It then
 * takes the starting course from navigation data or, if there is none, from the member profile's
 * defaults. Each media edit replaces the whole list in the behavior subject, which the base class
 * also receives as its media publisher. Submitting the score is handed to the create score use
 * case.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.common.FileManager
import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.application.ApplicationUseCase
import ca.renbedor.app.usecase.course.details.CourseDetailsUseCase
import ca.renbedor.app.usecase.healthstats.HealthStatsUseCase
import ca.renbedor.app.usecase.location.LocationPermissionUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.CreateScoreUseCase
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Fixes the create mode settings passed to the base: the translated title and button text, media
 * that can always be edited, and the analytics screen name. The default view model scope runs on
 * the main dispatcher with a SupervisorJob, so one failing child coroutine does not cancel its
 * siblings.
 */
class CreateScoreViewModelController(
        navigationData: CreateScoreNavigationData,
        i18N: I18N,
        dialogFactory: DialogFactory,
        permissionService: PermissionService,
        courseDetailsUseCase: CourseDetailsUseCase,
        private val fileManager: FileManager,
        private val createScoreUseCase: CreateScoreUseCase,
        createScoreInputUseCase: CreateScoreInputUseCase,
        private val locationPermissionUseCase: LocationPermissionUseCase,
        memberProfileUseCase: MemberProfileUseCase,
        applicationUseCase: ApplicationUseCase,
        healthStatsUseCase: HealthStatsUseCase,
        numberFormatter: NumberFormatter,
        uiQueue: TrikotDispatchQueue,
        private val medias: BehaviorSubject<List<Media>> = Publishers.behaviorSubject(emptyList()),
        viewModelScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
        bottomSheetFactory: BottomSheetFactory
) : AbstractScoreViewModelController(
        i18N = i18N,
        dialogFactory = dialogFactory,
        permissionService = permissionService,
        titleText = i18N[KWordTranslation.CREATE_SCORE_TITLE],
        primaryButtonText = i18N[KWordTranslation.CREATE_SCORE_CREATE_SCORE_BUTTON_TITLE],
        mode = AbstractScoreMode.CREATE,
        canEditMedia = just(true),
        mediasPublisher = medias,
        courseDetailsUseCase = courseDetailsUseCase,
        memberProfileUseCase = memberProfileUseCase,
        applicationUseCase = applicationUseCase,
        healthStatsUseCase = healthStatsUseCase,
        createScoreInputUseCase = createScoreInputUseCase,
        numberFormatter = numberFormatter,
        uiQueue = uiQueue,
        analyticScreenName = "postAScore",
        viewModelScope = viewModelScope,
        bottomSheetFactory = bottomSheetFactory,
) {
    init {
        // Clears any score left in the input use case, so the form starts with NoScore rather than
        // a score entered earlier.
        createScoreInputUseCase.currentScore.value = PostScoreData.NoScore
        // A course passed through navigation wins. The profile defaults are read only when it is
        // null, and in that branch the tee comes from the profile as well.
        if (navigationData.courseId != null) {
            selectedCourseId.value = navigationData.courseId
        } else {
            // Takes only the first profile emission whose data is non-null and then stops. The
            // subscription is registered with cancellableManager.
            memberProfileUseCase.currentMemberProfile()
                    .filterNotNull { it.data() }
                    .first()
                    .subscribe(cancellableManager) { memberProfile ->
                        selectedTeeId.value = Optional(memberProfile.defaultTeeId)
                        memberProfile.defaultCourseId?.let { selectedCourseId.value = it }
                    }
        }
    }

    override fun viewAppeared() {
        // Runs the base appearance logic first, then asks for location permission only if the use
        // case finds it is still needed.
        super.viewAppeared()

        locationPermissionUseCase.askForLocationPermissionIfNeeded()
    }

    // Returns the use case's promise unchanged, so the caller sees whether creation succeeded or
    // failed.
    override fun sendData(data: CreateScoreData): Promise<Unit> = createScoreUseCase.createScore(data)

    override fun deleteMedia(media: Media) {
        // Removes every entry with the same uniqueId. Remote media only leave the list, while
        // local media also have their file deleted after the list is updated.
        medias.value = medias.value.orEmpty().filter { it.uniqueId != media.uniqueId }
        if (media is Media.Local) {
            fileManager.deleteFile(media.filePath)
        }
    }

    override fun addPhoto(path: String) {
        // Each new item gets a fresh UUID, which deleteMedia uses to find it, and goes to the
        // front of the list, so the newest media come first. For example, adding a photo to [A, B]
        // gives [photo, A, B].
        medias.value = listOf(Media.Local(Media.Type.IMAGE, UUIDGenerator.generateUUID(), path)) + medias.value.orEmpty()
    }

    override fun addVideo(path: String, thumbnailPath: String) {
        // Works like addPhoto, but stores the thumbnail path together with the video path.
        medias.value = listOf(Media.Local(Media.Type.VIDEO, UUIDGenerator.generateUUID(), path, thumbnailPath)) + medias.value.orEmpty()
    }
}
