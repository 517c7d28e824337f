package com.dranotix.tickets.util

/**
 * The tickets API refused the session (HTTP 401): the member has to sign in again.
 */
class UnauthorizedException(message: String? = null) : Exception(message)
