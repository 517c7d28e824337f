/*
 * Shows a member's handicap history as a horizontally scrollable line chart. The first time the
 * device is turned sideways, a hint animation can slide the chart back and forth. The view model
 * controller is built from the serialized launch extras. Its graph points reach updateGraphData,
 * which turns them into indexed entries with date labels, while the styling methods set up the
 * chart once in onCreate. startAnimation runs at most once per activity instance, guarded by
 * isFirstLoad, and only when the controller says the hint is due. animate then chains viewport
 * jobs and reports completion back to the controller.
 */
package ca.renbedor.app.profile

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.core.content.res.ResourcesCompat
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelActivity
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.databinding.HandicapHistoryActivityBinding
import ca.renbedor.app.usecase.member.handicaphistory.HandicapHistoryGraphDataPoint
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModel
import ca.renbedor.app.viewmodels.profile.handicaphistory.MemberHandicapHistoryViewModelController
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.jobs.AnimatedMoveViewJob
import com.github.mikephil.charting.utils.MPPointD
import com.dralanor.trikot.streams.reactive.observe
import java.text.DecimalFormat
import kotlin.math.abs

class HandicapHistoryActivity :
    BaseViewModelActivity<BaseNavigationDelegate, MemberHandicapHistoryViewModel>(),
    BaseNavigationDelegate {
    companion object {

        /**
         * animate stops and restores touch once animationNumber reaches this count, giving two
         * full round trips.
         */
        const val SCROLLABLE_CONTENT_ANIMATION_COUNT = 2
        /**
         * The hint scrolls between these two chart x-values, in index units.
         */
        const val SCROLLABLE_CONTENT_START_X_VALUE = 0f
        const val SCROLLABLE_CONTENT_END_X_VALUE = 0.5f

        /**
         * The serialized string is turned into the extras bundle here, and extraSerializedData
         * reads it back when the controller is built.
         */
        fun intent(context: Context, serializedData: String): Intent {
            val memberHandicapHistoryCoordinates = serializedData.bundle
            return Intent(
                context,
                HandicapHistoryActivity::class.java
            ).putExtras(memberHandicapHistoryCoordinates)
        }
    }

    override val viewModelController: MemberHandicapHistoryViewModelController by lazy {
        getViewModelController(
            MemberHandicapHistoryViewModelController::class,
            extraSerializedData
        )
    }

    override val binding: HandicapHistoryActivityBinding by lazy {
        HandicapHistoryActivityBinding.inflate(layoutInflater)
    }

    /**
     * The first startAnimation call sets this to false, and every later call then does nothing.
     */
    internal var isFirstLoad: Boolean = true

    private var orientationListener: OrientationEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        styleGraph()

        // Start the scroll hint animation when the device is turned sideways
        val listener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {

                // Orientation is reported in degrees. The 240..300 range only counts while
                // isFirstLoad, but 60..120 always passes through; startAnimation itself ignores
                // repeated calls.
                if ((isFirstLoad && orientation in 240..300) ||
                    (orientation in 60..120)
                ) {
                    startAnimation()
                }
            }
        }
        listener.enable()
        // Kept so onDestroy can disable the sensor listener.
        orientationListener = listener

        viewModelController.viewModel.graphData.observe(this@HandicapHistoryActivity) { values ->
            updateGraphData(values)
        }

        // Each emission makes the chart recompute from its current data and redraw.
        viewModelController.viewModel.contentViewModel.hidden.observe(this@HandicapHistoryActivity) { hidden ->
            binding.graph.apply {
                notifyDataSetChanged()
                refreshDrawableState()
                invalidate()
            }
        }
    }

    override fun onDestroy() {
        // Disabling before super stops orientation callbacks from reaching a destroyed activity.
        orientationListener?.disable()
        orientationListener = null
        super.onDestroy()
    }

    private fun updateGraphData(values: List<HandicapHistoryGraphDataPoint>) {
        // An empty list leaves whatever data the chart already shows.
        if (values.isEmpty()) {
            return
        }

        // A single entry sits at x = 0, so fixing the maximum at 0.1 gives the axis a nonzero
        // span. With more points, the maximum is computed from the data again.
        if (values.size == 1) {
            binding.graph.xAxis.axisMaximum = 0.1f
        } else {
            binding.graph.xAxis.resetAxisMaximum()
        }

        val dates = ArrayList<String>().apply {
            values.forEach { add(it.date) }
        }

        // x is the list index, so entry i lines up with dates[i]. Both the axis formatter and the
        // marker rely on this.
        val handicapValues = ArrayList<Entry>().apply {
            values.forEachIndexed { index, value ->
                add(Entry(index.toFloat(), value.handicap))
            }
        }

        binding.graph.isHorizontalScrollBarEnabled = true
        binding.graph.xAxis.valueFormatter = XAxisValueFormatter(dates)
        binding.graph.axisLeft.valueFormatter = YAxisValueFormatter()
        binding.graph.axisLeft.valueFormatter = YAxisValueFormatter()

        val dataSet = LineDataSet(handicapValues, "").apply {
            setHighLightColor(getColor(android.R.color.transparent))
        }
        styleDataSet(dataSet)
        val lineData = LineData(dataSet)
        binding.graph.data = lineData

        // BEGIN - Draw a marker when a point is selected on the graph
        binding.graph.marker = HandicapHistoryMarkerView(this@HandicapHistoryActivity, dates)
        // END - Draw a marker when a point is selected on the graph

        binding.graph.setVisibleXRangeMinimum(5.5f)
        // With the minimum and maximum both at 5.5, the window always spans 5.5 index units, such
        // as x 0 to 5.5, showing six points. It then starts at the first entry.
        binding.graph.setVisibleXRangeMaximum(5.5f)
        binding.graph.moveViewToX(0f)

        binding.graph.notifyDataSetChanged()
        binding.graph.invalidate()
    }

    internal fun startAnimation() {
        if (isFirstLoad) {
            isFirstLoad = false
            // The hint runs only when the controller's result succeeds with true. It starts after
            // a 300 ms delay, and touch stays disabled so drags cannot fight the viewport jobs.
            viewModelController.showShowAnimationForScrollableContent().onSuccess { success ->
                if (success) {
                    binding.graph.postDelayed({
                        binding.graph.isTouchEnabled = false

                        animate(SCROLLABLE_CONTENT_END_X_VALUE, 0)
                    }, 300)
                }
            }
        }
    }

    /**
     * Recursion trace from startAnimation: animate(0.5, 0) moves to 0.5, then animate(0, 0) moves
     * to 0, then animate(0.5, 1) and animate(0, 1) repeat the trip. The final animate(0.5, 2) hits
     * the count, snaps the view to 0, marks the hint as shown and re-enables touch.
     */
    fun animate(xValue: Float, animationNumber: Int) {
        if (animationNumber == SCROLLABLE_CONTENT_ANIMATION_COUNT) { // We already did 2 iterations
            binding.graph.moveViewToX(0f)
            viewModelController.markAnimationForScrollableContentShowed()
            binding.graph.isTouchEnabled = true
            return
        }

        // The job starts from the chart values currently at the top-left corner of the content
        // area.
        val valuesByTouchPoint = binding.graph.getValuesByTouchPoint(
            binding.graph.viewPortHandler.contentLeft(),
            binding.graph.viewPortHandler.contentTop(),
            YAxis.AxisDependency.LEFT
        )

        val axisRange = binding.graph.axisLeft.mAxisRange
        // This is the visible y-span: the full left-axis range divided by the current vertical
        // zoom. The job targets half of it.
        val scaleY = axisRange / binding.graph.viewPortHandler.scaleY

        val animation =
            object : AnimatedMoveViewJob(
                binding.graph.viewPortHandler,
                xValue,
                0f + scaleY / 2f,
                binding.graph.getTransformer(YAxis.AxisDependency.LEFT),
                binding.graph,
                valuesByTouchPoint.x.toFloat(),
                valuesByTouchPoint.y.toFloat(),
                500
            ) {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (xValue == SCROLLABLE_CONTENT_START_X_VALUE) {
                        animate(SCROLLABLE_CONTENT_END_X_VALUE, animationNumber + 1)
                    } else {
                        animate(SCROLLABLE_CONTENT_START_X_VALUE, animationNumber)
                    }
                }
            }

        binding.graph.addViewportJob(animation)
        // Returns the pooled point once its x and y have been copied into the job as floats.
        MPPointD.recycleInstance(valuesByTouchPoint)
    }

    private fun styleGraph() {
        with(binding.graph) {
            legend.isEnabled = false
            setDragEnabled(true)
            isDoubleTapToZoomEnabled = false
            isHighlightPerDragEnabled = false
            isHighlightPerTapEnabled = true
            description.isEnabled = false
            isScaleEnabled = false
            setPinchZoom(false)
            setBackgroundColor(getColor(R.color.white))
            minOffset = 0f
            // Extra offsets are given as left, top, right, bottom, so only the right edge has no
            // margin.
            setExtraOffsets(15f, 15f, 0f, 15f)
        }

        binding.graph.xAxis.apply {
            // Leaves space after the last entry on the x-axis, and none before the first.
            spaceMax = 0.8f
            spaceMin = 0f
        }

        binding.graph.axisLeft.apply {
            xOffset = 10f
        }

        binding.graph.xAxis.apply {
            yOffset = 10f
        }

        styleGraphXAxis()
        styleGraphYAxis()
    }

    private fun styleGraphXAxis()  {
        binding.graph.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            this.textSize = 13f
            this.textColor = getColor(R.color.black)
            typeface = ResourcesCompat.getFont(this@HandicapHistoryActivity, R.font.helveticaneue)
            // vertical grid lines
            gridLineWidth = 1f
            gridColor = getColor(R.color.lilyGrey)

            labelRotationAngle = 0f
            labelCount = 10
            // Granularity stops labels from appearing at fractional x-values, which toInt() in the
            // formatter would map to the same date.
            isGranularityEnabled = true
            setDrawAxisLine(false)
        }
    }

    private fun styleGraphYAxis() {
        binding.graph.axisRight.isEnabled = false

        binding.graph.axisLeft.apply {
            this.textColor = getColor(R.color.black)
            this.textSize = 13f
            typeface = ResourcesCompat.getFont(this@HandicapHistoryActivity, R.font.helveticaneue)

            // horizontal grid lines
            gridLineWidth = 1f
            gridColor = getColor(R.color.lilyGrey)
        }
    }

    private fun styleDataSet(dataSet: LineDataSet) {
        with(dataSet) {
            color = getColor(R.color.lightRed)
            lineWidth = 2f
            circleRadius = 4f
            circleHoleRadius = 3f
            circleHoleColor = getColor(R.color.lightRed)
            fillColor = getColor(R.color.lightRed)

            // 0.06 × 255 = 15.3, truncated to an alpha of 15.
            fillAlpha = (0.06f * 255).toInt()

            mode = LineDataSet.Mode.CUBIC_BEZIER

            // A white circle of radius 4 around a red hole of radius 3 draws each point as a thin
            // white ring.
            setCircleColor(getColor(R.color.white))

            setDrawValues(false)

            setDrawFilled(true)
        }
    }

    class XAxisValueFormatter(private val dates: List<String>): ValueFormatter() {

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The value is truncated to an index. Outside the list it falls back to the number,
            // e.g. 7.0 with five dates gives "7.0".
            return dates.getOrNull(value.toInt()) ?: value.toString()
        }
    }

    class YAxisValueFormatter: ValueFormatter() {
        private val decimalFormat  = DecimalFormat("#0.0")

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // Negative handicaps get a leading plus and their absolute value, e.g. -3.2 gives
            // "+3.2". Others keep one decimal, e.g. 12 gives "12.0".
            return if (value < 0) {
                "+${decimalFormat.format(abs(value))}"
            } else {
                decimalFormat.format(value).toString()
            }
        }
    }

}
