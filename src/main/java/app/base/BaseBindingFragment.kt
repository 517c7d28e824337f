/*
 * Base for fragments that own a view binding. The subclass supplies an inflate function, and the
 * binding exists only from onCreateView to onDestroyView; reading binding outside that window
 * throws. It also puts a toolbar into the host activity's action bar and makes a partnership icon
 * open a fixed website.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.analytics.QuizLengthListener
import app.extensions.openUrlInBrowser
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject

abstract class BaseBindingFragment<V : ViewBinding> : Fragment() {
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var textProvider: TextProvider
  @Inject lateinit var analytics: QuizLengthListener

  private var _binding: V? = null
  val binding: V
    get() = requireNotNull(_binding)

  abstract fun createBindingInflater(): (LayoutInflater) -> V

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Uses the fragment's own layoutInflater, not the inflater passed in, and the container is not
    // given to the inflate function.
    _binding = createBindingInflater().invoke(layoutInflater)
    return binding.root
  }

  override fun onDestroyView() {
    // Cleared so the fragment does not hold the old view tree after it is destroyed; from here on,
    // reading binding throws.
    _binding = null
    super.onDestroyView()
  }

  fun setupToolbar(
    toolbar: Toolbar,
    showHomeUp: Boolean,
    navigateBackOnClick: Boolean = true,
    title: String? = ""
  ) {
    toolbar.title = title
    (activity as? AppCompatActivity)?.run {
      setSupportActionBar(toolbar)
      supportActionBar?.run {
        setDisplayHomeAsUpEnabled(showHomeUp)
        setDisplayShowHomeEnabled(false)
      }
    }
    toolbar.setNavigationOnClickListener { if (navigateBackOnClick) (activity)?.onBackPressed() }
  }

  fun setupPartnershipIcon() {
    view?.findViewById<View>(R.id.rolexPartnershipIcon)?.setOnClickListener {
      requireContext().openUrlInBrowser("https://www.rolex.com")
    }
  }
}
