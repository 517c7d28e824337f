// Stand-in for the missing trikot viewmodels-declarative library (written from this project's callers).
package com.dralanor.trikot.viewmodels.declarative.properties

/**
 * An image bundled with the app; the configured [com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider]
 * turns it into a drawable.
 */
interface VMDImageResource {
    companion object {
        @get:JvmName("getNoImage")
        val None: VMDImageResource get() = VMDNoImageResource
        val none: VMDImageResource get() = VMDNoImageResource
    }
}

/**
 * The absence of an image.
 */
object VMDNoImageResource : VMDImageResource

/**
 * Where an image comes from.
 */
sealed class VMDImageDescriptor {
    data class Local(val image: VMDImageResource) : VMDImageDescriptor()

    /**
     * A remote image; [placeholderImageResource] shows while it loads or when it fails.
     */
    data class Remote(val url: String?, val placeholderImageResource: VMDImageResource = VMDImageResource.None) : VMDImageDescriptor()
}

enum class VMDKeyboardType {
    Default, ASCIICapable, NumbersAndPunctuation, URL, Number, Phone, NamePhone, Email, Decimal, Twitter, WebSearch, ASCIICapableNumberPad
}

enum class VMDKeyboardReturnKeyType {
    Default, Go, Google, Join, Next, Route, Search, Send, Yahoo, Done, EmergencyCall, Continue
}

enum class VMDKeyboardAutoCapitalization {
    None, Words, Sentences, AllCharacters
}

enum class VMDTextContentType {
    Name, NamePrefix, GivenName, MiddleName, FamilyName, NameSuffix, Nickname, JobTitle, OrganizationName, Location,
    FullStreetAddress, StreetAddressLine1, StreetAddressLine2, AddressCity, AddressState, AddressCityAndState,
    Sublocality, CountryName, PostalCode, TelephoneNumber, EmailAddress, URL, CreditCardNumber, Username,
    Password, NewPassword, OneTimeCode
}

/**
 * A colour from its red, green, blue (0-255) and alpha (0-1) parts.
 */
data class VMDColor(val r: Int, val g: Int, val b: Int, val a: Float = 1f)

/**
 * How far a determinate progress is, from 0 to 1.
 */
data class VMDProgressDetermination(val progress: Float)
