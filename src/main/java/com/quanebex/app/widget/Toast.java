/*
 * Shows a long toast that spans the full width at the bottom of the screen, with the message
 * placed in a custom layout's text view.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vi.datasdk.R;

public class Toast {

    public static void show(Context context, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, because the toast supplies its own window.
        View layout = inflater.inflate(com.quanebex.app.R.layout.custom_toast, null);

        TextView textView = (TextView) layout.findViewById(R.id.text);
        textView.setText(text);

        // Built on the application context, so the toast object itself does not keep the caller's
        // context.
        android.widget.Toast toast = new android.widget.Toast(context.getApplicationContext());
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(android.widget.Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
