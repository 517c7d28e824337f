/*
 * Adds loading, error and empty states to a bound fragment. onCreateView finds the three state
 * views by id, and showLoading, showContent and showError switch between them. Any state view may
 * be missing from the layout, so each use is null-safe. showError shows a dialog instead of the
 * error view when the error carries an action label.
 */
package app.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import app.api.NetworkErrors
import app.extensions.hide
import app.extensions.hideLoading
import app.extensions.show
import app.extensions.showError
import app.extensions.showErrorDialog
import app.model.Result2 as Result
import com.garmelia.android.rulesofgolf.common.R

abstract class BaseStateFragment<V : ViewBinding> : BaseBindingFragment<V>() {

  var errorView: View? = null
  var loadingView: View? = null
  var emptyView: View? = null

  fun showError(error: Result.Error?, retry: () -> Unit) {
    loadingView?.hideLoading()
    emptyView?.hide()
    val throwable: Throwable? = error?.error
    // When the error or its message is null, the message falls back to the translated generic
    // error text.
    val errorMessage: String = error?.error?.message ?: textProvider["error_msg_generic"]

    if (throwable is NetworkErrors.ActionableError && throwable.actionLabel != null) {
      requireContext().showErrorDialog(throwable.actionLabel, errorMessage)
    } else {
      errorView?.showError(errorMessage, retry)
    }
  }

  fun showLoading() {
    emptyView?.hide()
    errorView?.hide()
    loadingView?.run {
      val progressBar = findViewById<ContentLoadingProgressBar>(R.id.progressBar)
      show()
      progressBar?.show()
    }
  }

  fun showContent() {
    emptyView?.hide()
    errorView?.hide()
    loadingView?.run { hideLoading() }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Searched from rootView, so views in the same hierarchy but outside this binding's root are
    // found too.
    errorView = binding.root.rootView.findViewById(R.id.errorLayout)
    loadingView = binding.root.rootView.findViewById(R.id.loadingLayout)
    emptyView = binding.root.rootView.findViewById(R.id.emptyLayout)
    loadingView?.findViewById<ProgressBar>(R.id.progressBar)?.let {
      it.indeterminateTintList = ColorStateList.valueOf(requireContext().getColor(R.color.progressBarColor))
    }
    return view
  }
}
