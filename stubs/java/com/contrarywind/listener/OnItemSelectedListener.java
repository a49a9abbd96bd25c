/*
 * Stand-in for Android-PickerView's wheel selection listener (com.contrarywind:wheelview, which no
 * registry serves).
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
