package app.expert;

/**
 * Start, stop and clear transitions; isRunning, getElapsedMillis and getCount expose the current
 * state as plain values.
 */
public interface Lifecycle2 {
  void start();

  void stop();

  void clear();

  boolean isRunning();

  long getElapsedMillis();

  int getCount();
}
