/*
 * Chooses the base directory for a relative path by plain concatenation, so "/c/" + "a.txt" gives
 * "/c/a.txt".
 */
package ca.renbedor.app.service.storage

enum class StorageType {
    CACHE,
    DATA;

    fun fullPath(
        cacheBasePath: String,
        dataBasePath: String,
        relativePath: String
    ): String {
        return when (this) {
            CACHE -> cacheBasePath + relativePath
            DATA -> dataBasePath + relativePath
        }
    }
}
