/*
 * Dagger factory for QuizRepositoryImpl. It keeps six providers, the content repository and five
 * DAOs, and defers creating any of them until get(). Each get() builds a fresh repository.
 */
package app.definitions.data;

import app.network.ArticleContentRepository;
import app.quiz.data.AnswerDao;
import app.quiz.data.ConfigDao;
import app.quiz.data.ItemDao;
import app.quiz.data.QuestionDao2;
import app.quiz.data.QuizDao3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationFactory implements Factory<QuizRepositoryImpl> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<QuizDao3> quizDao3Provider;

  public final Provider<QuestionDao2> questionDao2Provider;

  public final Provider<AnswerDao> answerDaoProvider;

  public final Provider<ItemDao> itemDaoProvider;

  public final Provider<ConfigDao> configDaoProvider;

  /**
   * Each parameter is stored in the field of the same name; no provider is called yet.
   */
  public NavigationFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<QuizDao3> quizDao3Provider, Provider<QuestionDao2> questionDao2Provider,
      Provider<AnswerDao> answerDaoProvider, Provider<ItemDao> itemDaoProvider,
      Provider<ConfigDao> configDaoProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.quizDao3Provider = quizDao3Provider;
    this.questionDao2Provider = questionDao2Provider;
    this.answerDaoProvider = answerDaoProvider;
    this.itemDaoProvider = itemDaoProvider;
    this.configDaoProvider = configDaoProvider;
  }

  @Override
  public QuizRepositoryImpl get() {
    // Providers are queried left to right and their results passed in the constructor's declared
    // order: content repository, QuizDao3, QuestionDao2, AnswerDao, ItemDao, ConfigDao.
    return new QuizRepositoryImpl(articleContentRepositoryProvider.get(), quizDao3Provider.get(), questionDao2Provider.get(), answerDaoProvider.get(), itemDaoProvider.get(), configDaoProvider.get());
  }
}
