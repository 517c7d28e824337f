// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.properties

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * An image flow: [imageResource], or the image at [imageUrl] with [loadingImage] (or
 * [placeholderImage]) shown while it loads and [placeholderImage] when it fails.
 */
class SimpleImageFlow(
    override val imageResource: TrikotImageResource? = null,
    val placeholderImage: TrikotImageResource? = null,
    val loadingImage: TrikotImageResource? = null,
    val backgroundColor: Color? = null,
    val imageUrl: String? = null
) : ImageFlow {
    override val url: String? get() = imageUrl
    override val placeholderImageResource: TrikotImageResource? get() = loadingImage ?: placeholderImage
    override val tintColor: Color? get() = backgroundColor
    override val onSuccess: Publisher<ImageFlow>? get() = null
    override val onError: Publisher<ImageFlow>?
        get() = placeholderImage?.let { just<ImageFlow>(SimpleImageFlow(imageResource = it, backgroundColor = backgroundColor)) }
}
