/*
 * Base for the app's activities: it forces portrait on create, sets the layout from the subclass's
 * createContentView, checks the license on every start, and sends the toolbar navigation click and
 * the home menu item through onBackPressed, which hides the keyboard first. The injected fields
 * must be set before onStart, because licenseChecker is used there.
 */
package app.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.analytics.QuizLengthListener
import app.extensions.isPortrait
import app.translations.TextProvider
import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var textProvider: TextProvider
  @Inject lateinit var analytics: QuizLengthListener
  @Inject lateinit var licenseChecker: LicenseChecker

  override fun onBackPressed() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Falls back to a new, unattached View when nothing has focus, so a null currentFocus does not
    // throw here.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
    super.onBackPressed()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The orientation is requested only when the screen is not already portrait.
    if (!isPortrait) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    setContentView(createContentView())
  }

  abstract fun createContentView(): View

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == android.R.id.home) {
      onBackPressed()
      true
    } else super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    licenseChecker.checkLicense(this)
  }

  fun setupToolbar(
    toolbar: Toolbar,
    showHome: Boolean = false,
    toolbarTitle: String = "",
  ) {
    setSupportActionBar(toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(showHome)
      setDisplayShowHomeEnabled(false)
      title = toolbarTitle
    }
    toolbar.setNavigationOnClickListener { onBackPressed() }
  }
}
