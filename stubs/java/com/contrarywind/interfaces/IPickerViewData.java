// Stand-in for Android-PickerView 4.1.x (wheelview): an item that gives the text a picker shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
