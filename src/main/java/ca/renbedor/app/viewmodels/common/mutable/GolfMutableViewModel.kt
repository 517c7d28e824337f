/*
 * Base view model whose hidden state comes from a publisher supplied at construction.
 */
package ca.renbedor.app.viewmodels.common.mutable

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

open class GolfMutableViewModel(override var hidden: Publisher<Boolean>) : MutableViewModel()
