/*
 * Holds view helpers: null-tolerant EditText text reads, a shared en dash, and running a task once
 * after the next layout.
 */
package com.quanebex.app.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public class UIHelper {
	private static final Spanned dash = Html.fromHtml("&ndash;");

	public static Spanned getDash() {
		return dash;
	}

	public static String getEditTextString(EditText field) {
		if(field != null) {
			Editable editable = field.getText();
			if(editable != null) {
				return editable.toString();
			}
		}
		// Null when the field or its Editable is missing; getTrimmedText passes this null on.
		return null;
	}

	public static String getTrimmedText(EditText field) {
		String text = getEditTextString(field);
		return text == null ? null : text.trim();
	}

	public static void postOnGlobalLayout(final View view, final Runnable action) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// Removing itself first makes action run after one layout only, not every later
				// pass.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				view.post(action);
			}
		});
	}
}
