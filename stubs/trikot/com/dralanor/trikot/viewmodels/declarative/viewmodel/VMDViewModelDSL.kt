// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

// Component builders for use inside a view model: the components share its cancellable manager.

fun VMDViewModelImpl.text(text: String = "", closure: VMDTextViewModelImpl.() -> Unit = {}): VMDTextViewModelImpl =
    VMDComponents.Text.withContent(text, cancellableManager, closure)

fun VMDViewModelImpl.localImage(image: VMDImageResource, closure: VMDImageViewModelImpl.() -> Unit = {}): VMDImageViewModelImpl =
    VMDComponents.Image.local(image, cancellableManager, closure)

fun VMDViewModelImpl.remoteImage(
    url: String?,
    placeholderImageResource: VMDImageResource = VMDImageResource.None,
    closure: VMDImageViewModelImpl.() -> Unit = {}
): VMDImageViewModelImpl = VMDComponents.Image.remote(url, placeholderImageResource, cancellableManager, closure)

fun VMDViewModelImpl.buttonWithText(
    text: String,
    action: () -> Unit = {},
    closure: VMDButtonViewModelImpl<VMDTextContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(text, cancellableManager) {
    setAction(action)
    closure()
}

fun VMDViewModelImpl.buttonWithImage(
    image: VMDImageResource,
    closure: VMDButtonViewModelImpl<VMDImageContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDImageContent> = VMDComponents.Button.withImage(image, cancellableManager, closure)

fun VMDViewModelImpl.buttonWithTextImage(
    text: String,
    image: VMDImageResource,
    closure: VMDButtonViewModelImpl<VMDTextImagePairContent>.() -> Unit = {}
): VMDButtonViewModelImpl<VMDTextImagePairContent> =
    VMDComponents.Button.withTextImage(VMDTextImagePairContent(text, image), cancellableManager, closure)

fun <E : VMDIdentifiableContent> VMDViewModelImpl.list(closure: VMDListViewModelImpl<E>.() -> Unit = {}): VMDListViewModelImpl<E> =
    VMDComponents.List.empty(cancellableManager, closure)
