/*
 * Exposes the module's analyticsLogger field to Dagger under the QuizLengthListener type, so any
 * user of that listener receives the logger; a null value fails the precondition.
 */
package app.di;

import app.analytics.QuizLengthListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory {
    public final AppModule module;

    public StoreFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        QuizLengthListener quizLengthListener = this.module.analyticsLogger;
        Preconditions.checkNotNullFromProvides(quizLengthListener);
        return quizLengthListener;
    }
}
