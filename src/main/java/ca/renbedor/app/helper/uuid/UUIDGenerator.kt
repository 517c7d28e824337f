/*
 * Exposes a companion helper that returns a new random UUID as a string.
 */
package ca.renbedor.app.helper.uuid

import java.util.UUID

class UUIDGenerator {

    companion object {
        fun generateUUID(): String {
            return UUID.randomUUID().toString()
        }
    }
}
