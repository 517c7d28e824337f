/*
 * Integer ids that data binding uses for bindable variables such as viewModel; id 0, _all, stands
 * for every property at once.
 */
package ca.renbedor.app;

public class BR {
  public static final int _all = 0;

  public static final int backgroundColor = 1;

  public static final int handicap = 2;

  public static final int lifecycleOwnerWrapper = 3;

  public static final int textColor = 4;

  public static final int titleViewModel = 5;

  public static final int viewModel = 6;
}
