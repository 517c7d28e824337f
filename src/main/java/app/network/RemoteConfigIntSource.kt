/*
 * Reads a remote config value as an integer index, returning 0 when the string is empty or not a
 * whole number.
 */
package app.network

import app.expert.IndexLookup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class RemoteConfigIntSource @Inject constructor(
	private val remoteConfig: FirebaseRemoteConfig
): IndexLookup {
	override fun indexOf(key: String): Int = remoteConfig.getString(key).toIntOrNull() ?: 0
}
