/*
 * Compound view that inflates its yes/no layout into itself and exposes the title, both answer
 * buttons, the enabled container and the disabled answer text for callers to fill in.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ca.renbedor.app.databinding.YesNoViewBinding

class YesNoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout during construction.
     */
    private val binding: YesNoViewBinding = YesNoViewBinding.inflate(LayoutInflater.from(context), this, true)
    val title: TextView = binding.title
    val yesButton: TextView = binding.yesButton
    val noButton: TextView = binding.noButton
    val enabledContainer: ViewGroup = binding.enabledContainer
    val disabledAnswer: TextView = binding.disabledAnswer
}
