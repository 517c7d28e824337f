/*
 * Gson target for a response whose items key holds JSON objects; getItems returns that list, or
 * null if the key is absent.
 */
package app.content.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Items response data class
 */

public final class ItemsResponse {
    @SerializedName(value = "items")
    private List<JsonObject> items;

    public final List<JsonObject> getItems() {
        return items;
    }
}
