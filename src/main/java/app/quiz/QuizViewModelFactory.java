/*
 * Dagger factory that builds a QuizViewModel from a QuizUseCase2 obtained through an injected
 * Provider.
 */
package app.quiz;

import app.usecase.QuizUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
final public class QuizViewModelFactory implements Factory {
    public final Provider<QuizUseCase2> repositoryProvider;

    public QuizViewModelFactory(final Provider<QuizUseCase2> pRepositoryProvider) {
        repositoryProvider = pRepositoryProvider;
    }

    @Override
    public Object get() {
        // Each get() asks the provider again and returns a new QuizViewModel.
        final QuizUseCase2 repository = repositoryProvider.get();
        return new QuizViewModel(repository);
    }
}
