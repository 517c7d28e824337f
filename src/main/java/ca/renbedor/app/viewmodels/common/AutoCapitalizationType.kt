/*
 * Lists the keyboard capitalization modes a text field can request.
 */
package ca.renbedor.app.viewmodels.common

enum class AutoCapitalizationType {
    NONE,
    WORDS,
    SENTENCES,
    ALL_CHARACTERS
}
