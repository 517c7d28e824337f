package ca.renbedor.app.common.utils

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.content.FileProvider
import com.yalantis.ucrop.util.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.nio.ByteBuffer
import java.util.UUID

object MediaHelper {
    private const val FILE_PROVIDER_AUTHORITY = "ca.renbedor.app"
    private const val TAG = "MediaHelper"

    private fun createNewImageFile(activity: Activity): File {
        return File(activity.filesDir, "${UUID.randomUUID()}.png")
    }

    private fun createNewVideoFile(activity: Activity): File {
        return File(activity.filesDir, "${UUID.randomUUID()}.mp4")
    }

    /**
     * Decides from the file name's extension only, not the content; a path with no recognisable
     * extension gives no content type.
     */
    fun isMediaImage(activity: Activity, sourceMediaUri: Uri) =
        FileUtils.getPath(activity, sourceMediaUri)?.let { URLConnection.guessContentTypeFromName(it) }
            ?.startsWith("image/") == true

    /**
     * Copies the picked image into a new randomly named .png in filesDir and returns that copy's
     * absolute path.
     */
    fun createNewImageFileAndCopyImage(activity: Activity, sourceImageUri: Uri): String {
        val sourcePath = FileUtils.getPath(activity, sourceImageUri)
        val newImageFile = createNewImageFile(activity)
        FileUtils.copyFile(sourcePath, newImageFile.absolutePath)
        return newImageFile.absolutePath
    }

    /**
     * Cache files are removed on normal JVM exit; the random prefix keeps concurrent requests from
     * colliding.
     */
    private fun createCacheFile(activity: Activity, extension: String): File {
        return File.createTempFile(UUID.randomUUID().toString(), extension, activity.cacheDir).apply {
            createNewFile()
            deleteOnExit()
        }
    }

    /**
     * The authority must match the FileProvider declared for the app, or getUriForFile throws
     * IllegalArgumentException.
     */
    fun buildTempFileUri(activity: Activity, extension: String = ".png"): Uri {
        return FileProvider.getUriForFile(
            activity,
            FILE_PROVIDER_AUTHORITY,
            createCacheFile(activity, extension)
        )
    }

    /**
     * Copies the content behind [uri] into a file of the app specific directory, which is not
     * visible to the user or other applications by default, and returns its path.
     */
    fun copyToFilesDir(uri: Uri, context: Context): String? {
        var realPath: String? = null
        // A null cursor means the provider cannot describe the uri, so null is returned and
        // nothing is copied.
        val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            val column = OpenableColumns.DISPLAY_NAME
            val nameIndex = cursor!!.getColumnIndex(column)
            cursor.moveToFirst()
            // Keeping only the last path segment strips any directories from the provider-supplied
            // display name.
            val name = File(cursor.getString(nameIndex)).name
            val file = File(context.filesDir, name)
            // Rejects names such as ".." that would resolve to filesDir itself or outside it, so
            // nothing is written there.
            if (!file.canonicalPath.startsWith(context.filesDir.canonicalPath + File.separator)) {
                cursor.close()
                return null
            }
            try {
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                if (inputStream != null) {
                    var output: FileOutputStream = FileOutputStream(file)
                    var read: Int = 0
                    val bufferSize: Int = 1024 * 1024
                    // available() may be 0 or larger than 1 MiB; the buffer is clamped to 1
                    // byte..1 MiB, e.g. 5 MiB reported gives 1 MiB.
                    val buffers: ByteArray = ByteArray(inputStream.available().coerceIn(1, bufferSize))
                    while (inputStream != null && inputStream.read(buffers).also({ read = it }) != -1) {
                        output.write(buffers, 0, read)
                    }
                    inputStream?.close()
                    output.close()
                }
            } catch (e: Exception) {
                // A failed copy is logged and null is returned instead of a path.
                Log.e("MediaHelper", "Exception : " + e.message)
                return null
            } finally {
                cursor.close()
            }
            realPath = file.path
        }
        return realPath
    }


    // Function to trim a video file using MediaMuxer.
    @Throws(IOException::class)
    fun trimVideoUsingMuxer(
        activity: Activity,
        sourcePath: String,
        startMs: Int,
        endMs: Int,
        useAudio: Boolean,
        useVideo: Boolean
    ): String {

        // Initialize a MediaExtractor to navigate through the source video and fetch audio/video chunks.
        val mediaExtractor = MediaExtractor()
        mediaExtractor.setDataSource(sourcePath)
        val numTracks = mediaExtractor.trackCount

        // Create a new MP4 file for the trimmed video.
        val trimmedFile = createNewVideoFile(activity)
        val outputFilePath: String = trimmedFile.absolutePath

        // Prepare a MediaMuxer to combine audio/video chunks into a new MP4 file.
        val muxer = MediaMuxer(outputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

        // Map to link the track index of the MediaExtractor to the MediaMuxer, and to manage audio/video track selection.
        val indexMap = HashMap<Int, Int>(numTracks)
        // Holds the largest KEY_MAX_INPUT_SIZE among selected tracks; -1 means no selected track
        // declared one.
        var bufferSize = -1

        // Loop to select the desired audio/video tracks based on user preferences.
        for (i in 0 until numTracks) {
            val format = mediaExtractor.getTrackFormat(i)
            // A track with no MIME type gets "" and is never selected.
            val mime = format.getString(MediaFormat.KEY_MIME) ?: ""

            // Check if the current track is audio or video and should be included based on user preference.
            val selectCurrentAudio = mime.startsWith("audio/") && useAudio
            val selectCurrentVideo = mime.startsWith("video/") && useVideo

            // Only selected tracks are returned by readSampleData, so unselected ones never reach
            // the muxer.
            if (selectCurrentAudio || selectCurrentVideo) {
                // Select the track for processing.
                mediaExtractor.selectTrack(i)
                // Add the selected track to the muxer.
                val dstIndex = muxer.addTrack(format)
                // Map the source track index to the destination track index.
                indexMap[i] = dstIndex

                // Determine the maximum buffer size required for this track.
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    val newSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                    if (newSize > bufferSize) {
                        bufferSize = newSize
                    }
                }
            }
        }

        // If no suitable buffer size was found, default to 8192 bytes.
        if (bufferSize < 0) {
            // Fallback when no selected track declares a maximum sample size.
            bufferSize = 8192
        }

        // Retrieve the video's orientation from its metadata and set it in the muxer.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(sourcePath)
        // Rotation must be set before muxer.start(); a missing value skips the hint.
        val orientation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toInt() ?: -1
        if (orientation >= 0) {
            muxer.setOrientationHint(orientation)
        }

        // Move the MediaExtractor to the desired start time.
        if (startMs > 0) {
            // Seeks to the sync frame at or before the start so the output begins on a decodable
            // frame; e.g. startMs 2500 seeks near 2,500,000 µs.
            mediaExtractor.seekTo((startMs * 1000).toLong(), MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        }

        // Allocate a buffer to hold chunks of data from the video for processing.
        val buffer: ByteBuffer = ByteBuffer.allocate(bufferSize)
        val bufferInfo = MediaCodec.BufferInfo()

        try {
            // Start the muxer.
            muxer.start()
            // Main loop to read the source video chunk by chunk, and write them to a new file.
            while (true) {
                // Samples are always read into the buffer from position 0, so the offset stays 0.
                bufferInfo.offset = 0

                // Get the size of the current sample in the buffer.
                bufferInfo.size = mediaExtractor.readSampleData(buffer, 0)

                // If there are no more samples, end the loop.
                if (bufferInfo.size < 0) {
                    Log.d(TAG, "Saw input EOS.")
                    bufferInfo.size = 0
                    break
                }

                // Fetch the time stamp of the current sample.
                bufferInfo.presentationTimeUs = mediaExtractor.sampleTime

                // Determine if the current sample is within the desired time range.
                if (endMs > 0 && bufferInfo.presentationTimeUs > endMs * 1000) {
                    Log.d(TAG, "The current sample is over the trim end time.")
                    break
                } else {
                    // Retrieve the current sample's flags and set it in the buffer information.
                    bufferInfo.flags = mediaExtractor.sampleFlags

                    // Map the source track index to the destination track index and write the sample to the muxer.
                    val dstIndex = indexMap[mediaExtractor.sampleTrackIndex]
                    // An unmapped track index falls back to muxer track 0.
                    muxer.writeSampleData(dstIndex ?: 0, buffer, bufferInfo)

                    // Advance to the next sample.
                    mediaExtractor.advance()
                }
            }
            // Stop the muxer after processing all samples.
            muxer.stop()

            // Delete the original video file.
            val originalVideo = File(sourcePath)
            // The source is deleted only after a successful stop(); on IllegalStateException it is
            // kept.
            originalVideo.delete()

        } catch (e: IllegalStateException) {
            // Handle errors due to corrupted video files.
            Log.w(TAG, "The source video file is malformed : $e")
            throw IOException("The source video file is malformed", e)
        } finally {
            // Release the muxer resources.
            muxer.release()
        }

        // Return the path of the trimmed file.
        return outputFilePath;
    }
}
