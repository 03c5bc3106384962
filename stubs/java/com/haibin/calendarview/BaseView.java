// Stand-in for CalendarView 3.6/3.7: common base of MonthView and WeekView. It holds the days
// shown, the paints and cell sizes that subclasses draw with and the selected day; a tap selects a
// day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    // Fill of the selected day's background.
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    // Baseline of the day number, measured from a cell's top.
    protected float mTextBaseLine;

    // The days drawn, row by row, seven to a row.
    protected List<Calendar> mItems = new ArrayList<>();
    protected Calendar mSelectedCalendar;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 16 * density;
        float lunarSize = 10 * density;
        initText(mCurMonthTextPaint, textSize, 0xFF111111);
        initText(mOtherMonthTextPaint, textSize, 0xFFE1E1E1);
        initText(mSchemeTextPaint, textSize, 0xFF111111);
        initText(mSelectTextPaint, textSize, Color.WHITE);
        initText(mCurDayTextPaint, textSize, Color.RED);
        initText(mCurMonthLunarTextPaint, lunarSize, 0xFFCFCFCF);
        initText(mOtherMonthLunarTextPaint, lunarSize, 0xFFE1E1E1);
        initText(mSchemeLunarTextPaint, lunarSize, 0xFFCFCFCF);
        initText(mSelectedLunarTextPaint, lunarSize, Color.WHITE);
        initText(mCurDayLunarTextPaint, lunarSize, Color.RED);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = (int) (56 * density);
    }

    private static void initText(Paint p, float size, int color) {
        p.setAntiAlias(true);
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(size);
        p.setColor(color);
    }

    // Called once before the days are drawn, after the cell sizes are known.
    protected void onPreviewHook() {
    }

    // Whether this day is the selected one.
    protected boolean isSelected(Calendar calendar) {
        return calendar != null && calendar.isSameDay(mSelectedCalendar);
    }

    // Whether this day is inside the selectable range (no range is set: every day).
    protected boolean isInRange(Calendar calendar) {
        return calendar != null;
    }

    // Number of rows of seven days.
    protected int getRowCount() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getRowCount() * mItemHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    // Sets the cell sizes and baseline from the view size.
    protected void measureItems() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        if (getHeight() > 0) mItemHeight = getHeight() / getRowCount();
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || mItemWidth <= 0 || mItemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
        int row = (int) (event.getY() / mItemHeight);
        int index = row * 7 + col;
        if (col < 0 || col > 6 || index < 0 || index >= mItems.size()) return true;
        Calendar c = mItems.get(index);
        if (!isInRange(c)) return true;
        mSelectedCalendar = c;
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // Builds the Calendar of one day; currentMonth is the month (1-12) drawn as current.
    protected Calendar makeDay(java.util.Calendar day, int currentMonth) {
        Calendar c = new Calendar();
        c.setYear(day.get(java.util.Calendar.YEAR));
        c.setMonth(day.get(java.util.Calendar.MONTH) + 1);
        c.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
        c.setWeek(day.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        c.setCurrentMonth(c.getMonth() == currentMonth);
        java.util.Calendar today = java.util.Calendar.getInstance();
        c.setCurrentDay(c.getYear() == today.get(java.util.Calendar.YEAR)
                && c.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && c.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
        c.setLunar(lunarText(day));
        return c;
    }

    private static final String[] LUNAR_MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    // Chinese lunar date text: the month name on the first day, else 初一..三十.
    static String lunarText(java.util.Calendar day) {
        try {
            android.icu.util.ChineseCalendar cc = new android.icu.util.ChineseCalendar(day.getTime());
            int lunarMonth = cc.get(android.icu.util.ChineseCalendar.MONTH);
            int lunarDay = cc.get(android.icu.util.ChineseCalendar.DAY_OF_MONTH);
            boolean leap = cc.get(android.icu.util.ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (lunarDay == 1) return (leap ? "闰" : "") + LUNAR_MONTHS[lunarMonth];
            if (lunarDay <= 10) return "初" + DIGITS[lunarDay - 1];
            if (lunarDay < 20) return "十" + DIGITS[lunarDay - 11];
            if (lunarDay == 20) return "二十";
            if (lunarDay < 30) return "廿" + DIGITS[lunarDay - 21];
            return "三十";
        } catch (RuntimeException | LinkageError e) {
            return String.format(Locale.ROOT, "%d", day.get(java.util.Calendar.DAY_OF_MONTH));
        }
    }
}
