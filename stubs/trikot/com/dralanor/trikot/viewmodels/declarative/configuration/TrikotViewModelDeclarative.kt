// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.configuration

import android.content.Context
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/**
 * Turns the app's image resources into drawable ids.
 */
interface VMDImageProvider {
    /**
     * The drawable id of [resource], or null when this provider doesn't know it.
     */
    fun resourceIdForResource(resource: VMDImageResource, context: Context): Int?
}

/**
 * Settings of the declarative view models.
 */
object TrikotViewModelDeclarative {
    private var provider: VMDImageProvider? = null

    val imageProvider: VMDImageProvider
        get() = provider ?: throw IllegalStateException("TrikotViewModelDeclarative.initialize was not called")

    fun initialize(imageProvider: VMDImageProvider) {
        provider = imageProvider
    }
}
