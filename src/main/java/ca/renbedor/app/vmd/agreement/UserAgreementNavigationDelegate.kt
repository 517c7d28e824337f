/*
 * Navigation delegate type for the user agreement flow; adds no members.
 */
package ca.renbedor.app.vmd.agreement

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface UserAgreementNavigationDelegate : VMDBaseNavigationDelegate {

}
