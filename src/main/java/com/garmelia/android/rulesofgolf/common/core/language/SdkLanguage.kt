/*
 * Enum of the language choices the SDK accepts, each with a language code.
 */
package com.garmelia.android.rulesofgolf.common.core.language

/**
 * The language the host app asks the SDK to show; NOT_PROVIDED lets the SDK follow the device.
 * The code selects the stored texts and content of that language.
 */
enum class SdkLanguage(val languageCode: String) {
    ENGLISH("en"),
    FRENCH("fr"),
    NOT_PROVIDED("")
}
