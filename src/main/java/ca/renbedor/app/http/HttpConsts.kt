/*
 * HTTP header names and content-type values kept as shared string constants.
 */
package ca.renbedor.app.http

const val AcceptLanguage = "accept-language"

const val Authorization = "Authorization"

const val Bearer = "bearer"

const val FormUrlEncoded = "application/x-www-form-urlencoded"
