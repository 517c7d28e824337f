/*
 * Holds the email and password handed to the login screen, serializable so it can travel with
 * navigation.
 */
package ca.renbedor.app.viewmodels.loginflow.login

import kotlinx.serialization.Serializable

@Serializable
data class LoginNavigationData(val email: String, val password: String)
