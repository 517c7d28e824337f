// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.components.factory

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Builders of the component view models; each runs its closure on the new view model.
 */
class VMDComponents {
    class Text {
        companion object {
            fun empty(cancellableManager: CancellableManager, closure: VMDTextViewModelImpl.() -> Unit = {}): VMDTextViewModelImpl =
                VMDTextViewModelImpl(cancellableManager).apply(closure)

            fun withContent(
                text: String,
                cancellableManager: CancellableManager,
                closure: VMDTextViewModelImpl.() -> Unit = {}
            ): VMDTextViewModelImpl = VMDTextViewModelImpl(cancellableManager).apply {
                this.text = text
                closure()
            }
        }
    }

    class Image {
        companion object {
            fun empty(cancellableManager: CancellableManager, closure: VMDImageViewModelImpl.() -> Unit = {}): VMDImageViewModelImpl =
                VMDImageViewModelImpl(cancellableManager).apply(closure)

            fun withDescriptor(
                descriptor: VMDImageDescriptor,
                cancellableManager: CancellableManager,
                closure: VMDImageViewModelImpl.() -> Unit = {}
            ): VMDImageViewModelImpl = VMDImageViewModelImpl(cancellableManager).apply {
                image = descriptor
                closure()
            }

            fun local(
                image: VMDImageResource,
                cancellableManager: CancellableManager,
                closure: VMDImageViewModelImpl.() -> Unit = {}
            ): VMDImageViewModelImpl = withDescriptor(VMDImageDescriptor.Local(image), cancellableManager, closure)

            fun remote(
                url: String?,
                placeholderImageResource: VMDImageResource = VMDImageResource.None,
                cancellableManager: CancellableManager,
                closure: VMDImageViewModelImpl.() -> Unit = {}
            ): VMDImageViewModelImpl = withDescriptor(VMDImageDescriptor.Remote(url, placeholderImageResource), cancellableManager, closure)
        }
    }

    class Button {
        companion object {
            fun withText(
                text: String,
                cancellableManager: CancellableManager,
                closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}
            ): VMDButtonViewModelImpl<VMDTextContent> = VMDButtonViewModelImpl(cancellableManager, VMDTextContent(text)).apply(closure)

            fun withImage(
                image: VMDImageResource,
                cancellableManager: CancellableManager,
                closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}
            ): VMDButtonViewModelImpl<VMDImageContent> = VMDButtonViewModelImpl(cancellableManager, VMDImageContent(image)).apply(closure)

            fun withTextImage(
                content: VMDTextImagePairContent,
                cancellableManager: CancellableManager,
                closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {}
            ): VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDButtonViewModelImpl(cancellableManager, content).apply(closure)
        }
    }

    class TextField {
        companion object {
            fun empty(cancellableManager: CancellableManager, closure: VMDTextFieldViewModelImpl.() -> Unit = {}): VMDTextFieldViewModelImpl =
                VMDTextFieldViewModelImpl(cancellableManager).apply(closure)

            fun withPlaceholder(
                placeholder: String,
                cancellableManager: CancellableManager,
                closure: VMDTextFieldViewModelImpl.() -> Unit = {}
            ): VMDTextFieldViewModelImpl = VMDTextFieldViewModelImpl(cancellableManager).apply {
                this.placeholder = placeholder
                closure()
            }
        }
    }

    class List {
        companion object {
            fun <E : VMDIdentifiableContent> empty(
                cancellableManager: CancellableManager,
                closure: VMDListViewModelImpl<E>.() -> Unit = {}
            ): VMDListViewModelImpl<E> = VMDListViewModelImpl<E>(cancellableManager).apply(closure)

            fun <E : VMDIdentifiableContent> of(
                vararg elements: E,
                cancellableManager: CancellableManager,
                closure: VMDListViewModelImpl<E>.() -> Unit = {}
            ): VMDListViewModelImpl<E> = VMDListViewModelImpl<E>(cancellableManager).apply {
                this.elements = elements.toList()
                closure()
            }
        }
    }
}
