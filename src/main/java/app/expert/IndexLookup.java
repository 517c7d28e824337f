/*
 * Maps a string key to an int position through one method.
 */
package app.expert;

public interface IndexLookup {
  int indexOf(String key);
}
