/*
 * Reads what a screen shows, for tests and snapshot files. visibleTexts walks the window's views
 * depth first, taking TextView text and, in each Compose root, the texts of the unmerged semantics
 * tree. scrolledTexts adds the texts found while each vertically scrollable Compose list is paged
 * through with its ScrollBy action, then sends the list back to its top. write draws the window
 * once, records the activity class and the scrolled texts, and saves the bitmap only when native
 * graphics is on.
 */
package ca.renbedor.app.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Test helper: what a screen shows, as text (views and Compose), and as a PNG of the window when
 * Robolectric draws with native graphics (-Drobolectric.graphicsMode=NATIVE).
 */
object StartScreen {

    /**
     * Texts come back in tree order, with a Compose root's texts before those of its child views,
     * and repeats are kept.
     */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            // A Text property can hold several strings, and each non-blank one is kept.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
            // A hidden view model's content (alpha 0, its semantics cleared) stays in the unmerged tree: it is not shown.
            if (!node.config.isClearingSemantics) node.children.forEach { semantics(it) }
        }
        fun walk(view: View) {
            // isShown also checks the ancestors, so a hidden parent skips its whole subtree.
            if (!view.isShown) return
            (view as? ViewRootForTest)?.let { semantics(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /**
     * The texts the screen shows while its Compose lists are scrolled through, a page at a time
     * (each text once); the lists are back at their top afterwards.
     */
    fun scrolledTexts(activity: Activity): List<String> {
        // A LinkedHashSet keeps first-seen order and drops repeats, so a row seen on two pages is
        // listed once.
        val texts = LinkedHashSet(visibleTexts(activity))
        fun scrollables(view: View): List<SemanticsNode> {
            if (!view.isShown) return emptyList()
            fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
            val own = (view as? ViewRootForTest)?.let { root ->
                nodes(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            }.orEmpty()
            return own + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { scrollables(g.getChildAt(it)) } }.orEmpty())
        }
        for (list in scrollables(activity.window.decorView)) {
            // Lists with no vertical range, such as horizontal ones, are not paged.
            val range = list.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: continue
            val scrollBy = list.config[SemanticsActions.ScrollBy].action!!
            var pages = 0
            // At most 50 pages per list. pages grows even when the range check fails, so it ends
            // at 1 only if no scroll moved the list. For example, value 0, max 900 and height 400
            // move 0→400→800→900, and pages ends at 4.
            while (pages++ < 50 && range.value() < range.maxValue()) {
                val before = range.value()
                // One page is the list node's own height in pixels.
                scrollBy(0f, list.size.height.toFloat())
                frames()
                draw(activity.window.decorView) // the list lays out the scrolled rows as the window draws
                frames()
                texts += visibleTexts(activity)
                // An offset that does not change means no more progress, which ends the loop even
                // if max is never reached.
                if (range.value() == before) break
            }
            if (pages == 1) continue // nothing to scroll (an empty list has no index 0 to go back to)
            // ScrollToIndex(0) is used when the node has it. Otherwise the list scrolls back by
            // its current offset.
            list.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(0) ?: scrollBy(0f, -range.value())
            frames()
        }
        return texts.toList()
    }

    /** Lets the main looper run 500 ms of frames (a scroll animation ends within them). */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Each side is at least 1 so a window with zero size still gets a bitmap. createBitmap rejects
     * zero sizes.
     */
    private fun draw(root: View) =
        Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

    /**
     * Writes the screen's texts (its lists scrolled through) to [path], one a line, and the window
     * to [path].png under native graphics.
     */
    fun write(activity: Activity, path: String) {
        // Made absolute so a bare file name still has a parent for mkdirs, and the printed path is
        // complete.
        val file = File(path).absoluteFile
        file.parentFile?.mkdirs()
        // The window is drawn before its texts are read: a screen's lists lay their rows out as it draws.
        val bitmap = draw(activity.window.decorView)
        // The first line is the activity's class name, then one text per line, with a newline at
        // the end.
        file.writeText("${activity.javaClass.name}\n" + scrolledTexts(activity).joinToString("\n") + "\n")
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            File("$path.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("start: ${activity.javaClass.simpleName} -> $file")
    }
}
