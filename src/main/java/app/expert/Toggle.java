package app.expert;

/**
 * A settable flag; hasValue lets callers tell an explicit setting from the reset state.
 */
public interface Toggle {
  void setEnabled(boolean enabled);

  boolean isEnabled();

  void reset();

  boolean hasValue();
}
