/*
 * Binds one resource item to an image-and-text row: the icon is shown and loaded only when the
 * item has one, the label comes from the text provider, and a tap reports the item's type.
 */
package app.base

import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ImageTextBinding
import app.extensions.ViewVisibility
import app.translations.TextProvider
import com.bumptech.glide.Glide

class ItemViewHolder(
    val binding: ImageTextBinding
) : BaseViewHolder(binding.root) {

    fun bind(
        item: ResourceItem.Item,
        textProvider: TextProvider,
        onClick: ((ResourceItem.Item.ItemType) -> Unit)?
    ) {
        val iconImage: ImageView = binding.iconIv
        // Visibility is set on every bind, so a holder bound again to an item without an icon
        // hides the view.
        ViewVisibility.setVisible(iconImage, item.iconResId != null)

        item.iconResId?.let { iconResId ->
            Glide.with(iconImage)
                .load(iconResId)
                .into(iconImage)
        }

        binding.labelText.text = textProvider.get(item.labelKey)
        binding.root.setOnClickListener {
            // When onClick is null, taps do nothing.
            onClick?.invoke(item.type)
        }
    }

    companion object {
        /**
         * Passing false inflates the row without adding it to the parent.
         */
        fun create(viewGroup: ViewGroup): ItemViewHolder =
            ItemViewHolder(ImageTextBinding.inflate(viewGroup.inflaterFor(), viewGroup, false))
    }
}
