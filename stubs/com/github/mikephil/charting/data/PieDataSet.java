// Stand-in for MPAndroidChart: the slices of a pie chart with their label and colours (slice i takes
// colour i modulo the number of colours).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace;
    private float selectionShift = 12f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors == null ? new ArrayList<>() : colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF888888 : colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) {
        this.drawIcons = enabled;
    }

    /** The gap between slices, in dp. */
    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }
}
