/*
 * Handles list tags for Html.fromHtml: "ordered" and "unordered" push and pop a handler on a
 * stack, and each "listitem" goes to the handler on top. Opening an item leaves a zero-width
 * marker at the end of the text. Closing the item swaps that marker for a BulletSpan over the
 * item's text, indented by the stack depth.
 */
package app.items

import android.text.Editable
import android.text.Html
import android.text.Spannable
import java.util.Stack
import org.xml.sax.XMLReader

class ListTagHandler(private val indentWidth: Int?) : Html.TagHandler {

    companion object {
        val separator = BlockSeparator()
    }

    /**
     * Empty outside any list tag, so a listitem there makes peek throw EmptyStackException.
     */
    private val tagStack = Stack<ListItemHandler>()

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        when (tag) {
            "ordered" -> {
                if (opening) {
                    tagStack.push(OrderedItemHandler())
                } else {
                    tagStack.pop()
                }
            }
            "unordered" -> {
                if (opening) {
                    tagStack.push(UnorderedItemHandler())
                } else {
                    tagStack.pop()
                }
            }

            "listitem" -> {
                if (opening) {
                    tagStack.peek().addItem(output)
                } else {
                    // Level is the depth minus one, so a top-level list is level 0; when no width
                    // is given, 65 is used.
                    tagStack.peek().addNestedItem(output, tagStack.size - 1, indentWidth ?: 65)
                }
            }
        }
    }

    interface ListItemHandler {
        fun addItem(text: Editable)
        fun addNestedItem(text: Editable, level: Int, indentWidth: Int)
    }

    class UnorderedItemHandler : ListItemHandler {
        override fun addItem(text: Editable) {
            separator.ensureNewline(text)
            separator.ensureNewline(text)
            // SPAN_MARK_MARK keeps this zero-length marker at its offset while the item text is
            // appended after it.
            text.setSpan(BlockMarkerSpan(), text.length, text.length, Spannable.SPAN_MARK_MARK)
        }

        override fun addNestedItem(text: Editable, level: Int, indentWidth: Int) {
            separator.ensureNewline(text)
            separator.ensureNewline(text)
            val markerSpan: BlockMarkerSpan? =
                text.getSpans(0, text.length, BlockMarkerSpan::class.java).lastOrNull()
            markerSpan?.let {
                if (level > 0) {
                    separator.replaceSpan(
                        text,
                        markerSpan,
                        BulletSpan(indentWidth, level, "   \uffee")
                    )
                } else {
                    separator.replaceSpan(
                        text,
                        markerSpan,
                        BulletSpan(indentWidth, level, "    •")
                    )
                }
            }
        }
    }

    class OrderedItemHandler : ListItemHandler {
        /**
         * Numbering starts at 1 for each handler; every ordered tag pushes a new handler, so a
         * nested list counts from 1 again.
         */
        private var counter = 1

        override fun addItem(text: Editable) {
            separator.ensureNewline(text)
            separator.ensureNewline(text)
            text.setSpan(IndexedItem(counter), text.length, text.length, Spannable.SPAN_MARK_MARK)
            counter++
        }

        override fun addNestedItem(text: Editable, level: Int, indentWidth: Int) {
            separator.ensureNewline(text)
            separator.ensureNewline(text)
            val indexedItem: IndexedItem? =
                text.getSpans(0, text.length, IndexedItem::class.java).lastOrNull()
            indexedItem?.let {
                separator.replaceSpan(
                    text,
                    indexedItem,
                    BulletSpan(indentWidth, level, "${it.index}.")
                )
            }
        }
    }

    class BlockSeparator {
        fun ensureNewline(editable: Editable) {
            // Adds two newlines when the text ends in any other character; the recursive call then
            // sees '\n' and returns, and empty text is left as is.
            if (editable.isNotEmpty() && editable.last() != '\n') {
                editable.append("\n")
                editable.append("\n")
                ensureNewline(editable)
            }
        }

        fun replaceSpan(spannable: Spannable, what: Any, span: Any) {
            val start = spannable.getSpanStart(what)
            spannable.removeSpan(what)
            // An item with no text after its marker ends up with no BulletSpan.
            if (start != spannable.length) {
                spannable.setSpan(span, start, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

}
