/*
 * Opens files on the system file system through Okio and adapts the buffered stream into a Ktor
 * ByteReadChannel.
 */
package ca.renbedor.app.common

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer

object NativeFileSystem {
    val fileSystem: FileSystem = FileSystem.SYSTEM

    @Suppress("BlockingMethodInNonBlockingContext")
    fun openByteReadChannel(path: String): ByteReadChannel {
        // Okio throws FileNotFoundException when the path does not exist.
        return fileSystem.source(path.toPath())
            .buffer()
            .inputStream()
            .toByteReadChannel()
    }

}
