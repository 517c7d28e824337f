/*
 * Adds String checks for email shape, a password of at least six characters, and postal code
 * format.
 */
package ca.renbedor.app.helper.validation

import java.util.Locale

fun String.isValidEmail() = matches(("^[\\w-_.+]*[\\w-_.]@" + "([\\w]+\\.)+[\\w]+[\\w]\$").toRegex())

fun String.isValidPassword() = length >= 6

/**
 * The input is uppercased before matching, so "a1b 2c3" passes; the space between the two halves
 * is optional.
 */
fun String.isValidPostalCode() =
    uppercase(Locale.ROOT).matches(("[ABCEGHJKLMNPRSTVXY][0-9][ABCEGHJKLMNPRSTVWXYZ]" + " ?[0-9][ABCEGHJKLMNPRSTVWXYZ][0-9]").toRegex())
