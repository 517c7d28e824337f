/*
 * Dagger factory that creates an AuthInterceptor on each get() from the LabeledNode that
 * sessionProvider supplies when the call runs.
 */
package app.session;

import app.expert.LabeledNode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenFactory implements Factory<AuthInterceptor> {
  public final Provider<LabeledNode> sessionProvider;

  public TokenFactory(Provider<LabeledNode> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthInterceptor get() {
    return new AuthInterceptor(sessionProvider.get());
  }
}
