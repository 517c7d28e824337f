/*
 * Navigation delegate for round submit progress that declares no members beyond
 * VMDBaseNavigationDelegate.
 */
package ca.renbedor.app.vmd.roundsubmitprogress

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface RoundSubmitProgressNavigationDelegate : VMDBaseNavigationDelegate
