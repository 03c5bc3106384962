// Stand-in for Android-PickerView 4.1.x: builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    // Year, month, day, hour, minute, second shown or not; all by default.
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    // Date shown when the picker opens.
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    // Earliest and latest date that can be picked; null keeps 1900-2100.
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        Calendar start = startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar end = endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6 && type != null && i < type.length; i++) shown[i] = type[i];
        return new TimePickerView(context, listener, shown, date == null ? Calendar.getInstance() : date, start, end);
    }
}
