package veldenix

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTextViewDescriptionRuleBinding

/**
 * ViewHolder for text content items.
 *
 * @property binding View binding for text description
 */
class TextViewHolder(
    val binding: ItemTextViewDescriptionRuleBinding
) : RecyclerView.ViewHolder(binding.rootText)
