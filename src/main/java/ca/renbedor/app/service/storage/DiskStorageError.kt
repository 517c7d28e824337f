package ca.renbedor.app.service.storage

/**
 * The message is the text passed in, for example "Error reading: <path>".
 */
class DiskStorageError(private val filePath: String) : Throwable(message = filePath)
