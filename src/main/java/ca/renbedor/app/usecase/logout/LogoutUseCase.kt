/*
 * Declares the contract for ending the current user's session.
 */
package ca.renbedor.app.usecase.logout

interface LogoutUseCase {
    fun logout()
}
