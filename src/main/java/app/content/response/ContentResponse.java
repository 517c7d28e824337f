/*
 * Gson target for a response body holding a list of JSON items and a modular_content object; each
 * getter returns its parsed value, null when the key is absent.
 */
package app.content.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ContentResponse {
  @SerializedName("items")
  private List<JsonObject> items;

  @SerializedName("modular_content")
  private JsonObject modularContent;

  public final List<JsonObject> getItems() {
    return this.items;
  }

  public final JsonObject getModularContent() {
    return this.modularContent;
  }
}
