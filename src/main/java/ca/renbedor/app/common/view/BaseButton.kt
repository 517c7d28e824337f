/*
 * Provides a LinearLayout-based button whose subclasses supply a container, text, image and
 * progress bar, then call initialize from their init block to apply styled attributes. initialize
 * reads the Button styleable attributes once, recycles the TypedArray, and applies only the ones
 * that were set: text colour, one tint shared by the image and the progress spinner, font, text
 * size and elevation. Because the abstract views come from subclass bindings, initialize must run
 * after the subclass has inflated its layout.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import ca.renbedor.app.R
import com.dralanor.coffeeshop.extensions.setTextPixelSize

abstract class BaseButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val container: LinearLayout
    abstract val text: TextView
    abstract val imageView: ImageView
    abstract val progressBar: ProgressBar

    protected fun initialize(attrs: AttributeSet? = null) {
        var tintColor: ColorStateList? = null
        var textColor: ColorStateList? = null
        var textSize = 0
        var fontId = NO_ID
        var elevation = 0

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.Button, 0, 0).apply {
                try {
                    tintColor = getColorStateList(R.styleable.Button_tintColor)
                    textColor = getColorStateList(R.styleable.Button_textColor)
                    textSize = getDimensionPixelSize(R.styleable.Button_textSize, 0)
                    fontId = getResourceId(R.styleable.Button_font, NO_ID)
                    elevation = getDimensionPixelSize(R.styleable.Button_elevation, 0)
                } finally {
                    // recycle sits in finally so the TypedArray is given back even when a lookup
                    // throws.
                    recycle()
                }
            }
        }

        // Copies the minimum width set on this outer view onto the inner container so the inflated
        // content keeps it.
        container.minimumWidth = this.minimumWidth

        textColor?.apply { text.setTextColor(this) }
        tintColor?.let {
            imageView.imageTintList = it
            progressBar.indeterminateTintList = it
        }
        // NO_ID and 0 act as "attribute absent" here and below, so the view keeps its layout
        // defaults; an explicit 0 text size or elevation is treated the same way.
        if (fontId != NO_ID) {
            text.typeface = ResourcesCompat.getFont(context, fontId)
        }
        if (textSize != 0) {
            text.setTextPixelSize(textSize)
        }
        if (elevation != 0) {
            this.elevation = elevation.toFloat()
        }
    }

    open fun setTextColor(@ColorInt color: Int) {
        text.setTextColor(color)
    }
}
