// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

/**
 * A view's state as publishers; the binders set the view from them for as long as its lifecycle
 * lasts.
 */
interface ViewModel {
    val hidden: Publisher<Boolean>
    val alpha: Publisher<Float>
    val backgroundColor: Publisher<StateSelector<Color>>
    val action: Publisher<ViewModelAction>
}

interface LabelViewModel : ViewModel {
    val text: Publisher<String>
    val textColor: Publisher<StateSelector<Color>>

    /**
     * When it emits a rich text, it is shown in place of [text].
     */
    val richText: Publisher<RichText?>
}

interface ButtonViewModel : LabelViewModel {
    val enabled: Publisher<Boolean>
    val selected: Publisher<Boolean>
    val imageResource: Publisher<StateSelector<TrikotImageResource>>
    val tintColor: Publisher<StateSelector<Color>>
    val backgroundImageResource: Publisher<StateSelector<TrikotImageResource>>
}

data class ImageWidth(val value: Int)

data class ImageHeight(val value: Int)

/**
 * What an image view shows: the image at [url] (with [placeholderImageResource] while it loads),
 * else [imageResource]. [onSuccess] and [onError] give the flow that follows the loading.
 */
interface ImageFlow {
    val url: String?
    val imageResource: TrikotImageResource?
    val placeholderImageResource: TrikotImageResource?
    val tintColor: Color?
    val onSuccess: Publisher<ImageFlow>?
    val onError: Publisher<ImageFlow>?
}

interface ImageViewModel : ViewModel {
    /**
     * The image flows for a view of this size.
     */
    fun imageFlow(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow>

    /**
     * Set by the view once the image loaded or failed.
     */
    var imageState: ImageState
}

/**
 * An element of a list; lists tell the elements apart by [comparableId].
 */
interface ListItemViewModel : ViewModel {
    val comparableId: String
        get() = System.identityHashCode(this).toString()

    /**
     * Whether [other] shows the same thing as this element (the view then needs no new binding).
     */
    fun haveTheSameContent(other: ListItemViewModel): Boolean = this === other

    /**
     * Whether [other] is the same element as this one (same [comparableId]), its content changed
     * or not.
     */
    fun isTheSame(other: ListItemViewModel): Boolean = comparableId == other.comparableId
}

interface ListViewModel<T : ListItemViewModel> : ViewModel {
    val elements: Publisher<List<T>>
}

interface InputTextViewModel : ViewModel {
    /**
     * The text to show; the view writes the user's edits back through [setUserInput].
     */
    val userInput: Publisher<String>
    val placeholderText: Publisher<String>
    val inputType: Publisher<InputTextType>
    val textColor: Publisher<Color>
    val enabled: Publisher<Boolean>
    val editorAction: Publisher<InputTextEditorAction>

    /**
     * Called by the view with each edit of the text.
     */
    fun setUserInput(value: String)
}
