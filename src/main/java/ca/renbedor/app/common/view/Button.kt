/*
 * Builds the standard BaseButton variant by inflating ButtonViewBinding into itself and exposing
 * the binding's container, text, image and progress bar as the views BaseButton styles.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import ca.renbedor.app.databinding.ButtonViewBinding

class Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {
    private val binding: ButtonViewBinding =
        ButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * binding is declared above this block, so the layout is inflated before initialize reads the
     * overridden views; swapping their order would reach an uninitialised binding.
     */
    init {
        initialize(attrs)
    }

    override val container: LinearLayout
        get() = binding.container

    override val text: TextView
        get() = binding.text

    override val imageView: ImageView
        get() = binding.imageView

    override val progressBar: ProgressBar
        get() = binding.progressBar
}
