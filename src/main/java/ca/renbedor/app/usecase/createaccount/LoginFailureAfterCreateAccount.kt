/*
 * Rejection for a created account whose follow-up login or visibility update failed.
 */
package ca.renbedor.app.usecase.createaccount

class LoginFailureAfterCreateAccount : Throwable()
