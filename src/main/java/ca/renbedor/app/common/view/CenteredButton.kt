/*
 * Gives BaseButton a centered layout by inflating CenteredButtonViewBinding into itself; each
 * override returns the matching child of that binding for BaseButton to style.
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
import ca.renbedor.app.databinding.CenteredButtonViewBinding

class CenteredButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {
    private val binding: CenteredButtonViewBinding =
        CenteredButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * initialize runs here, after the binding property above has inflated the layout, because the
     * overridden getters read from that binding.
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
