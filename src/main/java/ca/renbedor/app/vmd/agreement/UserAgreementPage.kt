/*
 * Lists the two pages the user agreement flow can show.
 */
package ca.renbedor.app.vmd.agreement

enum class UserAgreementPage {
    AGREEMENT,
    PROFILE_VISIBILITY
}
