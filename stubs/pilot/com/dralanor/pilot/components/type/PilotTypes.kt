// Stand-in for the missing pilot components library (written from this project's callers).
package com.dralanor.pilot.components.type

enum class PilotKeyboardType {
    Default,
    Text,
    Number,
    Decimal,
    Phone,
    Email,
    Uri,
    Password
}

enum class PilotKeyboardReturnKeyType {
    Default,
    Done,
    Next,
    Search,
    Send,
    Go
}

enum class PilotKeyboardAutoCapitalization {
    None,
    Words,
    Sentences,
    Characters
}

/**
 * What a text field holds, for autofill.
 */
enum class PilotTextContentType {
    NotSet,
    Name,
    EmailAddress,
    Password,
    PhoneNumber,
    PostalCode
}
