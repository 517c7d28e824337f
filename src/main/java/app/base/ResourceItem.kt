/*
 * Row models for ResourceAdapter: either a header with a label key, or an item with a label key,
 * an enum type passed to click handlers, and an optional icon.
 */
package app.base

import androidx.annotation.DrawableRes

sealed class ResourceItem(labelKey: String) {
  data class Header(val labelKey: String) : ResourceItem(labelKey)
  data class Item(val labelKey: String, val type: ItemType, @DrawableRes val iconResId: Int?) :
      ResourceItem(labelKey) {
    enum class ItemType {
      RULES_ACADEMY,
      SPIRIT_OF_THE_GAME,
      MORE_ABOUT_RULES_EDUCATION,
      OTHER_RULES_RESOURCES,
      THE_OPEN_APP,
      THE_AIG_WOMENS_OPEN_APP,
      RULES_OF_HANDICAPING,
      EQUIPMENT_RULES,
      RULES_OF_AMATEUR_STATUS
    }
  }
}
