/*
 * Extends a list-item button with a Publisher of its checked state, so observers receive selection
 * changes as they happen.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

import org.reactivestreams.Publisher

interface HoleButtonViewModel: ListItemViewModel, ButtonViewModel {
    val checked : Publisher<Boolean>
}
