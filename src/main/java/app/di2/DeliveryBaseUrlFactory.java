package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryBaseUrlFactory implements Factory<String> {
  public final NetworkModule module;

  public DeliveryBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Constant base URL; the trailing slash keeps relative paths resolving under it.
    return Preconditions.checkNotNullFromProvides("https://deliver.kontent.ai/");
  }
}
