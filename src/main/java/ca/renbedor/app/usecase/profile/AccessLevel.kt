/*
 * Two access levels: either full access or a limited one.
 */
package ca.renbedor.app.usecase.profile

enum class AccessLevel {
    FULL_ACCESS,
    LIMITED
}
