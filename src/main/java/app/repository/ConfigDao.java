/*
 * Contract for saving and loading search configuration data. Methods that take a Continuation are
 * Kotlin suspend calls, while the key methods are plain synchronous calls working on string keys.
 */
package app.repository;

import app.model.AutoCompleteData;
import app.model.CommonSituation;
import app.model.SearchData;
import app.model.SearchFilter;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ConfigDao {
    /**
     * Returns Object because, by Kotlin's suspend convention, the call yields either the
     * SearchData result or a suspension marker.
     */
    Object saveConfig(String id, String name, int count, List<SearchFilter> filters, String text, String language, Continuation<? super SearchData> continuation);

    Object loadConfig(String id, String language, Continuation<? super AutoCompleteData> continuation);

    List<String> getKeys();

    void putKey(String key);

    Object listConfigs(String id, Continuation<? super List<CommonSituation>> continuation);

    void removeKey(String key);
}
