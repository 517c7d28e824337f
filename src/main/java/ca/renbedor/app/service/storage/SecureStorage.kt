package ca.renbedor.app.service.storage

/**
 * Defines key-based string storage: read, write, delete one key, or clear all.
 */
interface SecureStorage {
    fun clear()

    fun delete(key: String)

    fun getString(key: String): String?

    fun putString(
        value: String,
        key: String
    )
}
