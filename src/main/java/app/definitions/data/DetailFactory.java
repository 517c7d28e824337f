/*
 * Dagger factory for RuleRepositoryImpl. It keeps nine providers (a content repository, six DAOs,
 * a rule cache and a text provider) and resolves all of them only when get() runs. Each call
 * constructs a separate repository from whatever instances the providers return at that time.
 */
package app.definitions.data;

import app.cache.ItemCache;
import app.model.Rule;
import app.network.ArticleContentRepository;
import app.quiz.data.DefinitionDao;
import app.quiz.data.LinkDao;
import app.quiz.data.LinkDao2;
import app.quiz.data.LocalizedTextDao;
import app.quiz.data.QuizDao;
import app.quiz.data.ScoreDao;
import app.translations.TextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailFactory implements Factory<RuleRepositoryImpl> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<LocalizedTextDao> localizedTextDaoProvider;

  public final Provider<LinkDao2> linkDao2Provider;

  public final Provider<ScoreDao> scoreDaoProvider;

  public final Provider<QuizDao> quizDaoProvider;

  public final Provider<LinkDao> linkDaoProvider;

  public final Provider<DefinitionDao> definitionDaoProvider;

  public final Provider<ItemCache<Rule>> ruleItemCacheProvider;

  public final Provider<TextProvider> textProviderProvider;

  /**
   * Only stores the providers; no dependency is created here, so building the factory stays cheap.
   */
  public DetailFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<LocalizedTextDao> localizedTextDaoProvider, Provider<LinkDao2> linkDao2Provider,
      Provider<ScoreDao> scoreDaoProvider, Provider<QuizDao> quizDaoProvider,
      Provider<LinkDao> linkDaoProvider, Provider<DefinitionDao> definitionDaoProvider,
      Provider<ItemCache<Rule>> ruleItemCacheProvider,
      Provider<TextProvider> textProviderProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.localizedTextDaoProvider = localizedTextDaoProvider;
    this.linkDao2Provider = linkDao2Provider;
    this.scoreDaoProvider = scoreDaoProvider;
    this.quizDaoProvider = quizDaoProvider;
    this.linkDaoProvider = linkDaoProvider;
    this.definitionDaoProvider = definitionDaoProvider;
    this.ruleItemCacheProvider = ruleItemCacheProvider;
    this.textProviderProvider = textProviderProvider;
  }

  @Override
  public RuleRepositoryImpl get() {
    // Arguments are evaluated left to right and passed by position. LinkDao2 and LinkDao are
    // distinct types, so the compiler checks that this order matches the constructor.
    return new RuleRepositoryImpl(articleContentRepositoryProvider.get(), localizedTextDaoProvider.get(), linkDao2Provider.get(), scoreDaoProvider.get(), quizDaoProvider.get(), linkDaoProvider.get(), definitionDaoProvider.get(), ruleItemCacheProvider.get(), textProviderProvider.get());
  }
}
