/*
 * Binds one row by setting the title, toggling the divider and installing a click listener that
 * can fire either callback.
 */
package app.notify

import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisible
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderVeldeNixItemBinding

class VeldeNixViewHolder(val binding: ViewholderVeldeNixItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: VeldeNixListItem,
        showBottomDivider: Boolean,
        itemClicked: ((String, String) -> Unit)?,
        contentItemClicked: ((String) -> Unit)?
    ) = with(item) {
        with(binding) {
            titleTv.text = title
            root.setOnClickListener {
                // The two checks are independent, so one tap on a row with both children and a
                // content page fires both callbacks. A row with neither does nothing.
                if (hasSubItems) {
                    itemClicked?.invoke(title, codeName)
                }
                if (contentPageCodeName != null) {
                    contentItemClicked?.invoke(contentPageCodeName)
                }
            }
            divider.setVisible(showBottomDivider)
        }
    }
}
