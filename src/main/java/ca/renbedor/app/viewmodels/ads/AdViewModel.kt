/*
 * Describes an ad list cell: which ad unit and size to request, its targeting key-values, a title
 * label and a loading-failure hook.
 */
package ca.renbedor.app.viewmodels.ads

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface AdViewModel : ListItemViewModel {
    val adUnitId: String
    val adSize: AdSize
    val targetingProperties: Map<String, String>
    val title: LabelViewModel
    fun loadingFailed()
}
