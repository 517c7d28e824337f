// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.resources

import android.content.Context
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * Turns the app's image resources into drawable ids.
 */
interface ImageViewModelResourceProvider {
    /**
     * The drawable id of [resource], or null when this provider doesn't know it.
     */
    fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int?
}

/**
 * Holds the app's image resource provider.
 */
object ImageViewModelResourceManager {
    var provider: ImageViewModelResourceProvider = object : ImageViewModelResourceProvider {
        override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? = null
    }
}
