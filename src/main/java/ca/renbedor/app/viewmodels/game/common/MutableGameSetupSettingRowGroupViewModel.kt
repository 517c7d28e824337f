/*
 * A plain holder for a group of rows. Unless one is passed in, hidden is Publishers.never(), which
 * emits no value, so the group gets no hide signal.
 */
package ca.renbedor.app.viewmodels.game.common

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class MutableGameSetupSettingRowGroupViewModel(
    override val rows: List<GameSetupSettingRowViewModel>,
    override val showBottomDelimiter: Boolean,
    override var hidden: Publisher<Boolean> = Publishers.never(),
    override var comparableId: String
) : MutableViewModel(), GameSetupSettingRowGroupViewModel
