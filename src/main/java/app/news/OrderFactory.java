/*
 * Dagger Factory for NewsViewModel that holds five use case providers; each get call draws one
 * instance from every provider and passes them, in constructor order, to a new view model. When
 * reordering or adding providers, go by the declared provider types rather than the field names.
 */
package app.news;

import app.usecase.CategoryListUseCase;
import app.usecase.ListFlowUseCase;
import app.usecase.LoadLanguagesUseCase;
import app.usecase.PreferenceLongUseCase;
import app.usecase.ReviewDueUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderFactory implements Factory<NewsViewModel> {
  public final Provider<LoadLanguagesUseCase> parserProvider;

  public final Provider<CategoryListUseCase> validatorProvider;

  public final Provider<ListFlowUseCase> routerProvider;

  public final Provider<ReviewDueUseCase> clockProvider;

  public final Provider<PreferenceLongUseCase> listenerProvider;

  // Stores each provider without calling it, so no use case is created until get runs.
  public OrderFactory(Provider<LoadLanguagesUseCase> parserProvider,
      Provider<CategoryListUseCase> validatorProvider, Provider<ListFlowUseCase> routerProvider,
      Provider<ReviewDueUseCase> clockProvider, Provider<PreferenceLongUseCase> listenerProvider) {
    this.parserProvider = parserProvider;
    this.validatorProvider = validatorProvider;
    this.routerProvider = routerProvider;
    this.clockProvider = clockProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public NewsViewModel get() {
    // Providers are read in field declaration order, which is the constructor's parameter order:
    // LoadLanguages, CategoryList, ListFlow, ReviewDue, then PreferenceLong.
    return new NewsViewModel(parserProvider.get(), validatorProvider.get(), routerProvider.get(), clockProvider.get(), listenerProvider.get());
  }
}
