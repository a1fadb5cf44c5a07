/*
 * Pre-draw listener that runs once: it unregisters itself, posts action to the view, and cancels
 * that draw by returning false.
 */
package com.quanebex.app.utils;

import android.view.View;
import android.view.ViewTreeObserver;

class UIHelper$2 implements ViewTreeObserver.OnPreDrawListener {
    View view;
    Runnable action;
    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.post(action);
        return false;
    }
}
