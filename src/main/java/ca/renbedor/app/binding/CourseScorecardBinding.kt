/*
 * Data binding adapters for the scorecard table. One rebuilds the header row from a published list
 * of labels, and three style a row's text, background, delimiter and hole badge from its
 * CourseScorecardTableItemStyle. The style adapters share one rule: NORMAL marks a hole row, while
 * any other non-null style marks a sub-total or total. bindHoleStyle is the exception for null,
 * clearing the badge as for totals.
 */
package ca.renbedor.app.binding

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import ca.renbedor.app.R
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemStyle
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher
import kotlin.jvm.JvmStatic

/**
 * The course scorecard table: its header row and the look of hole, sub-total and total rows.
 */
object CourseScorecardBinding {
    /**
     * One label a column; the row is rebuilt each time the header list is published.
     */
    @BindingAdapter("scorecardHeader", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindScorecardHeader(view: LinearLayout, header: Publisher<List<LabelViewModel>>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // A null header publisher binds nothing and leaves the row as it was. Observation is tied
        // to the wrapped lifecycle owner, so updates stop with it.
        header?.observe(lifecycleOwnerWrapper.lifecycleOwner) { labels ->
            view.removeAllViews()
            // Views are removed first, so each emission leaves exactly one TextView per label in
            // list order; three labels give three columns, replacing any earlier ones.
            labels.forEach { label ->
                view.addView(TextView(view.context).also { LabelViewModelBinder.bind(it, label, lifecycleOwnerWrapper) })
            }
        }
    }

    /**
     * Sub-total and total rows get bold text on a grey background; hole rows stay plain.
     */
    @BindingAdapter("scorecardStyle")
    @JvmStatic
    fun bindStyle(view: View, style: CourseScorecardTableItemStyle?) {
        // A null style and NORMAL both count as a hole row; every other style value counts as a
        // total.
        val isTotal = style != null && style != CourseScorecardTableItemStyle.NORMAL
        // A TextView only changes its typeface and any other view only changes its background, so
        // the same attribute can style both cells and row containers.
        if (view is TextView) {
            view.setTypeface(null, if (isTotal) Typeface.BOLD else Typeface.NORMAL)
        } else {
            view.setBackgroundColor(if (isTotal) view.resColor(R.color.white_smoke) else view.resColor(R.color.white))
        }
    }

    /**
     * The space under a row separates the sub-totals and the total from the holes around them.
     */
    @BindingAdapter("scorecardDelimiter")
    @JvmStatic
    fun bindDelimiter(view: View, style: CourseScorecardTableItemStyle?) {
        // Uses the same test as bindStyle: hidden for null and NORMAL, shown for every other
        // style.
        view.isVisible = style != null && style != CourseScorecardTableItemStyle.NORMAL
    }

    /**
     * Only hole rows draw the round background behind their number.
     */
    @BindingAdapter("scorecardHoleStyle")
    @JvmStatic
    fun bindHoleStyle(view: ImageView, style: CourseScorecardTableItemStyle?) {
        // Only NORMAL matches here, so a null style falls into the else branch and clears the
        // image, just as a total row does.
        if (style == CourseScorecardTableItemStyle.NORMAL) {
            view.setImageResource(R.drawable.scorecard_hole_background)
        } else {
            view.setImageDrawable(null)
        }
    }
}
