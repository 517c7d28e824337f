/*
 * Wraps any view model as the content of a titled facility section, passing the hidden publisher
 * and comparableId through unchanged. A delimiter is shown unless hasDelimiter is set to false.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class MutableFacilityContentSectionViewModel<T : ViewModel>(
    titlePublisher: Publisher<String>,
    content: T,
    isHidden: Publisher<Boolean>,
    override val hasDelimiter: Boolean = true,
    override var comparableId: String
) : MutableViewModel(), FacilityContentSectionViewModel<T> {

    /**
     * Each emitted title is upper-cased with String.uppercase, which uses the root locale, so
     * "Amenities" becomes "AMENITIES".
     */
    override val title: MutableLabelViewModel = label { text = titlePublisher.map(String::uppercase) }
    override val data = content
    override var hidden: Publisher<Boolean> = isHidden
}
