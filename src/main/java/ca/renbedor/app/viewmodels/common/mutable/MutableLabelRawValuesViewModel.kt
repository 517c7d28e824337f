/*
 * Label view model built from plain values that also exposes those raw values. The text is emitted
 * once, while hidden and text color fall back to publishers that never emit when their raw value
 * is null.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.viewmodels.common.LabelRawValuesViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

class MutableLabelRawValuesViewModel(
    override val rawText: String,
    override val rawHidden: Boolean? = null,
    override val rawTextColor: Color? = null
) : MutableLabelViewModel(), LabelRawValuesViewModel {
    override var text: Publisher<String> = just(rawText)
    /**
     * A null rawHidden gives Publishers.never(), so no hidden value is ever emitted.
     */
    override var hidden: Publisher<Boolean> = rawHidden?.let { just(it) } ?: Publishers.never()
    /**
     * A non-null color is wrapped in a StateSelector built from that single color.
     */
    override var textColor: Publisher<StateSelector<Color>> = rawTextColor?.let { just(StateSelector(rawTextColor)) }
        ?: Publishers.never()
}
