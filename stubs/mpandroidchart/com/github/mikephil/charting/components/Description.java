// Stand-in for MPAndroidChart's Description (kept on or off; not drawn).
package com.github.mikephil.charting.components;

/**
 * Holds no text, although MPAndroidChart's Description has setText.
 */
public class Description extends ComponentBase {
}
