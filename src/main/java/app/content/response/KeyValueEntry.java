/*
 * Gson target for one entry with a name, a type and a list of string values; only the values have
 * a getter.
 */
package app.content.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class KeyValueEntry {
  @SerializedName("name")
  private String name;

  @SerializedName("value")
  private List<String> value;

  @SerializedName("type")
  private String type;

  public final List<String> getValue() {
    return this.value;
  }
}
