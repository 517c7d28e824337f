/*
 * Builds a TextProvider on each get() by resolving the QuestionDao, the PreferencesStore and the
 * SdkLanguage from their providers, in that order, and passing them to
 * AppModule.provideTranslationsRepository; Preconditions throws if the module returns null.
 */
package app.di

import app.quiz.data.QuestionDao
import app.injection.PreferencesStore
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

internal class TranslationsRepositoryFactory(
  private val appModule: AppModule,
  private val questionDaoProvider: Provider<QuestionDao>,
  private val languageUtilsProvider: Provider<PreferencesStore>,
  private val sdkLanguageProvider: Provider<SdkLanguage>,
) : Factory<TextProvider> {
  override fun get(): TextProvider =
    Preconditions.checkNotNullFromProvides(
        appModule.provideTranslationsRepository(
          questionDaoProvider.get(),
          languageUtilsProvider.get(),
          sdkLanguageProvider.get()
        )
    )
}
