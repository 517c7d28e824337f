/*
 * Plugs a KeyboardAwareDelegate into ConstraintLayout's measure pass, while the layout itself
 * measures as usual.
 */
package ca.renbedor.app.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import ca.renbedor.app.common.KeyboardAwareDelegate

/**
 * ConstraintLayout that hands each measure pass to a KeyboardAwareDelegate before measuring, so the
 * delegate can tell when the soft keyboard opens or closes.
 */
class KeyboardAwareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created with this view at construction, so the delegate exists before the first measure.
     */
    private val keyboardAwareDelegate = KeyboardAwareDelegate(this)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called before super, so the delegate sees the incoming specs before the children are
        // measured against them.
        keyboardAwareDelegate.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
