package app.expert;

/**
 * Start, pause and stop transitions; getState and getTimestamp expose the current state as plain
 * numbers.
 */
public interface Lifecycle2 {
  void start();

  int getState();

  void pause();

  void stop();

  boolean isActive();

  long getTimestamp();
}
