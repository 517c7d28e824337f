// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.resource

/**
 * An image bundled with the app; ImageViewModelResourceManager's provider turns it into a drawable.
 */
interface TrikotImageResource {
    companion object {
        val none: TrikotImageResource get() = NoTrikotImageResource
    }
}

/**
 * The absence of an image.
 */
object NoTrikotImageResource : TrikotImageResource

/**
 * Another name of [TrikotImageResource].
 */
typealias ImageResource = TrikotImageResource
