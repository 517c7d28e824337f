// Stand-in for constraintlayout-compose's ConstraintLayout (not served here): lays children out by their constrainAs constraints, solved by the served constraintlayout-core solver.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Optimizer
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure

@Suppress("DEPRECATION")
@Composable
fun ConstraintLayout(
    modifier: Modifier = Modifier,
    content: @Composable ConstraintLayoutScope.() -> Unit,
) {
    val scope = remember { ConstraintLayoutScope() }
    val measurePolicy = remember { ConstraintMeasurePolicy() }
    // The solver may measure a child more than once (wrap, then the solved size).
    MultiMeasureLayout(
        modifier = modifier,
        content = {
            scope.reset()
            scope.content()
        },
        measurePolicy = measurePolicy,
    )
}

private class ConstraintMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val container = ConstraintWidgetContainer()
        val placeables = HashMap<Measurable, Placeable>()
        val widgets = measurables.map { measurable ->
            ConstraintWidget().also {
                it.companionWidget = measurable
                container.add(it)
            }
        }
        val widgetsById = HashMap<Any, ConstraintWidget>()
        measurables.forEachIndexed { index, measurable ->
            (measurable.parentData as? ConstrainAsModifier)?.let { widgetsById[it.id] = widgets[index] }
        }

        measurables.forEachIndexed { index, measurable ->
            val widget = widgets[index]
            val data = measurable.parentData as? ConstrainAsModifier ?: return@forEachIndexed
            val scope = ConstrainScope(data.id).apply(data.constrainBlock)
            widget.horizontalDimensionBehaviour = scope.width.behaviour()
            widget.verticalDimensionBehaviour = scope.height.behaviour()
            for (link in scope.links) {
                val target = if (link.targetId === ConstrainScope.PARENT_ID) container else widgetsById[link.targetId] ?: continue
                widget.connect(anchorType(link.from), target, anchorType(link.to), link.margin.roundToPx())
            }
        }

        container.measurer = object : BasicMeasure.Measurer {
            override fun measure(widget: ConstraintWidget, measure: BasicMeasure.Measure) {
                val measurable = widget.companionWidget as? Measurable ?: return
                val useGiven = measure.measureStrategy != BasicMeasure.Measure.SELF_DIMENSIONS
                val (minWidth, maxWidth) = bounds(measure.horizontalBehavior, measure.horizontalDimension, useGiven, constraints.maxWidth)
                val (minHeight, maxHeight) = bounds(measure.verticalBehavior, measure.verticalDimension, useGiven, constraints.maxHeight)
                val placeable = measurable.measure(Constraints(minWidth, maxWidth, minHeight, maxHeight))
                placeables[measurable] = placeable
                measure.measuredWidth = placeable.width
                measure.measuredHeight = placeable.height
                val baseline = placeable[FirstBaseline]
                measure.measuredHasBaseline = baseline != androidx.compose.ui.layout.AlignmentLine.Unspecified
                measure.measuredBaseline = if (measure.measuredHasBaseline) baseline else 0
            }

            override fun didMeasures() = Unit
        }

        val widthMode = selfMode(constraints.hasFixedWidth, constraints.hasBoundedWidth)
        val heightMode = selfMode(constraints.hasFixedHeight, constraints.hasBoundedHeight)
        container.horizontalDimensionBehaviour =
            if (widthMode == BasicMeasure.EXACTLY) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        container.verticalDimensionBehaviour =
            if (heightMode == BasicMeasure.EXACTLY) DimensionBehaviour.FIXED else DimensionBehaviour.WRAP_CONTENT
        val widthSize = if (widthMode == BasicMeasure.UNSPECIFIED) 0 else constraints.maxWidth
        val heightSize = if (heightMode == BasicMeasure.UNSPECIFIED) 0 else constraints.maxHeight
        container.width = widthSize
        container.height = heightSize
        container.minWidth = constraints.minWidth
        container.minHeight = constraints.minHeight
        container.optimizationLevel = Optimizer.OPTIMIZATION_STANDARD
        container.updateHierarchy()
        container.measure(container.optimizationLevel, widthMode, widthSize, heightMode, heightSize, 0, 0, 0, 0)

        val width = constraints.constrainWidth(container.width)
        val height = constraints.constrainHeight(container.height)
        return layout(width, height) {
            measurables.forEachIndexed { index, measurable ->
                val widget = widgets[index]
                var placeable = placeables[measurable]
                if (placeable == null || placeable.width != widget.width || placeable.height != widget.height) {
                    placeable = measurable.measure(Constraints.fixed(widget.width.coerceAtLeast(0), widget.height.coerceAtLeast(0)))
                }
                placeable.place(widget.x, widget.y)
            }
        }
    }

    private fun Dimension.behaviour(): DimensionBehaviour =
        if ((this as DimensionSpec).fillToConstraints) DimensionBehaviour.MATCH_CONSTRAINT else DimensionBehaviour.WRAP_CONTENT

    /** Start and end are left and right, or the other way round right to left. */
    private fun MeasureScope.anchorType(side: Side): ConstraintAnchor.Type = when (side) {
        Side.TOP -> ConstraintAnchor.Type.TOP
        Side.BOTTOM -> ConstraintAnchor.Type.BOTTOM
        Side.START -> if (layoutDirection == LayoutDirection.Rtl) ConstraintAnchor.Type.RIGHT else ConstraintAnchor.Type.LEFT
        Side.END -> if (layoutDirection == LayoutDirection.Rtl) ConstraintAnchor.Type.LEFT else ConstraintAnchor.Type.RIGHT
    }

    /** The child's min and max along one axis for what the solver asks. */
    private fun bounds(behaviour: DimensionBehaviour, dimension: Int, useGiven: Boolean, parentMax: Int): Pair<Int, Int> =
        when (behaviour) {
            DimensionBehaviour.FIXED -> dimension.coerceAtLeast(0).let { it to it }
            DimensionBehaviour.MATCH_PARENT -> if (parentMax == Constraints.Infinity) 0 to parentMax else parentMax to parentMax
            DimensionBehaviour.MATCH_CONSTRAINT ->
                if (useGiven) dimension.coerceAtLeast(0).let { it to it } else 0 to parentMax
            else -> 0 to parentMax
        }

    private fun selfMode(fixed: Boolean, bounded: Boolean): Int = when {
        fixed -> BasicMeasure.EXACTLY
        bounded -> BasicMeasure.AT_MOST
        else -> BasicMeasure.UNSPECIFIED
    }
}
