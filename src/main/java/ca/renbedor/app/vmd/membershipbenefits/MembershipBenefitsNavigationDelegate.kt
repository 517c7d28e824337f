/*
 * Navigation contract for the membership benefits screen, adding nothing to the base delegate.
 */
package ca.renbedor.app.vmd.membershipbenefits

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface MembershipBenefitsNavigationDelegate : VMDBaseNavigationDelegate
