// Stand-in for multiplatform-settings 0.x's AndroidSettings: the served 1.1.1 names it SharedPreferencesSettings.
package com.russhwolf.settings

typealias AndroidSettings = SharedPreferencesSettings
