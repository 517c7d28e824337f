/*
 * Shares a bitmap as a PNG through the system chooser and grants the receiving app read access to
 * its content URI.
 */
package ca.renbedor.app.common.extension

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import ca.renbedor.app.common.utils.MediaHelper

/**
 * Writes the captured scorecard to a PNG in the cache (shared through the app's FileProvider) and
 * opens the system share sheet with it.
 */
fun Activity.shareScorecard(bitmap: Bitmap) {
    val uri = MediaHelper.buildTempFileUri(this)
    // PNG is lossless and ignores the quality of 100. If the stream cannot be opened nothing is
    // written, yet the share still starts.
    contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/png"
        putExtra(Intent.EXTRA_STREAM, uri)
        // Without this grant the chosen app could not read the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    startActivity(Intent.createChooser(intent, null))
}
