/*
 * RecyclerView adapter that shows a fixed list of glossary entries. It inflates
 * item_definition_info once per view holder and hands each DefinitionInfoViewHolder the compact
 * flag and both optional click callbacks. Binding casts every entry to its Definition case, so the
 * list must hold only Definition entries.
 */
package ui.definitions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.GlossaryEntry as DefinitionInfoItem
import com.garmelia.android.rulesofgolf.common.R

class DefinitionInfoAdapter(
    private var items: List<DefinitionInfoItem>,
    private val compact: Boolean,
    private val onLinkClick: ((String) -> Unit)?,
    private val onItemClick: ((DefinitionInfoItem) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DefinitionInfoViewHolder).bind(items[position] as DefinitionInfoItem.Definition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DefinitionInfoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_definition_info, parent, false),
            compact,
            onLinkClick,
            onItemClick
        )
    }
}
