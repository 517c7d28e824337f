/*
 * Fills one glossary row. The term goes into a subtitle that only interpretations show, and the
 * definition goes into a description whose visibility also depends on the compact flag. Each text
 * is parsed as HTML and has its link spans replaced. It is then set again through setHtmlText with
 * the current theme, so link taps reach onLinkClick.
 */
package ui.definitions

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.isDarkTheme
import app.extensions.replaceUrlSpans
import app.extensions.setHtmlText
import app.media.GlossaryEntry as DefinitionInfoItem
import com.garmelia.android.rulesofgolf.common.R
import kotlinx.android.extensions.LayoutContainer

class DefinitionInfoViewHolder(
    override val containerView: View,
    private val compact: Boolean,
    private val onLinkClick: ((String) -> Unit)?,
    private val onItemClick: ((DefinitionInfoItem) -> Unit)?
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val descriptionView: TextView = containerView.findViewById(R.id.descriptionTextView)
    private val subtitleView: TextView = containerView.findViewById(R.id.subtitleTextView)

    fun bind(item: DefinitionInfoItem.Definition) {
        val context = containerView.context

        // The subtitle shows only for interpretation entries, and plain definitions hide it
        // entirely.
        subtitleView.visibility = when (item.isInterpretation) {
            false -> View.GONE
            true -> View.VISIBLE
        }

        subtitleView.text = Html.fromHtml(item.term, Html.FROM_HTML_MODE_LEGACY)
        subtitleView.replaceUrlSpans()
        subtitleView.movementMethod = LinkMovementMethod.getInstance()
        subtitleView.linksClickable = true
        // setHtmlText gets the raw term, the dark-theme state and the link callback after the
        // subtitle has already been made link-clickable.
        subtitleView.setHtmlText(
            item.term,
            context.isDarkTheme(),
            onLinkClick
        )

        descriptionView.text = Html.fromHtml(item.definition, Html.FROM_HTML_MODE_LEGACY)
        descriptionView.replaceUrlSpans()

        // In compact mode only an interpretation shows its description and a plain definition
        // hides it; outside compact mode the description is always visible.
        when (compact) {
            true -> {
                if (item.isInterpretation) {
                    descriptionView.visibility = View.VISIBLE
                } else {
                    descriptionView.visibility = View.GONE
                }
            }
            else -> {
                descriptionView.visibility = View.VISIBLE
            }
        }
        descriptionView.movementMethod = LinkMovementMethod.getInstance()
        descriptionView.linksClickable = true

        descriptionView.setHtmlText(
            item.definition,
            context.isDarkTheme(),
            onLinkClick
        )
        // A tap anywhere in the row reports this entry; with a null callback the tap does nothing.
        containerView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }
}
