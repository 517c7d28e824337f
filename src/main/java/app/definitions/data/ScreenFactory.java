/*
 * Dagger factory that produces a DefinitionRepository from the content repository, three DAOs and
 * an ItemCache of Definition. It holds only providers until get() is called.
 */
package app.definitions.data;

import app.cache.ItemCache;
import app.model.Definition;
import app.network.ArticleContentRepository;
import app.quiz.data.DefinitionDao2;
import app.quiz.data.DefinitionLinkDao;
import app.quiz.data.LinkDao2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory<DefinitionRepository> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<DefinitionDao2> definitionDao2Provider;

  public final Provider<LinkDao2> linkDao2Provider;

  public final Provider<DefinitionLinkDao> definitionLinkDaoProvider;

  public final Provider<ItemCache<Definition>> itemCacheProvider;

  /**
   * Stores each provider unchanged; no dependency is looked up during construction.
   */
  public ScreenFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<DefinitionDao2> definitionDao2Provider, Provider<LinkDao2> linkDao2Provider,
      Provider<DefinitionLinkDao> definitionLinkDaoProvider,
      Provider<ItemCache<Definition>> itemCacheProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.definitionDao2Provider = definitionDao2Provider;
    this.linkDao2Provider = linkDao2Provider;
    this.definitionLinkDaoProvider = definitionLinkDaoProvider;
    this.itemCacheProvider = itemCacheProvider;
  }

  @Override
  public DefinitionRepository get() {
    // Every get() queries all five providers in field order and passes their results by position,
    // so each call returns a new repository.
    return new DefinitionRepository(articleContentRepositoryProvider.get(), definitionDao2Provider.get(), linkDao2Provider.get(), definitionLinkDaoProvider.get(), itemCacheProvider.get());
  }
}
