/*
 * Each get() fetches a Context and a Gson from their providers and hands both to
 * AppModule.provideRecentSearchesPreferences, yielding a new StringListStore checked against null.
 */
package app.di

import android.content.Context
import app.prefs.StringListStore
import com.google.gson.Gson
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class RecentSearchesPreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
  private val gsonProvider: Provider<Gson>,
) : Factory<StringListStore> {
  override fun get(): StringListStore =
    Preconditions.checkNotNullFromProvides(
        appModule.provideRecentSearchesPreferences(contextProvider.get(), gsonProvider.get())
    )
}
