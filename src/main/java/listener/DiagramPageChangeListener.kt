/*
 * Passes the ViewPager's newly selected page index, starting at 0, to the activity's counter; the
 * base class leaves the scroll and state callbacks empty.
 */
package listener

import androidx.viewpager.widget.ViewPager
import com.garmelia.android.rulesofgolf.common.presentation.diagram.FullScreenDiagramActivity

/**
 * Keeps the full-screen diagram counter on the selected page.
 */
class DiagramPageChangeListener(
    private val activity: FullScreenDiagramActivity
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.updateCounter(position)
    }
}
