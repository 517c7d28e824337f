package app.di;

import app.di2.ApiModule;
import app.di2.CacheModule;
import app.di2.NetworkModule;
import app.di2.RepositoryModule;

import com.garmelia.android.rulesofgolf.common.presentation.main.HomeActivity;
import com.garmelia.android.rulesofgolf.common.presentation.work.WorkerInjector;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger builds the singleton graph from these modules; the analytics logger comes from
 * AppModule. Two ApiModule classes from different packages are both listed, so the second is fully
 * qualified.
 */
@Component(modules = {CacheModule.class, RepositoryModule.class, ApiModule.class, CoreModule.class, NetworkModule.class, app.di.network.ApiModule.class, AppModule.class})
@Singleton
public interface AppComponent2 {
    /**
     * Hands the SDK's worker factory to the sync work.
     */
    void inject(WorkerInjector workerInjector);

    /**
     * Sets the SDK host's members (session, analytics, licence, tabs, review prompts).
     */
    void inject(HomeActivity homeActivity);

    /**
     * Sets the advanced mode prompt's text provider and analytics.
     */
    void inject(app.expertmode.AdvancedModeDialog advancedModeDialog);

    /**
     * Sets the definition screen's view-model factory, texts, analytics and advanced-mode flag.
     */
    void inject(definitioninfo.DefinitionInfoFragment fragment);

    /**
     * Sets the visual rules finder's areas screen's view-model factory, texts and analytics.
     */
    void inject(app.report.VeldeNixFragment fragment);

    /**
     * Sets the quiz screen's view-model factory, texts, analytics and network status.
     */
    void inject(app.quiz.QuizFragment quizFragment);

    /**
     * Sets a section's videos screen's view models, texts, analytics, licence and review prompts.
     */
    void inject(com.garmelia.android.rulesofgolf.common.presentation.sectionvideos.SectionVideosActivity sectionVideosActivity);
}
