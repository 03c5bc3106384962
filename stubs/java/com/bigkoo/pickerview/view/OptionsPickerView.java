// Stand-in for Android-PickerView 4.1.x: an options picker. Each level is a list; tapping a row
// chooses it (a new first-level row resets the second level), "确定" reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<? extends T> options1Items = new ArrayList<>();
    private List<? extends List<? extends T>> options2Items;
    private int option1;
    private int option2;
    private ListView list1;
    private ListView list2;
    private LevelAdapter adapter1;
    private LevelAdapter adapter2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    // Lists of a subtype of T are taken as they are.
    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        this.options1Items = options1Items == null ? new ArrayList<>() : options1Items;
        this.options2Items = options2Items;
        clampOptions();
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        // Before setPicker there is nothing to check the indexes against yet.
        if (!options1Items.isEmpty()) {
            clampOptions();
            refresh();
        }
    }

    // As the real wheel does, an empty list still reports row 0.
    @Override
    public void returnData() {
        if (listener == null) return;
        listener.onOptionsSelect(option1, hasSecondLevel() ? option2 : 0, 0, btnSubmit);
    }

    @Override
    protected View createContentView() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        adapter1 = new LevelAdapter(1);
        list1 = newList(adapter1);
        list1.setOnItemClickListener((parent, view, position, id) -> {
            if (position != option1) option2 = 0;
            option1 = position;
            refresh();
        });
        row.addView(list1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (options2Items != null) {
            adapter2 = new LevelAdapter(2);
            list2 = newList(adapter2);
            list2.setOnItemClickListener((parent, view, position, id) -> {
                option2 = position;
                refresh();
            });
            row.addView(list2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        refresh();
        return row;
    }

    private ListView newList(LevelAdapter adapter) {
        ListView list = new ListView(context);
        list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        return list;
    }

    private boolean hasSecondLevel() {
        return options2Items != null && option1 < options2Items.size()
                && options2Items.get(option1) != null && !options2Items.get(option1).isEmpty();
    }

    private List<? extends T> level(int level) {
        if (level == 1) return options1Items;
        return hasSecondLevel() ? options2Items.get(option1) : new ArrayList<>();
    }

    private void clampOptions() {
        if (option1 < 0 || option1 >= options1Items.size()) option1 = 0;
        if (option2 < 0 || option2 >= level(2).size()) option2 = 0;
    }

    private void refresh() {
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
            list1.setItemChecked(option1, true);
        }
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
            if (!level(2).isEmpty()) list2.setItemChecked(option2, true);
        }
    }

    // Text of one option: the IPickerViewData text, or toString().
    static String textOf(Object item) {
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return String.valueOf(item);
    }

    private class LevelAdapter extends BaseAdapter {
        private final int level;

        LevelAdapter(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return level(level).size();
        }

        @Override
        public Object getItem(int position) {
            return level(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            tv.setText(textOf(getItem(position)));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(dp(8), dp(10), dp(8), dp(10));
            boolean chosen = position == (level == 1 ? option1 : option2);
            tv.setTextColor(chosen ? Color.parseColor("#2A2A2A") : Color.parseColor("#A8A8A8"));
            tv.setBackgroundColor(chosen ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
            return tv;
        }
    }
}
