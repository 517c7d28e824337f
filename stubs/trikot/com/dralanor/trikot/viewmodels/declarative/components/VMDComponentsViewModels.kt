// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.components

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardAutoCapitalization
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardType
import com.dralanor.trikot.viewmodels.declarative.properties.VMDProgressDetermination
import com.dralanor.trikot.viewmodels.declarative.properties.VMDTextContentType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A piece of text.
 */
interface VMDTextViewModel : VMDViewModel {
    val text: String
}

/**
 * An image, local or remote.
 */
interface VMDImageViewModel : VMDViewModel {
    val image: VMDImageDescriptor
}

/**
 * A tappable control showing [content].
 */
interface VMDButtonViewModel<C : VMDContent> : VMDViewModel {
    val content: C
    val isEnabled: Boolean
    val actionBlock: () -> Unit
}

/**
 * An ordered list of identifiable elements.
 */
interface VMDListViewModel<out E : VMDIdentifiableContent> : VMDViewModel {
    val elements: List<E>
}

/**
 * An editable text.
 */
interface VMDTextFieldViewModel : VMDViewModel {
    val text: String
    val placeholder: String
    val isEnabled: Boolean
    val keyboardType: VMDKeyboardType
    val keyboardReturnKeyType: VMDKeyboardReturnKeyType
    val autoCorrect: Boolean
    val autoCapitalization: VMDKeyboardAutoCapitalization
    val contentType: VMDTextContentType?

    /**
     * The text as the view shows it, from the stored [text].
     */
    val formatText: (String) -> String
        get() = { it }

    /**
     * Called by the view when the user edits the text.
     */
    fun onValueChange(value: String)

    /**
     * Called by the view when the return key is tapped.
     */
    fun onReturnKeyTap()
}

/**
 * A loading indicator.
 */
interface VMDLoadingViewModel : VMDViewModel {
    val isLoading: Boolean
}

/**
 * A progress indicator; a null determination means indeterminate.
 */
interface VMDProgressViewModel : VMDViewModel {
    val determination: VMDProgressDetermination?
}
