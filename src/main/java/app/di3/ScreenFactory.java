/*
 * Supplies a survey view model through a Dagger factory. Five providers are stored at
 * construction, and each call to get asks every provider for an instance and passes them to a new
 * SurveyViewModel. Nothing is cached, so repeated calls return distinct view models. Whether the
 * use cases behind them are shared depends on how each provider is scoped.
 */
package app.di3;

import app.usecase.GetSurveyStatusUseCase;
import app.usecase.GetSurveysUseCase;
import app.usecase.ObserveSurveyUseCase;
import app.usecase.SurveyFlow;
import app.usecase.VersionConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenFactory implements Factory {
  public final Provider<GetSurveysUseCase> getSurveysUseCaseProvider;

  public final Provider<ObserveSurveyUseCase> observeSurveyUseCaseProvider;

  public final Provider<GetSurveyStatusUseCase> getSurveyStatusUseCaseProvider;

  public final Provider<SurveyFlow> surveyFlowProvider;

  public final Provider<VersionConfig> versionConfigProvider;

  public ScreenFactory(
      Provider<GetSurveysUseCase> getSurveysUseCaseProvider,
      Provider<ObserveSurveyUseCase> observeSurveyUseCaseProvider,
      Provider<GetSurveyStatusUseCase> getSurveyStatusUseCaseProvider,
      Provider<SurveyFlow> surveyFlowProvider,
      Provider<VersionConfig> versionConfigProvider) {
    this.getSurveysUseCaseProvider = getSurveysUseCaseProvider;
    this.observeSurveyUseCaseProvider = observeSurveyUseCaseProvider;
    this.getSurveyStatusUseCaseProvider = getSurveyStatusUseCaseProvider;
    this.surveyFlowProvider = surveyFlowProvider;
    this.versionConfigProvider = versionConfigProvider;
  }

  @Override
  public Object get() {
    // Each provider is read once per call, in the order the fields are declared.
    return new SurveyViewModel(
        this.getSurveysUseCaseProvider.get(),
        this.observeSurveyUseCaseProvider.get(),
        this.getSurveyStatusUseCaseProvider.get(),
        this.surveyFlowProvider.get(),
        this.versionConfigProvider.get());
  }
}
