/*
 * View helpers for loading and error states, plus an error dialog. hideLoading and showError find
 * their child views by id and tolerate any that are missing, and both return the same view so
 * calls can be chained.
 */
package app.extensions

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmelia.android.rulesofgolf.common.R

fun View.hideLoading(): View {
    return this.apply {
        val progressBar = findViewById<ContentLoadingProgressBar>(R.id.progressBar)
        // The view itself goes through ViewVisibility.hide, and the progress bar, if found, is
        // hidden as well.
        ViewVisibility.hide(this)
        progressBar?.hide()
    }
}

fun View.showError(errorMessage: String, retry: (() -> Unit)?): View {
    return this.apply {
        val errorTextView: TextView? = findViewById(R.id.errorTv)
        val errorButton: Button? = findViewById(R.id.retryBtn)
        errorTextView?.text = errorMessage
        // The retry button is shown and wired only when a callback is given; otherwise it is
        // hidden.
        retry?.let { retryCallback ->
            errorButton?.let { ViewVisibility.show(it) }
            errorButton?.setOnClickListener { retryCallback() }
        } ?: errorButton?.let { ViewVisibility.hide(it) }
        ViewVisibility.show(this)
    }
}

/**
 * A null title means the dialog shows no title, and the OK button has no listener, so pressing it
 * just dismisses the dialog.
 */
fun Context.showErrorDialog(title: String?, errorMessage: String) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(errorMessage)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
