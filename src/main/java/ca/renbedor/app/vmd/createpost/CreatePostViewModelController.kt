/*
 * Drives the create-post screen. It keeps the attached media in a behavior subject that feeds the
 * view model built by the factory, and it reacts to dialog results. Adding media opens an action
 * sheet, and the chosen action checks permissions before it opens the camera or gallery or shows a
 * dialog. Deleting takes two steps: deleteMediaConfirmation stores the pending media and shows a
 * dialog, then the DELETE_MEDIA action removes that media and deletes its file when the media is
 * local.
 */
package ca.renbedor.app.vmd.createpost

import ca.renbedor.app.common.FileManager
import ca.renbedor.app.helper.uuid.UUIDGenerator
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Media
import ca.renbedor.app.service.PermissionService
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.MediaNavigationHelpers
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.withAnimation
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues

class CreatePostViewModelController(
    private val i18N: I18N,
    viewModelFactory: VMDViewModelFactory,
    private val dialogFactory: DialogFactory,
    private val permissionService: PermissionService,
    private val fileManager: FileManager
) : VMDBaseViewModelController<CreatePostViewModel, CreatePostNavigationDelegate>() {
    /**
     * Starts empty; new items go to the front, so the newest media is listed first.
     */
    private val medias: BehaviorSubject<List<Media>> = Publishers.behaviorSubject<List<Media>>(listOf())
    /**
     * Holds the media awaiting confirmation; a later confirmation request replaces it, and it is
     * cleared once deleted.
     */
    private var mediaToDelete: Media? = null

    /**
     * The actions are passed as function references, so the view model calls back into this
     * controller to add or delete media.
     */
    override val viewModel: CreatePostViewModelImpl = viewModelFactory.createPost(
        mediasPublisher = medias,
        addMediaAction = ::addMedia,
        deleteMediaAction = ::deleteMediaConfirmation,
        cancellableManager = cancellableManager
    )

    init {
        // Passed as a lambda so the delegate is read at each use; the cast yields null when no
        // delegate of this type is set.
        viewModel.bind(navigationDelegate = { navigationDelegate as? CreatePostNavigationDelegate })
    }

    fun startImportingMedia() {
        // The loading view set here appears with a tween animation, and stopImportingMedia clears
        // it the same way.
        withAnimation(VMDAnimation.Tween()) {
            viewModel.loadingView = LoadingViewContent.buildImportMedia(i18N)
        }
    }

    fun stopImportingMedia() {
        withAnimation(VMDAnimation.Tween()) {
            viewModel.loadingView = null
        }
    }

    /**
     * Action ids not listed here are ignored.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            "ADD_PHOTO_FROM_CAMERA" -> takePictureAction()

            "ADD_MEDIA_FROM_GALLERY" -> openMediaLibraryAction()

            "OPEN_APPLICATION_SETTING" -> navigationDelegate?.navigateToApplicationSetting()

            "DELETE_MEDIA" -> deleteMediaConfirmed()
        }
    }

    /**
     * The helper chooses between opening the camera and showing a dialog based on the permission
     * service; both callbacks go through the current navigation delegate.
     */
    private fun takePictureAction() {
        MediaNavigationHelpers.openCameraOrSettings(
            permissionService = permissionService,
            dialogFactory = dialogFactory,
            uiQueue = VMDDispatchQueues.uiQueue,
            openCamera = { navigationDelegate?.navigateToTakePicture() },
            showDialog = { model -> navigationDelegate?.showDialog(model) }
        )
    }

    private fun openMediaLibraryAction() {
        MediaNavigationHelpers.openPhotoLibraryOrSettings(
            permissionService = permissionService,
            dialogFactory = dialogFactory,
            uiQueue = VMDDispatchQueues.uiQueue,
            openPhotoGallery = { navigationDelegate?.navigateToMediaGallery() },
            showDialog = { model -> navigationDelegate?.showDialog(model) }
        )
    }

    private fun deleteMedia(deleteMedia: Media) {
        // Matches by uniqueId, so every item sharing that id is removed; a null value becomes an
        // empty list.
        medias.value = medias.value
            ?.filter { media -> media.uniqueId != deleteMedia.uniqueId }
            ?: listOf()

        // Only local media carries a file path that can be deleted here.
        if (deleteMedia is Media.Local) {
            fileManager.deleteFile(deleteMedia.filePath)
        }
    }

    fun addPhoto(path: String) {
        val media = Media.Local(
            mediaType = Media.Type.IMAGE,
            uniqueId = UUIDGenerator.generateUUID(),
            filePath = path
        )

        // For example, with [A, B] stored, adding C yields [C, A, B].
        val allNewItems = listOf(media)
            .plus(medias.value ?: listOf())

        medias.value = allNewItems
    }

    fun addVideo(path: String, thumbnailPath: String) {
        val media = Media.Local(
            mediaType = Media.Type.VIDEO,
            uniqueId = UUIDGenerator.generateUUID(),
            filePath = path,
            thumbnailFilePath = thumbnailPath
        )

        val allNewItems = listOf(media)
            .plus(medias.value ?: listOf())

        medias.value = allNewItems
    }

    private fun deleteMediaConfirmed() {
        // Does nothing when no deletion is pending, such as when the dialog action arrives a
        // second time.
        mediaToDelete?.let { media ->
            deleteMedia(media)
            this.mediaToDelete = null
        }
    }

    private fun deleteMediaConfirmation(media: Media) {
        mediaToDelete = media
        navigationDelegate?.showDialog(dialogFactory.deleteMediaDialog().toJson())
    }

    fun addMediaFailed() {
        navigationDelegate?.showToast(
            i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_MEDIA_ERROR],
            ToastStyle.ERROR
        )
    }

    private fun addMedia() {
        navigationDelegate?.showDialog(dialogFactory.addMediaActionSheet().toJson())
    }
}
