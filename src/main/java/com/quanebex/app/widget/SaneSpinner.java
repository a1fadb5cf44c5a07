/*
 * Adds a way to change a spinner's selection without notifying its item-selected listener.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class SaneSpinner extends AppCompatSpinner {

  public SaneSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The listener is detached only around setSelection and then restored, so later user selections
   * still reach it.
   */
  public void selectWithoutCallback(int position, boolean animate) {
    AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
    setOnItemSelectedListener(null);
    setSelection(position, animate);
    setOnItemSelectedListener(listener);
  }
}
