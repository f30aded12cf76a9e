// Stand-in for MPAndroidChart: a chart's axis (a pie chart has none).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
}
