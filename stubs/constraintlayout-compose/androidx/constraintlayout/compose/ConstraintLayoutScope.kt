// Stand-in for constraintlayout-compose's scopes: references, their anchors and the constraints a constrainAs block sets.
package androidx.constraintlayout.compose

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** How a constrained child is sized along one axis. */
@Stable
interface Dimension {
    companion object {
        /** As wide (or tall) as the space between its two constraints. */
        val fillToConstraints: Dimension = DimensionSpec(fillToConstraints = true)

        internal val wrapContent: Dimension = DimensionSpec(fillToConstraints = false)
    }
}

internal class DimensionSpec(val fillToConstraints: Boolean) : Dimension

/** A side of a child or of the parent. */
internal enum class Side { START, END, TOP, BOTTOM }

/** A child (or the parent) that constraints can point at. */
@Stable
class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val start = VerticalAnchor(id, Side.START)
    val end = VerticalAnchor(id, Side.END)
    val top = HorizontalAnchor(id, Side.TOP)
    val bottom = HorizontalAnchor(id, Side.BOTTOM)
}

class VerticalAnchor internal constructor(internal val id: Any, internal val side: Side)

class HorizontalAnchor internal constructor(internal val id: Any, internal val side: Side)

/** The references made by one createRefs() call, taken apart with (a, b, c) = createRefs(). */
class ConstrainedLayoutReferences internal constructor(private val scope: ConstraintLayoutScope) {
    private val refs = mutableListOf<ConstrainedLayoutReference>()

    private fun ref(index: Int): ConstrainedLayoutReference {
        while (refs.size <= index) refs += scope.createRef()
        return refs[index]
    }

    operator fun component1() = ref(0)
    operator fun component2() = ref(1)
    operator fun component3() = ref(2)
    operator fun component4() = ref(3)
    operator fun component5() = ref(4)
    operator fun component6() = ref(5)
    operator fun component7() = ref(6)
    operator fun component8() = ref(7)
}

/** One constraint: a side of the child linked to a side of another, with a margin. */
internal class Link(val from: Side, val targetId: Any, val to: Side, val margin: Dp)

/** The receiver of a constrainAs block. */
class ConstrainScope internal constructor(internal val id: Any) {
    internal val links = mutableListOf<Link>()

    val parent = ConstrainedLayoutReference(PARENT_ID)
    val start = VerticalAnchorable(Side.START)
    val end = VerticalAnchorable(Side.END)
    val top = HorizontalAnchorable(Side.TOP)
    val bottom = HorizontalAnchorable(Side.BOTTOM)

    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent

    inner class VerticalAnchorable internal constructor(private val side: Side) {
        fun linkTo(anchor: VerticalAnchor, margin: Dp = 0.dp) {
            links.removeAll { it.from == side }
            links += Link(side, anchor.id, anchor.side, margin)
        }
    }

    inner class HorizontalAnchorable internal constructor(private val side: Side) {
        fun linkTo(anchor: HorizontalAnchor, margin: Dp = 0.dp) {
            links.removeAll { it.from == side }
            links += Link(side, anchor.id, anchor.side, margin)
        }
    }

    internal companion object {
        val PARENT_ID = Any()
    }
}

/** The receiver of ConstraintLayout's content. */
class ConstraintLayoutScope internal constructor() {
    private var nextId = 0

    /** Called at the start of each composition, so a child keeps its reference across recompositions. */
    internal fun reset() {
        nextId = 0
    }

    fun createRef(): ConstrainedLayoutReference = ConstrainedLayoutReference(nextId++)

    fun createRefs(): ConstrainedLayoutReferences = ConstrainedLayoutReferences(this)

    /** Constrains this child with [constrainBlock] under [ref]. */
    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainAsModifier(ref.id, constrainBlock))
}

internal class ConstrainAsModifier(
    val id: Any,
    val constrainBlock: ConstrainScope.() -> Unit,
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsModifier

    override fun equals(other: Any?) = other is ConstrainAsModifier && other.id == id && other.constrainBlock === constrainBlock

    override fun hashCode() = id.hashCode()
}
