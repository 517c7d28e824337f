/*
 * Dagger factory that constructs a LanguageRepository from the content repository, a LanguageDao
 * and a PreferencesStore on each get().
 */
package app.definitions.data;

import app.injection.PreferencesStore;
import app.network.ArticleContentRepository;
import app.quiz.data.LanguageDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory<LanguageRepository> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<LanguageDao> languageDaoProvider;

  public final Provider<PreferencesStore> preferencesStoreProvider;

  public SettingsFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<LanguageDao> languageDaoProvider,
      Provider<PreferencesStore> preferencesStoreProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.languageDaoProvider = languageDaoProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public LanguageRepository get() {
    // Each dependency passed in is whatever its provider returns at call time; the factory keeps
    // no instance of its own between calls.
    return new LanguageRepository(articleContentRepositoryProvider.get(), languageDaoProvider.get(), preferencesStoreProvider.get());
  }
}
