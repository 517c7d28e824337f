// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.mutable

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/**
 * A view model whose properties are set by assigning new publishers.
 */
open class MutableViewModel : ViewModel {
    override var hidden: Publisher<Boolean> = PropertyFactory.create(false)
    override var alpha: Publisher<Float> = PropertyFactory.create(1f)
    override var backgroundColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var action: Publisher<ViewModelAction> = PropertyFactory.create(ViewModelAction.none)

    // The setters in function form, as the callers write them (same as assigning the property).

    @JvmName("setHiddenPublisher")
    fun setHidden(hidden: Publisher<Boolean>) {
        this.hidden = hidden
    }

    @JvmName("setActionPublisher")
    fun setAction(action: Publisher<ViewModelAction>) {
        this.action = action
    }
}

open class MutableLabelViewModel : MutableViewModel(), LabelViewModel {
    override var text: Publisher<String> = PropertyFactory.create("")
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var richText: Publisher<RichText?> = PropertyFactory.create(null)

    @JvmName("setTextPublisher")
    fun setText(text: Publisher<String>) {
        this.text = text
    }
}

open class MutableButtonViewModel : MutableLabelViewModel(), ButtonViewModel {
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())
    override var tintColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())
    override var backgroundImageResource: Publisher<StateSelector<TrikotImageResource>> = PropertyFactory.create(StateSelector())

    @JvmName("setSelectedPublisher")
    fun setSelected(selected: Publisher<Boolean>) {
        this.selected = selected
    }

    @JvmName("setImageResourcePublisher")
    fun setImageResource(imageResource: Publisher<StateSelector<TrikotImageResource>>) {
        this.imageResource = imageResource
    }
}

/**
 * Gives the image flows of an image view of a given size.
 */
typealias ImageFlowProvider = (width: ImageWidth, height: ImageHeight) -> Publisher<ImageFlow>

open class MutableImageViewModel(var imageFlowProvider: ImageFlowProvider) : MutableViewModel(), ImageViewModel {
    override var imageState: ImageState = ImageState.NONE

    override fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> = imageFlowProvider(width, height)
}

/**
 * The same image flow whatever the view's size: the image at [url], else [imageResource].
 */
fun simpleImageFlowProvider(
    url: String? = null,
    placeholderImageResource: TrikotImageResource? = null,
    imageResource: TrikotImageResource? = null,
    backgroundColor: Color? = null,
    errorResource: TrikotImageResource? = null
): ImageFlowProvider = { _, _ ->
    Publishers.behaviorSubject<ImageFlow>(
        SimpleImageFlow(
            imageResource = imageResource,
            placeholderImage = errorResource ?: placeholderImageResource,
            loadingImage = placeholderImageResource,
            backgroundColor = backgroundColor,
            imageUrl = url
        )
    )
}

open class MutableListItemViewModel : MutableViewModel(), ListItemViewModel

open class MutableListViewModel<T : ListItemViewModel> : MutableViewModel(), ListViewModel<T> {
    override var elements: Publisher<List<T>> = PropertyFactory.create(emptyList())

    fun setElements(elements: List<T>) {
        this.elements = PropertyFactory.create(elements)
    }

    @JvmName("setElementsPublisher")
    fun setElements(elements: Publisher<List<T>>) {
        this.elements = elements
    }
}

open class MutableInputTextViewModel : MutableViewModel(), InputTextViewModel {
    override val userInput: BehaviorSubject<String> = PropertyFactory.create("")
    override var placeholderText: Publisher<String> = PropertyFactory.create("")
    override var inputType: Publisher<InputTextType> = PropertyFactory.create(InputTextType.TEXT)
    override var textColor: Publisher<Color> = PropertyFactory.never()
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
    override var editorAction: Publisher<InputTextEditorAction> = PropertyFactory.never()

    override fun setUserInput(value: String) {
        if (userInput.value != value) userInput.value = value
    }
}
