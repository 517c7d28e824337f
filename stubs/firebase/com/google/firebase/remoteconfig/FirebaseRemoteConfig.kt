// Stand-in for Firebase's FirebaseRemoteConfig: there is no remote config back end, so it answers from the defaults it was given (an XML defaults map).
package com.google.firebase.remoteconfig

import android.app.ActivityThread
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /**
     * Reads a defaults resource: `<defaultsMap><entry><key>k</key><value>v</value></entry>...`.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val context = ActivityThread.currentApplication()
            ?: return Tasks.forException(IllegalStateException("No application to read defaults from"))
        val read = context.resources.getXml(resourceId).use { readDefaults(it) }
        synchronized(defaults) {
            defaults.clear()
            defaults.putAll(read)
        }
        return Tasks.forResult(null)
    }

    /** No back end to fetch from: the task fails and the defaults stay in use. */
    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigException("No remote config back end"))

    /** The default value of [key], or "" when it has none. */
    fun getString(key: String): String = synchronized(defaults) { defaults[key] } ?: DEFAULT_VALUE_FOR_STRING

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val result = mutableMapOf<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> value = parser.text.trim()
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") {
                        key?.let { result[it] = value ?: DEFAULT_VALUE_FOR_STRING }
                        key = null
                        value = null
                    }
                    tag = null
                }
            }
            event = parser.next()
        }
        return result
    }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

/** A remote config operation that did not complete. */
class FirebaseRemoteConfigException(message: String) : Exception(message)
