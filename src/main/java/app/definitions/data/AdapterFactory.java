package app.definitions.data;

import app.expert.IndexLookup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing a new QuizViewModel per get() from an IndexLookup.
 */
public final class AdapterFactory implements Factory<QuizViewModel> {
  public final Provider<IndexLookup> indexLookupProvider;

  public AdapterFactory(Provider<IndexLookup> indexLookupProvider) {
    this.indexLookupProvider = indexLookupProvider;
  }

  @Override
  public QuizViewModel get() {
    // IndexLookup is resolved lazily for each view model.
    return new QuizViewModel(indexLookupProvider.get());
  }
}
