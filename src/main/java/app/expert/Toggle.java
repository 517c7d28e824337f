package app.expert;

/**
 * A settable flag; isActive reads the flag setEnabled writes, isEnabled the one reset writes.
 */
public interface Toggle {
  void setEnabled(boolean enabled);

  boolean isActive();

  boolean isEnabled();

  void reset();
}
