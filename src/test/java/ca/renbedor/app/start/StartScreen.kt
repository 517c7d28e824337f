package ca.renbedor.app.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File

/**
 * Test helper: what a screen shows, as text (views and Compose), and as a PNG of the window when
 * Robolectric draws with native graphics (-Drobolectric.graphicsMode=NATIVE).
 */
object StartScreen {

    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun semantics(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
            node.children.forEach { semantics(it) }
        }
        fun walk(view: View) {
            if (!view.isShown) return
            (view as? ViewRootForTest)?.let { semantics(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Writes the screen's texts to [path], one a line, and the window to [path].png under native graphics. */
    fun write(activity: Activity, path: String) {
        val file = File(path).absoluteFile
        file.parentFile?.mkdirs()
        file.writeText("${activity.javaClass.name}\n" + visibleTexts(activity).joinToString("\n") + "\n")
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("$path.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("start: ${activity.javaClass.simpleName} -> $file")
    }
}
