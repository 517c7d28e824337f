/*
 * Supplies the welcome screen by returning the competitions API's publisher directly, with no
 * caching or transformation.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.model.WelcomeScreen
import ca.renbedor.app.repository.WelcomeScreenRepository

import org.reactivestreams.Publisher

class WelcomeScreenRepositoryImpl(private val competitionsApi: CompetitionsApi) : WelcomeScreenRepository {
    override fun welcomeScreen(): Publisher<WelcomeScreen> = competitionsApi.fetchWelcomeScreen()
}
