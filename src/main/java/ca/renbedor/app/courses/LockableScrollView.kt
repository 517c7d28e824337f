/*
 * A NestedScrollView that neither handles nor intercepts touch events while isLocked is true, so
 * touches cannot scroll it. When isLocked is false, both methods defer to NestedScrollView.
 */
package ca.renbedor.app.courses

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

@Suppress("unused")
class LockableScrollView : NestedScrollView {
    private var isLocked = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isLocked) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !isLocked && super.onInterceptTouchEvent(ev)
    }
}
