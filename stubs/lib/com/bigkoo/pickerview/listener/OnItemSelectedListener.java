// Stand-in for Android-PickerView 3.x OnItemSelectedListener, written from a wheel's use.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
