/*
 * The root destinations the app can show: the login flow or home.
 */
package ca.renbedor.app.usecase.application

enum class ApplicationScreen {
    LOGIN_FLOW,
    HOME
}
