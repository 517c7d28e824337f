// Stand-in for MPAndroidChart's Legend (kept on or off; not drawn).
package com.github.mikephil.charting.components;

/**
 * Has none of MPAndroidChart's Legend form or alignment settings.
 */
public class Legend extends ComponentBase {
}
