/*
 * Dagger factory for VideoRepositoryImpl that combines a StatusDao, the content repository, a
 * PageDao, a DefinitionDao, a LabeledNode and a TextProvider. Each provider is stored and then
 * resolved on every get().
 */
package app.definitions.data;

import app.expert.LabeledNode;
import app.network.ArticleContentRepository;
import app.quiz.data.DefinitionDao;
import app.quiz.data.PageDao;
import app.repository.StatusDao;
import app.translations.TextProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenStateFactory implements Factory<VideoRepositoryImpl> {
  public final Provider<StatusDao> statusDaoProvider;

  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<PageDao> pageDaoProvider;

  public final Provider<DefinitionDao> definitionDaoProvider;

  public final Provider<LabeledNode> labeledNodeProvider;

  public final Provider<TextProvider> textProviderProvider;

  public ScreenStateFactory(Provider<StatusDao> statusDaoProvider,
      Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<PageDao> pageDaoProvider, Provider<DefinitionDao> definitionDaoProvider,
      Provider<LabeledNode> labeledNodeProvider,
      Provider<TextProvider> textProviderProvider) {
    this.statusDaoProvider = statusDaoProvider;
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.pageDaoProvider = pageDaoProvider;
    this.definitionDaoProvider = definitionDaoProvider;
    this.labeledNodeProvider = labeledNodeProvider;
    this.textProviderProvider = textProviderProvider;
  }

  @Override
  public VideoRepositoryImpl get() {
    // StatusDao is passed first and the content repository second, following the
    // VideoRepositoryImpl constructor; all six providers are asked again on each call, which
    // builds a new instance.
    return new VideoRepositoryImpl(statusDaoProvider.get(), articleContentRepositoryProvider.get(), pageDaoProvider.get(), definitionDaoProvider.get(), labeledNodeProvider.get(), textProviderProvider.get());
  }
}
