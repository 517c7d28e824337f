package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiddlewareBaseUrlFactory implements Factory<String> {
  public final NetworkModule module;

  public MiddlewareBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Middleware base URL from the server setting; the trailing slash keeps relative paths resolving.
    return Preconditions.checkNotNullFromProvides(RogServer.baseUrl("middleware"));
  }
}
