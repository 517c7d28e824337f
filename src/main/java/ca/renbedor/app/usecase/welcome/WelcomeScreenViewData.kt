/*
 * Holds what the welcome screen shows; logoUrl stays null for the default texts.
 */
package ca.renbedor.app.usecase.welcome

data class WelcomeScreenViewData(val logoUrl: String?,
                                 val title: String,
                                 val description: String)
