package app.definitions.data;

import app.network.ArticleContentRepository;
import app.quiz.data.QuestionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RemoteConfigSession from the content repository and QuestionDao.
 */
public final class ViewFactory implements Factory<RemoteConfigSession> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<QuestionDao> questionDaoProvider;

  public ViewFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<QuestionDao> questionDaoProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.questionDaoProvider = questionDaoProvider;
  }

  @Override
  public RemoteConfigSession get() {
    // Builds a new session on each get(); this factory does not scope it.
    return new RemoteConfigSession(articleContentRepositoryProvider.get(), questionDaoProvider.get());
  }
}
