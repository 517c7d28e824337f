/*
 * An image is either a local path, which may be null, or a remote image view model.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

sealed interface LocalRemoteImage {
    data class Locale(val path: String?) : LocalRemoteImage
    data class Remote(val viewModel: VMDImageViewModel) : LocalRemoteImage
}
