/*
 * Helpers that build button view models. Three extensions on the Button companion create
 * selectable buttons holding image, text-with-image or text content. A top-level function builds a
 * plain button around a text and image descriptor pair. Each helper constructs the view model from
 * the given content and cancellable manager, runs the optional closure on it, then returns that
 * same instance. Because the closure runs before the return, callers can configure the button, for
 * example by binding its selected state, before anyone else holds a reference.
 */
package ca.renbedor.app.vmd.components

import ca.renbedor.app.vmd.common.VMDTextImageDescriptorPairContent
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

fun VMDComponents.Button.Companion.withImageSelectable(
    imageResource: VMDImageResource,
    cancellableManager: CancellableManager,
    closure: (VMDSelectableButtonViewModelImpl<VMDImageContent>) -> Unit = { }
) : VMDSelectableButtonViewModelImpl<VMDImageContent>
{
    val viewModel = VMDSelectableButtonViewModelImpl<VMDImageContent>(
        content = VMDImageContent(imageResource),
        cancellableManager = cancellableManager
    )

    // The default closure is empty, so skipping it returns the button with only its content set
    // and isSelected still false.
    closure(viewModel)
    return viewModel
}

fun VMDComponents.Button.Companion.withTextImageSelectable(
    text: String,
    imageResource: VMDImageResource,
    cancellableManager: CancellableManager,
    closure: (VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>) -> Unit = { }
) : VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>
{
    val viewModel = VMDSelectableButtonViewModelImpl<VMDTextImagePairContent>(
        content = VMDTextImagePairContent(text, imageResource),
        cancellableManager = cancellableManager
    )

    closure(viewModel)
    return viewModel
}


/**
 * Unlike the two helpers above, this closure takes the button as its receiver, so a configuration
 * block can use members such as bindSelected without naming the button.
 */
fun VMDComponents.Button.Companion.withTextSelectable(
    text: String,
    cancellableManager: CancellableManager,
    closure: VMDSelectableButtonViewModelImpl<VMDTextContent>.() -> Unit = { }
) : VMDSelectableButtonViewModelImpl<VMDTextContent>
{
    val viewModel = VMDSelectableButtonViewModelImpl<VMDTextContent>(
        content = VMDTextContent(text = text),
        cancellableManager = cancellableManager
    )

    closure(viewModel)
    return viewModel
}


fun withTextImage(
    textImage: VMDTextImageDescriptorPairContent,
    cancellableManager: CancellableManager,
    closure: (VMDButtonViewModelImpl<VMDTextImageDescriptorPairContent>) -> Unit = { }
) : VMDButtonViewModelImpl<VMDTextImageDescriptorPairContent>
{
    // The plain button constructor takes the manager first and the content second, the reverse of
    // the selectable button's constructor.
    val viewModel = VMDButtonViewModelImpl<VMDTextImageDescriptorPairContent>(
            cancellableManager,
            textImage
    )

    closure(viewModel)
    return viewModel
}
