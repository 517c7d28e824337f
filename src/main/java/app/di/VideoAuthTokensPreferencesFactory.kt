/*
 * Each get() resolves a Context and passes it to AppModule.provideVideoAuthTokensPreferences,
 * returning the LabeledNode store backed by the SP_VIDEO_AUTH_TOKENS file after a non-null check.
 */
package app.di

import android.content.Context
import app.expert.LabeledNode
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class VideoAuthTokensPreferencesFactory(
  private val appModule: AppModule,
  private val contextProvider: Provider<Context>,
) : Factory<LabeledNode> {
  override fun get(): LabeledNode =
    Preconditions.checkNotNullFromProvides(
        appModule.provideVideoAuthTokensPreferences(contextProvider.get())
    )
}
