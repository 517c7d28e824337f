/*
 * Turns a list of NewsItem values into RecyclerView rows of four kinds: regular news cards, main
 * news cards, clarification cards and a filter header card. getItemViewType picks an integer kind
 * from each item's subtype and, for news, from the item before it. onCreateViewHolder inflates the
 * layout and holder for that integer, and onBindViewHolder fills the holder from the item at the
 * position. The integers 0 to 3 must agree across those three methods. Clicks on cards, video
 * icons and the filter button go to the nullable callbacks given at construction.
 */
package newsfilter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImage
import app.media.NewsItem
import app.text.StringBuilderFactory
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R
import kotlinx.android.extensions.LayoutContainer

/**
 * items and filterCount are read on every call, so after replacing either, RecyclerView's notify
 * methods must be called before rows on screen change.
 */
class NewsListAdapter(
    var items: List<NewsItem>,
    var filterCount: Int,
    private val textProvider: TextProvider,
    private val onVideoClick: ((url: String) -> Unit)?,
    private val onItemClick: ((id: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is NewsItem.NewItem) {
            // Check if it's a main new
            val previousItem = if (position > 0) items[position - 1] else null
            val currentItem = items[position] as NewsItem.NewItem
            
            // A main new uses the main card layout when it is first or follows another main new
            if (currentItem.isMainNew && (previousItem == null || (previousItem is NewsItem.NewItem && previousItem.isMainNew))) {
                1 // Main New Card
            } else {
                0 // Regular New Card
            }
        } else if (items[position] is NewsItem.PlaceholderItem) {
            // A PlaceholderItem always maps to the filter card, and any subtype other than the
            // three handled here reaches the throw.
            3 // Filter Card
        } else if (items[position] is NewsItem.ClarificationItem) {
            2 // Clarification Card
        } else throw IllegalStateException("Illegal viewType")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CardViewHolder(
        override val containerView: View,
        val onVideoClick: ((url: String) -> Unit)?,
        val onItemClick: ((id: String) -> Unit)?
    )
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * Views are looked up once per holder and reused on every bind, so both card layouts must
         * contain all five ids.
         */
        private val titleView: TextView = containerView.findViewById(R.id.titleTextView)
        private val dateView: TextView = containerView.findViewById(R.id.dateTextView)
        private val imageView: ImageView = containerView.findViewById(R.id.imageView)
        private val videoPlayIcon: ImageView = containerView.findViewById(R.id.videoPlayIcon)
        private val videoTagView: TextView = containerView.findViewById(R.id.videoTagTextView)

        /**
         * hideTag only sets the tag's visibility; its text and background are bound either way.
         */
        fun bind(information: NewsItem.NewItem, hideTag: Boolean) {
            titleView.text = information.title
            dateView.text = information.dateLabel
            val image = information.image
            // A null image or url becomes Uri.EMPTY, so loadImage is never given a null Uri.
            val imageUri = image?.url?.let { Uri.parse(it) } ?: Uri.EMPTY
            imageView.loadImage(
                imageUri, R.drawable.bg_offline_quiz_question
            )
            // The icon's listener is only set when a video exists, and GONE keeps a recycled
            // holder's old listener from being reached.
            if (information.videoId.isEmpty()) {
                videoPlayIcon.visibility = View.GONE
            } else {
                videoPlayIcon.setOnClickListener { onVideoClick?.invoke(information.videoId) }
                videoPlayIcon.visibility = View.VISIBLE
            }

            // Bind Tag Data
            videoTagView.text = information.tagName
            videoTagView.visibility = if (hideTag) View.GONE else View.VISIBLE
            // Only YELLOW gets the yellow background; every other tag colour uses purple.
            videoTagView.background = if (information.tagColor == NewsItem.NewItem.TagColor.YELLOW) {
                AppCompatResources.getDrawable(videoTagView.context, R.drawable.bg_tag_yellow)
            } else {
                AppCompatResources.getDrawable(videoTagView.context, R.drawable.bg_tag_purple)
            }

            // Set on each bind so a recycled holder reports the codename of the item it now shows,
            // not an earlier one.
            containerView.setOnClickListener { onItemClick?.invoke(information.codename) }
        }
    }

    /**
     * Binds only the title and date; a tap anywhere on the card reports the item's codename.
     */
    inner class ClarificationViewHolder(override val containerView: View,
                                        val onItemClick: ((id: String) -> Unit)?)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private val titleView: TextView = containerView.findViewById(R.id.titleTextView)
        private val dateView: TextView = containerView.findViewById(R.id.dateTextView)

        fun bind(information: NewsItem.ClarificationItem) {
            titleView.text = information.title
            dateView.text = information.date
            containerView.setOnClickListener { onItemClick?.invoke(information.codename) }
        }
    }

    /**
     * Inner so that bind reads textProvider and the current filterCount from the adapter instead
     * of taking them as arguments.
     */
    inner class FilterViewHolder(override val containerView: View,
                                 val onFilterClick: ((id: String) -> Unit)?)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        private val titleView: TextView = containerView.findViewById(R.id.filterTitleTextView)
        private val buttonView: TextView = containerView.findViewById(R.id.filterButtonTextView)

        fun bind() {
            titleView.text = textProvider["news_latest_section_title"]
            // With filterCount 3 the suffix is " (3)"; a zero or negative count adds nothing,
            // leaving just the translated title.
            val filter = if (filterCount > 0) StringBuilderFactory.create(" (").append(filterCount)
                .append(')').toString() else ""
            buttonView.text = textProvider["search_filter_title"] + filter
            // The button forwards to the onItemClick callback that onCreateViewHolder hands this
            // holder.
            buttonView.setOnClickListener { onFilterClick?.invoke("") }
        }
    }

    /**
     * Main and regular news share CardViewHolder and differ only in the layout inflated here and
     * the hideTag flag set in onBindViewHolder. Inflating with attachToRoot false leaves adding
     * the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_card_new, parent, false)
                CardViewHolder(view, onVideoClick, onItemClick)
            }
            1 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_card_main_new, parent, false)
                CardViewHolder(view, onVideoClick, onItemClick)
            }
            2 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_clarification_new, parent, false)
                ClarificationViewHolder(view, onItemClick)
            }
            3 -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_filter_new, parent, false)
                FilterViewHolder(view, onItemClick)
            }
            else -> throw IllegalStateException("Illegal viewType")
        }
    }

    /**
     * Each branch checks the item's subtype again before casting, and if it disagrees with the
     * holder's kind, nothing is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            if (items[position] is NewsItem.NewItem) {
                val castHolder = holder as CardViewHolder
                val information = items[position] as NewsItem.NewItem
                // For regular cards
                castHolder.bind(information, false)
            }
        } else if (holder.itemViewType == 1) {
            // Kind 1 passes hideTag true, so main cards never show the tag view, while kind 0
            // passes false.
            if (items[position] is NewsItem.NewItem) {
                val castHolder = holder as CardViewHolder
                val information = items[position] as NewsItem.NewItem
                // Main cards hide the tag
                 castHolder.bind(information, true)

            }
        } else if (holder.itemViewType == 2) {
            if (items[position] is NewsItem.ClarificationItem) {
                val castHolder = holder as ClarificationViewHolder
                val information = items[position] as NewsItem.ClarificationItem
                castHolder.bind(information)
            }
        } else if (holder.itemViewType == 3) {
            // The filter card takes no data from its PlaceholderItem, because its text comes from
            // textProvider and filterCount.
            if (items[position] is NewsItem.PlaceholderItem) {
                val castHolder = holder as FilterViewHolder
                castHolder.bind()
            }
        }
    }
}
