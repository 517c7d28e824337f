/*
 * Error view model whose child components are created with defaults as soon as it is constructed.
 * The companion's build then overwrites the icon image, title text and button content, and adds a
 * message component only when message text is supplied. All children share the cancellable manager
 * passed to the constructor.
 */
package ca.renbedor.app.vmd.components

import ca.renbedor.app.resource.VMDGolfImageResource
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

class VMDErrorViewModelImpl(cancellableManager: CancellableManager): VMDViewModelImpl(cancellableManager = cancellableManager), VMDErrorViewModel {

    /**
     * Declared as a var so build can attach a text view model after construction; without a
     * message it stays null.
     */
    override var message: VMDTextViewModel? = null
    override val icon: VMDImageViewModelImpl =
            VMDComponents.Image.local(VMDGolfImageResource.GENERIC_ERROR_VIEW_ICON, cancellableManager = cancellableManager)
    override val title: VMDTextViewModelImpl =
            VMDComponents.Text.empty(cancellableManager)
    /**
     * The button starts with an empty label and no image until build assigns its real content.
     */
    override val button: VMDButtonViewModelImpl<VMDTextImagePairContent> =
            VMDComponents.Button.withTextImage(VMDTextImagePairContent("", VMDImageResource.none), cancellableManager)

    companion object {

        // The icon parameter defaults to the same resource the icon field starts with, so omitting
        // it keeps the generic error icon.
        fun build(
            icon: VMDGolfImageResource = VMDGolfImageResource.GENERIC_ERROR_VIEW_ICON,
            title: String,
            message: String? = null,
            buttonLabel: String,
            cancellableManager: CancellableManager
        ): VMDErrorViewModelImpl {
            val viewModel = VMDErrorViewModelImpl(cancellableManager)
            // The resource is wrapped in a local image descriptor, which replaces the icon's
            // initial image.
            viewModel.icon.image = VMDImageDescriptor.Local(icon)
            viewModel.title.text = title
            // A message component is only created for non-null text; an empty string still creates
            // a component.
            if (message != null)
                viewModel.message = VMDComponents.Text.withContent(message, cancellableManager)

            // The label is always paired with the right-arrow image, whatever icon was passed in.
            viewModel.button.content =
                    VMDTextImagePairContent(
                            buttonLabel,
                            VMDGolfImageResource.BUTTON_RIGHT_ARROW
                    )

            return viewModel
        }
    }
}
