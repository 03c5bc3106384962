// Stand-in for CalendarView 3.6/3.7: draws one month as a grid of days (weeks start on Sunday,
// with the neighbouring months' days filling the first and last rows), calling the subclass's
// hooks for the selection, the scheme marks and the texts of each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    private int year;
    private int month;

    public MonthView(Context context) {
        super(context);
        java.util.Calendar now = java.util.Calendar.getInstance();
        setup(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    // Shows this month (1-12).
    public void setup(int year, int month) {
        this.year = year;
        this.month = month;
        mItems.clear();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        // Back to the Sunday on or before the first of the month.
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        do {
            for (int i = 0; i < 7; i++) {
                mItems.add(makeDay(day, month));
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } while ((day.get(java.util.Calendar.MONTH) + 1 == month) && day.get(java.util.Calendar.YEAR) == year);
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureItems();
        if (mItemWidth <= 0) return;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                // The scheme is drawn under a selection unless onDrawSelected asks for it.
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) onDrawScheme(canvas, calendar, x, y);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    // Draws the selected day's background; true also lets the scheme be drawn.
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    // Draws the marks of a day that has schemes.
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    // Draws the day number and lunar text.
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
