/*
 * Renders a mixed list of rule content as text, video and diagram rows in one RecyclerView. A
 * row's type comes from the ContentItem subclass at that position, encoded as a private enum
 * ordinal, and onCreateViewHolder and onBindViewHolder rely on that same mapping to pick holders
 * and cast items. Link and video taps go to the optional callbacks, while diagram taps are
 * reported to the analytics listener.
 */
package veldenix

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.QuizLengthListener
import app.analytics.AnalyticsEvent2.RuleViewDiagramEvent
import app.databinding.DiagramPagerBinding
import app.databinding.ItemTextViewDescriptionRuleBinding
import app.databinding.ItemVideoDescriptionBinding
import app.extensions.isDarkTheme
import app.extensions.replaceUrlSpans
import app.extensions.setHtmlText
import app.media.ContentItem
import com.garmelia.android.rulesofgolf.common.R

/**
 * Adapter for rendering text, video, and diagram content items in a unified list.
 *
 * Supports three view types (text, video, diagram) and handles link, video
 * and diagram clicks, reporting diagram clicks to analytics.
 *
 * @property onVideoClick Callback when a video is clicked
 * @property onLinkClick Callback when a link is clicked
 * @property analytics Analytics listener
 */
class RulesAdapter(
    val onVideoClick: ((String) -> Unit)?,
    val onLinkClick: ((String) -> Unit)?,
    val analytics: QuizLengthListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list directly; the adapter raises no change notifications when it changes.
     */
    val items = mutableListOf<ContentItem>()

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal is the view type: a Video item yields VIDEO, ordinal 1, which onCreateViewHolder
     * maps back through ViewType.entries.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ContentItem.Text -> ViewType.TEXT
        is ContentItem.Video -> ViewType.VIDEO
        is ContentItem.Diagram -> ViewType.DIAGRAM
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reordering ViewType changes every ordinal, but both directions read the same enum, so
        // they stay consistent.
        return when (ViewType.entries[viewType]) {
            ViewType.TEXT -> TextViewHolder(
                ItemTextViewDescriptionRuleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            ViewType.VIDEO -> VideoViewHolder(
                ItemVideoDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            ViewType.DIAGRAM -> DiagramViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_diagram_view_pager, parent, false)
                    .run(DiagramPagerBinding::bind)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextViewHolder -> {
                // The cast holds because a TextViewHolder is only created for the TEXT view type,
                // which only Text items produce.
                val textItem = items[position] as ContentItem.Text
                with(holder.binding.rootText) {
                    // The description is parsed here and then passed again to setHtmlText with the
                    // dark-theme flag and onLinkClick.
                    text = Html.fromHtml(textItem.description, Html.FROM_HTML_MODE_LEGACY)
                    replaceUrlSpans()
                    movementMethod = LinkMovementMethod.getInstance()
                    linksClickable = true
                    setHtmlText(
                        textItem.description,
                        context.isDarkTheme(),
                        onLinkClick
                    )
                }
            }

            is VideoViewHolder -> {
                holder.bind(items[position] as ContentItem.Video, onVideoClick)
            }

            is DiagramViewHolder -> {
                holder.binding.pager.setDiagrams(items[position] as ContentItem.Diagram)
                // The listener is reset on every bind, so a recycled pager reports taps for
                // whatever diagram it now shows; the event carries no item data.
                holder.binding.pager.setOnClickListener {
                    analytics.onQuizLengthSelected(RuleViewDiagramEvent)
                }
            }
        }
    }

    /**
     * Enum for item view types.
     */
    private enum class ViewType { TEXT, VIDEO, DIAGRAM }
}
