/*
 * Rejection that DiskCacheDataSource uses for missing or undecodable cache entries.
 */
package ca.renbedor.app.datasource

class NotInCacheError : Throwable()
