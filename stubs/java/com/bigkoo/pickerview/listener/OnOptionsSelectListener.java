// Stand-in for Android-PickerView 4.1.x: reports the confirmed option indexes (0 for a level that is not used).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
