// Replacement for MPAndroidChart (not served by any registry): only the members this app calls,
// written from its callers; a plain stand-in that keeps the data it is given and draws it plainly.
package com.github.mikephil.charting.components;

/** The chart's legend (not drawn by this stand-in). */
public class Legend extends ComponentBase {
}
