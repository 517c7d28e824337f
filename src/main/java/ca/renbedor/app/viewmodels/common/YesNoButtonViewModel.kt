package ca.renbedor.app.viewmodels.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import org.reactivestreams.Publisher

/** 
 * A ViewModel with a button with a switch behaviour between yes and no.
 */
interface YesNoButtonViewModel : ButtonViewModel {
    /**
     * A null value means neither yes nor no has been picked.
     */
    val input: Publisher<Boolean?>
    val style: Publisher<YesNoButtonStyle>
    /**
     * Text of the chosen option, or null while input is null.
     */
    val selectedValue: Publisher<String?>
    val yesChoice: Publisher<String>
    val noChoice: Publisher<String>
    fun setInput(value: Boolean)
}
