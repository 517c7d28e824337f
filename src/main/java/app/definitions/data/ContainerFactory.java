/*
 * Holds five providers and, on each get(), asks every one of them for an instance and passes the
 * results to a newly built VeldeNixRepository.
 */
package app.definitions.data;

import app.network.ArticleContentRepository;
import app.quiz.data.AnswerDao2;
import app.quiz.data.PhraseDao;
import app.quiz.data.QuizDao2;
import app.quiz.data.TermDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for VeldeNixRepository with the content repository and four DAOs.
 */
public final class ContainerFactory implements Factory<VeldeNixRepository> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<TermDao> termDaoProvider;

  public final Provider<QuizDao2> quizDao2Provider;

  public final Provider<PhraseDao> phraseDaoProvider;

  public final Provider<AnswerDao2> answerDao2Provider;

  /**
   * The providers are stored exactly as given; none of them is called until get() runs.
   */
  public ContainerFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<TermDao> termDaoProvider, Provider<QuizDao2> quizDao2Provider,
      Provider<PhraseDao> phraseDaoProvider, Provider<AnswerDao2> answerDao2Provider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.termDaoProvider = termDaoProvider;
    this.quizDao2Provider = quizDao2Provider;
    this.phraseDaoProvider = phraseDaoProvider;
    this.answerDao2Provider = answerDao2Provider;
  }

  @Override
  public VeldeNixRepository get() {
    // Arguments are fetched left to right and passed by position in the constructor's order:
    // content repository, TermDao, QuizDao2, PhraseDao, AnswerDao2. Each call builds a separate
    // repository.
    return new VeldeNixRepository(articleContentRepositoryProvider.get(), termDaoProvider.get(), quizDao2Provider.get(), phraseDaoProvider.get(), answerDao2Provider.get());
  }
}
