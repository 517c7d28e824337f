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
    // Base URL from the server setting; the trailing slash keeps relative paths resolving under it.
    return Preconditions.checkNotNullFromProvides(RogServer.baseUrl("content"));
  }
}
