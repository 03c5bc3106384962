// Stand-in for CalendarView 3.6/3.7: draws one week (Sunday to Saturday) as a row of days,
// calling the subclass's hooks for the selection, the scheme marks and the texts of each day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
        setup(java.util.Calendar.getInstance());
    }

    // Shows the week holding this day; its month is drawn as the current month.
    public void setup(java.util.Calendar anyDay) {
        mItems.clear();
        java.util.Calendar day = (java.util.Calendar) anyDay.clone();
        int month = day.get(java.util.Calendar.MONTH) + 1;
        day.add(java.util.Calendar.DAY_OF_MONTH, -(day.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 7; i++) {
            mItems.add(makeDay(day, month));
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measureItems();
        if (mItemWidth <= 0) return;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + i * mItemWidth;
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawScheme = !isSelected || onDrawSelected(canvas, calendar, x, true);
                if (drawScheme) onDrawScheme(canvas, calendar, x);
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    // Draws the selected day's background; true also lets the scheme be drawn.
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    // Draws the marks of a day that has schemes.
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    // Draws the day number and lunar text.
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
