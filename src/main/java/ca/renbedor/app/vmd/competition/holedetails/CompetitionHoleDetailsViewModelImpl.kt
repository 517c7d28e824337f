/*
 * Builds the hole details screen from one use case stream. Null emissions are dropped, and every
 * field is bound to its own mapping of that same filtered publisher, so each new details value
 * refreshes the whole screen. The image, videoTitle and videoUrl fields are published properties
 * rather than fixed components, so they can appear, change or vanish. Their delegates are
 * registered by name in propertyMapping. Kotlin runs property initializers in declaration order,
 * so every component exists before the init block binds it.
 */
package ca.renbedor.app.vmd.competition.holedetails

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsUseCase
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.components.VMDValueLabelTextImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published

class CompetitionHoleDetailsViewModelImpl(
    holeDetailsUseCase: CompetitionHoleDetailsUseCase,
    closeAction: () -> Unit,
    i18N: I18N,
    cancellableManager: CancellableManager,
) : VMDScreenViewModelImpl(cancellableManager), CompetitionHoleDetailsViewModel {

    override val screenName: String = "tournamentHoleDetails"

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(VMDGolfImageResource.CLOSE_BLACK_BG, cancellableManager)

    /**
     * The delegate is kept as a field so propertyMapping can register it under the key "image";
     * the value stays null until a details value with an imageUrl arrives.
     */
    private val imageDelegate = published<VMDImageViewModel?>(null, this)
    override var image: VMDImageViewModel? by imageDelegate
    /**
     * This always exists and follows each details value's imagePlaceholder, so there is something
     * to show even when image is null.
     */
    override val imagePlaceholder: VMDImageViewModelImpl =
        VMDComponents.Image.empty(cancellableManager)

    override val title: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val descriptionDetails: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    /**
     * The label is translated and uppercased once at construction. The value text is filled later
     * from each details value's par.
     */
    override val leftStatsBox = VMDValueLabelTextImpl(
        value = VMDComponents.Text.empty(cancellableManager),
        label = VMDComponents.Text.withContent(
            i18N.get(KWordTranslation.COMPETITION_STATS_PAR).uppercase(),
            cancellableManager
        )
    )
    /**
     * The label follows the same one-time translation as leftStatsBox. The value comes from yards.
     */
    override val rightStatsBox = VMDValueLabelTextImpl(
        value = VMDComponents.Text.empty(cancellableManager),
        label = VMDComponents.Text.withContent(
            i18N.get(KWordTranslation.COMPETITION_STATS_YARDS).uppercase(),
            cancellableManager
        )
    )
    /**
     * Both this and videoUrl start null. They become non-null together, and only when a details
     * value carries a videoUrl.
     */
    private val videoTitleDelegate = published<VMDTextViewModel?>(null, this)
    override val videoTitle: VMDTextViewModel? by videoTitleDelegate
    private val videoUrlDelegate = published<String?>(null, this)
    override val videoUrl: String? by videoUrlDelegate

    // Registers this screen's published properties by name on top of the inherited ones
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        // Entries are added to a copy, so the inherited map itself is left unchanged. The map is
        // built on first read.
        super.propertyMapping.toMutableMap().also {
            it["image"] = imageDelegate
            it["videoTitle"] = videoTitleDelegate
            it["videoUrl"] = videoUrlDelegate
        }
    }

    init {
        closeButton.action = closeAction

        // The filterNotNull step means a null from the use case never clears the screen. Bindings
        // keep the last non-null details.
        val detailsPublisher = holeDetailsUseCase.holeDetails().filterNotNull()

        imagePlaceholder.bindImage(detailsPublisher.map {
            VMDImageDescriptor.Local(it.imagePlaceholder)
        })

        // A new remote image component is created for each emission, using the hole's placeholder.
        // When imageUrl is null, image is published as null.
        updatePropertyPublisher(this::image, cancellableManager, detailsPublisher.map {
            it.imageUrl?.let { imageUrl ->
                VMDComponents.Image.remote(
                    url = imageUrl,
                    placeholderImageResource = it.imagePlaceholder,
                    cancellableManager = cancellableManager
                )
            }
        })

        title.bindText(
            detailsPublisher.map {
                // The hole number is passed as the "number" argument of the display name
                // translation.
                i18N.t(KWordTranslation.COMPETITION_HOLE_DISPLAY_NAME, "number" to it.number)
            }
        )

        descriptionDetails.bindText(detailsPublisher.map { it.description })

        leftStatsBox.value.bindText(detailsPublisher.map { it.par })
        rightStatsBox.value.bindText(detailsPublisher.map { it.yards })

        // The inner `it` shadows the details value and is unused. The title text is a fixed
        // translation, and only whether it exists depends on videoUrl.
        updatePropertyPublisher(this::videoTitle, cancellableManager, detailsPublisher.map {
            it.videoUrl?.let {
                VMDComponents.Text.withContent(
                    i18N.get(KWordTranslation.COMPETITION_HOLE_DETAILS_VIDEO_TITLE), cancellableManager
                )
            }
        })

        // The raw URL string is published unchanged, null included.
        updatePropertyPublisher(this::videoUrl, cancellableManager, detailsPublisher.map { it.videoUrl })
    }
}
