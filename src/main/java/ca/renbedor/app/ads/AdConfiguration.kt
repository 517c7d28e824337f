/*
 * Registers the running device as an ads test device, keyed by the uppercased crypto.md5 value of
 * its Android ID, and throws if the ads library does not then accept it.
 */
package ca.renbedor.app.ads

import android.content.Context
import android.provider.Settings
import android.util.Log
import ca.renbedor.app.helper.crypto.Crypto
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdConfiguration {

    /**
     * Add the device's ID to the test device list so it always receives test ads
     */
    fun registerTestDevice(crypto: Crypto, context: Context) {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
        // Uppercased before it goes into the test device list that the check below verifies
        // against.
        val md5AndroidId = crypto.md5(androidId).uppercase()
        Log.d("AdConfiguration","Registering test device with ID $md5AndroidId")
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf(md5AndroidId, "B3EEABB8EE11C2BE770B684D95219ECB"))
            .build()
        MobileAds.setRequestConfiguration(configuration)
        // check throws IllegalStateException when isTestDevice is false, so a failed registration
        // is never only logged.
        check(AdRequest.Builder().build().isTestDevice(context)) { "Unable to register device as test device, don't call registerTestDevice()" }
        Log.i("AdConfiguration", "Device successfully registered as a test device." )
    }

}
