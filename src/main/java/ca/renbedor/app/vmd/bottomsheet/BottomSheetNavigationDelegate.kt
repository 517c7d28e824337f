/*
 * Declares no members, so implementers only need to satisfy VMDBaseNavigationDelegate.
 */
package ca.renbedor.app.vmd.bottomsheet

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface BottomSheetNavigationDelegate : VMDBaseNavigationDelegate
