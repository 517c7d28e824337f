/*
 * Declares a label view model that also exposes its hidden flag, text and color as plain values.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.Color

interface LabelRawValuesViewModel : LabelViewModel {
    val rawHidden: Boolean?
    val rawText: String
    val rawTextColor: Color?
}
