/*
 * Table contract, generic over its row type: a publisher of header labels plus a list view model
 * of rows of type T.
 */
package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface TableViewModel<T: ListItemViewModel> : ViewModel {
    val header: Publisher<List<LabelViewModel>>
    val items: ListViewModel<T>
}
