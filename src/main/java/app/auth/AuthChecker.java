/*
 * Exposes one boolean authorization check; implementations decide what it depends on.
 */
package app.auth;

public interface AuthChecker {
  boolean isAuthorized();
}
