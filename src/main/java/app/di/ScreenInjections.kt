package app.di

import app.home.QuizResultFragment
import app.quiz.QuizFragment
import com.garmelia.android.rulesofgolf.common.presentation.sectionvideos.SectionVideosActivity

/**
 * Sets the quiz screen's members (view-model factory, texts, analytics, network status).
 */
fun AppComponent.inject(quizFragment: QuizFragment) {
    quizFragment.viewModelFactory = mapProvider.get()
    quizFragment.textProvider = textProviderProvider.get()
    quizFragment.analytics = loggerProvider.get()
    quizFragment.networkStatusProvider = networkStatusProvider.get()
}

/**
 * Sets the quiz result screen's members: as the quiz screen's, plus the expert-mode flag and the
 * review prompter.
 */
internal fun AppComponent.inject(quizResultFragment: QuizResultFragment) {
    quizResultFragment.viewModelFactory = mapProvider.get()
    quizResultFragment.textProvider = textProviderProvider.get()
    quizResultFragment.analytics = loggerProvider.get()
    quizResultFragment.analytics2 = ExpertModePreferencesFactory(appModule, contextProvider).get()
    quizResultFragment.reviewAppUtils = createSdkFacade()
}

/**
 * Sets a section's videos screen's members (view models, texts, analytics, licence, review
 * prompts); the screen calls it on the held component.
 */
fun AppComponent2.inject(sectionVideosActivity: SectionVideosActivity) {
    val component = this as AppComponent
    sectionVideosActivity.viewModelFactory = component.mapProvider.get()
    sectionVideosActivity.textProvider = component.textProviderProvider.get()
    sectionVideosActivity.analytics = component.loggerProvider.get()
    sectionVideosActivity.licenseChecker = component.licenseCheckerProvider.get()
    sectionVideosActivity.reviewAppUtils = component.createSdkFacade()
}
