// Stand-in for MPAndroidChart 3.1.0: the slices of a pie with their colours and drawing options.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawIcons = true;
    private float sliceSpace = 0f;
    private float selectionShift = 18f;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(ColorTemplate.getHoloBlue());
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) this.colors.addAll(colors);
    }

    // Colours repeat when there are more slices than colours.
    public int getColor(int index) {
        return colors.isEmpty() ? ColorTemplate.getHoloBlue() : colors.get(index % colors.size());
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    // Gap between slices, in dp.
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(20f, spaceDp));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    // How far a highlighted slice moves out, in dp.
    public void setSelectionShift(float shiftDp) {
        selectionShift = shiftDp;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    // Offset of icons from the value position, in dp.
    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset == null ? new MPPointF(0, 0) : offset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public float getValueSum() {
        float sum = 0f;
        for (PieEntry e : entries) sum += Math.abs(e.getValue());
        return sum;
    }
}
