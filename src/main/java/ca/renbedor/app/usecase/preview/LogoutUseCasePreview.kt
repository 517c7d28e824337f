/*
 * Preview LogoutUseCase whose logout call does nothing at all.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.usecase.logout.LogoutUseCase

class LogoutUseCasePreview : LogoutUseCase {

    override fun logout() {
    }
}
