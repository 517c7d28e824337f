/*
 * Dagger Factory that keeps two use case providers and, on each get call, draws one value from
 * each and passes both to a new view model; this class caches nothing between calls.
 */
package veldenix;

import app.usecase.DetailUseCase;
import app.usecase.VeldeNixUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LedgerFactory implements Factory<VeldeNixViewModel> {
  public final Provider<VeldeNixUseCase> storeProvider;

  public final Provider<DetailUseCase> monitorProvider;

  // The VeldeNixUseCase provider comes first and the DetailUseCase provider second, matching
  // the two-argument view model constructor.
  public LedgerFactory(Provider<VeldeNixUseCase> storeProvider,
      Provider<DetailUseCase> monitorProvider) {
    this.storeProvider = storeProvider;
    this.monitorProvider = monitorProvider;
  }

  @Override
  public VeldeNixViewModel get() {
    // Reads the providers in the same order the constructor stores them.
    return new VeldeNixViewModel(storeProvider.get(), monitorProvider.get());
  }
}
