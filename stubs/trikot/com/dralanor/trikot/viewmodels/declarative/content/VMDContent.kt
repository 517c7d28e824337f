// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.content

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * What a component shows (a text, an image, both...).
 */
interface VMDContent

/**
 * Content that a list can tell apart from the other elements by [identifier].
 */
interface VMDIdentifiableContent : VMDContent {
    val identifier: String
}

/**
 * Makes any [content] identifiable under [id].
 */
data class VMDIdentifiableContentWrapper<C>(val id: String, val content: C) : VMDIdentifiableContent {
    override val identifier: String get() = id
}

data class VMDTextContent(val text: String) : VMDContent

data class VMDImageContent(val image: VMDImageResource) : VMDContent

data class VMDTextImagePairContent(val text: String, val image: VMDImageResource) : VMDContent
