/*
 * A suspend call hands back a Flow of SessionEvent lists, and refresh is a separate synchronous
 * trigger.
 */
package app.text;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource {
    Object observeCourses(Continuation<? super Flow<? extends List<? extends SessionEvent>>> continuation);

    void refresh();
}
