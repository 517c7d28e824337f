package app.definitions.data;

import app.expert.IndexLookup;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory producing a new RemoteConfigRepositoryImpl per get() from an IndexLookup.
 */
public final class AdapterFactory implements Factory<RemoteConfigRepositoryImpl> {
  public final Provider<IndexLookup> indexLookupProvider;

  public AdapterFactory(Provider<IndexLookup> indexLookupProvider) {
    this.indexLookupProvider = indexLookupProvider;
  }

  @Override
  public RemoteConfigRepositoryImpl get() {
    // IndexLookup is resolved lazily for each repository.
    return new RemoteConfigRepositoryImpl(indexLookupProvider.get());
  }
}
