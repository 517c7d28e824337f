/*
 * Has no providers: get() calls AppModule.provideLicenseManager directly, so the checker chosen
 * depends only on the module's licenseVersion.
 */
package app.di

import com.garmelia.android.rulesofgolf.common.domain.license.LicenseChecker
import dagger.internal.Factory
import dagger.internal.Preconditions

internal class LicenseManagerFactory(
  private val appModule: AppModule,
) : Factory<LicenseChecker> {
  override fun get(): LicenseChecker =
    Preconditions.checkNotNullFromProvides(appModule.provideLicenseManager())
}
