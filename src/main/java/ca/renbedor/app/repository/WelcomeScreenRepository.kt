/*
 * Supplies the welcome screen content as a reactive publisher stream.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.WelcomeScreen

import org.reactivestreams.Publisher

interface WelcomeScreenRepository {
    fun welcomeScreen(): Publisher<WelcomeScreen>
}
