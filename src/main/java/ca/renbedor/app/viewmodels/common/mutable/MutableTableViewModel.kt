/*
 * Wraps a header row of labels and a list of items for TableViewModel, passing both through
 * unchanged and adding no logic of its own.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.TableViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class MutableTableViewModel<T : ListItemViewModel>(
    override val header: Publisher<List<LabelViewModel>>,
    override val items: ListViewModel<T>
) : MutableViewModel(),
    TableViewModel<T>
