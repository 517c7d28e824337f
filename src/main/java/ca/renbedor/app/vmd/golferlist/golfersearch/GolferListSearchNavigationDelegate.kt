/*
 * Navigation requests the golfer search screen can make: open a member profile from serialized
 * data, or send an SMS.
 */
package ca.renbedor.app.vmd.golferlist.golfersearch

import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate

interface GolferListSearchNavigationDelegate: VMDBaseNavigationDelegate {
    fun navigateToMemberProfile(serializedData: String)
    fun sendSms(uniqueId: String, phoneNumber: String, message: String)
}
