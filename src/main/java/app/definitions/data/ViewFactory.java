/*
 * Keeps two providers and builds a separate TranslationSyncer every time get() runs.
 */
package app.definitions.data;

import app.network.ArticleContentRepository;
import app.quiz.data.QuestionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TranslationSyncer from the content repository and QuestionDao.
 */
public final class ViewFactory implements Factory<TranslationSyncer> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<QuestionDao> questionDaoProvider;

  public ViewFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<QuestionDao> questionDaoProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.questionDaoProvider = questionDaoProvider;
  }

  @Override
  public TranslationSyncer get() {
    // Both providers are resolved at call time, the content repository first and then QuestionDao,
    // matching the constructor's parameter order.
    return new TranslationSyncer(articleContentRepositoryProvider.get(), questionDaoProvider.get());
  }
}
