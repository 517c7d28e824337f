package com.garmelia.android.rulesofgolf.common.presentation.model

import android.os.Parcelable
import android.view.Menu
import androidx.annotation.IdRes
import app.auth.AuthChecker
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.translations.TextProvider
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Sealed class for [BottomNavigationView] items.
 */
sealed class BottomMenuItem(
    @IdRes val idKey: Int,
    val titleKey: String,
    val iconRes: Int
) : Parcelable {
    /**
     * The Browse item.
     */
    @Parcelize
    object BrowseItem : BottomMenuItem(
        idKey = R.id.fragment_browse,
        titleKey = "browse_title_short",
        iconRes = R.drawable.selector_nav_item_browse
    )

    /**
     * Shares BrowseItem's id and icon, so it opens the same destination. Each list below holds
     * only one of the two, because a menu cannot tell them apart by id.
     */
    @Parcelize
    object Rules : BottomMenuItem(
        idKey = R.id.fragment_browse,
        titleKey = "common_rules_extra_short",
        iconRes = R.drawable.selector_nav_item_browse
    )

    @Parcelize
    object SettingsItem : BottomMenuItem(
        idKey = R.id.fragment_settings,
        titleKey = "settings_title",
        iconRes = R.drawable.selector_nav_item_settings
    )

    @Parcelize
    object Search : BottomMenuItem(
        idKey = R.id.fragment_search,
        titleKey = "search_title", iconRes = R.drawable.selector_nav_item_search
    )

    @Parcelize
    object Learn : BottomMenuItem(
        idKey = R.id.fragment_learn,
        titleKey = "learn_title", iconRes = R.drawable.selector_nav_item_learn
    )

    @Parcelize
    object NewsItem : BottomMenuItem(
        idKey = R.id.fragment_news,
        titleKey = "news_title",
        iconRes = R.drawable.selector_nav_item_news
    )

    /**
     * getAllItems has five items. getBaseItems has three: Rules in place of BrowseItem, with no
     * News or Settings.
     */
    companion object {
        /**
         * Returns a single [List] containing all the [BottomMenuItem]s.
         */
        fun getAllItems(): List<BottomMenuItem> = listOf(
            BrowseItem,
            Search, Learn,
            NewsItem,
            SettingsItem
        )

        /**
         * Returns a single [List] containing the base [BottomMenuItem]s.
         */
        fun getBaseItems(): List<BottomMenuItem> = listOf(
            Rules,
            Search, Learn
        )
    }

    /**
     * Class responsible for holding a version of the menu items.
     *
     * @param textProvider - the [TextProvider] held by this class.
     * @param sdkConfig - decides whether all items or only the base items are used.
     */
    class BottomMenuBuilder @Inject constructor(
        val textProvider: TextProvider,
        private val sdkConfig: AuthChecker
    ) {
        /**
         * isAuthorized is read once, at construction. A later change in authorization is not
         * reflected unless menuItems is reassigned.
         */
        var menuItems: List<BottomMenuItem> =
            BottomMenuItem.getAllItems().takeIf {
                // If this is false, takeIf yields null and the base items are used.
                sdkConfig.isAuthorized()
            } ?: BottomMenuItem.getBaseItems()

        /**
         * Replaces the held items, e.g. with the ones the host app passes to the SDK.
         */
        fun withMenuItems(items: List<BottomMenuItem>): BottomMenuBuilder = apply { menuItems = items }

        /**
         * Fills the view's menu with the held items, in order, titled through [textProvider].
         */
        fun populate(bottomNavigationView: BottomNavigationView) {
            bottomNavigationView.menu.clear()
            menuItems.forEachIndexed { index, item ->
                bottomNavigationView.menu.add(Menu.NONE, item.idKey, index, textProvider.getText(item.titleKey))
                    .setIcon(item.iconRes)
            }
        }
    }
}
