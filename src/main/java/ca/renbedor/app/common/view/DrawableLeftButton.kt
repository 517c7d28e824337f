/*
 * Supplies BaseButton with the views of one concrete layout. The binding inflates into this
 * button, and the overridden properties expose its container, text, image and progress bar for
 * BaseButton to work with.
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
import ca.renbedor.app.databinding.DrawableLeftButtonViewBinding

/**
 * Uses the layout with the drawable to the left of the text; views come from the binding, set
 * before initialize.
 */
class DrawableLeftButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : BaseButton(context, attrs, defStyleAttr) {
    /**
     * Declared before init so the binding exists when initialize reads container, text, image and
     * progress bar.
     */
    private val binding: DrawableLeftButtonViewBinding =
        DrawableLeftButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Passes the XML attributes on so BaseButton can apply them through the overridden views.
        initialize(attrs)
    }

    /**
     * Getters rather than stored values: a stored override would be assigned after this init
     * block, so initialize would find it unset.
     */
    override val container: LinearLayout
        get() = binding.container

    override val text: TextView
        get() = binding.text

    override val imageView: ImageView
        get() = binding.imageView

    override val progressBar: ProgressBar
        get() = binding.progressBar
}
