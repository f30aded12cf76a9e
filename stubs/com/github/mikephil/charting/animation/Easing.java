// Stand-in for MPAndroidChart: the easing curves of a chart's animation (the stand-in draws at once).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad
    }
}
