/*
 * Keeps up to five recent search strings, newest first, as one JSON array in SharedPreferences.
 * Each add or remove reads the whole list, changes it and writes it back through Gson.
 */
package app.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

internal class RecentSearchesPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : StringListStore {
    override fun addItem(recentSearch: String) {
        var searches = getItems().toMutableList()
        // Removing before inserting keeps each string once. E.g. [a, b, c, d, e] plus c gives [c,
        // a, b, d, e]; adding f then gives [f, c, a, b, d], dropping e.
        searches.remove(recentSearch)
        searches.add(0, recentSearch)
        searches = searches.take(MAX_ITEMS).toMutableList()
        sharedPreferences.edit().putString(KEY_PREFERENCES_RECENT_SEARCHES, gson.toJson(searches)).apply()
    }

    override fun removeItem(recentSearch: String) {
        val searches = getItems().toMutableList()
        searches.remove(recentSearch)
        sharedPreferences.edit().putString(KEY_PREFERENCES_RECENT_SEARCHES, gson.toJson(searches)).apply()
    }

    override fun getItems(): List<String> {
        val json = sharedPreferences.getString(KEY_PREFERENCES_RECENT_SEARCHES, null)
        // No stored JSON yields an empty list.
        return json?.let {
            val type = RecentSearchTypeToken().type
            gson.fromJson<List<String>>(json, type)
        } ?: emptyList<String>()
    }

    /**
     * The subclass keeps List<String> available to Gson at runtime.
     */
    private class RecentSearchTypeToken : TypeToken<List<String>>()

    private companion object {
        const val KEY_PREFERENCES_RECENT_SEARCHES = "recentSearches"
        const val MAX_ITEMS = 5
    }
}
