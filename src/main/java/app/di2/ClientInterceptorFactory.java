/*
 * Returns a new no-argument ClientInterceptor on every get, guarded by Dagger's non-null check;
 * the stored NetworkModule is not consulted.
 */
package app.di2;

import app.session.ClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientInterceptorFactory implements Factory<ClientInterceptor> {
  public final NetworkModule module;

  public ClientInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ClientInterceptor get() {
    return Preconditions.checkNotNullFromProvides(new ClientInterceptor());
  }
}
