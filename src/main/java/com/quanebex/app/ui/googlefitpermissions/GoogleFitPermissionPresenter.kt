/*
 * On every attach it clears the show_google_fit_sync preference, and only on the first attach does
 * it ask the view to start the permission request.
 */
package com.quanebex.app.ui.googlefitpermissions

import android.content.SharedPreferences
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class GoogleFitPermissionPresenter(
    private val sharedPreferences: SharedPreferences
) : MvpPresenter<GoogleFitPermissionPresenter.View>() {

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        sharedPreferences.edit()
            .putBoolean("show_google_fit_sync", false)
            .apply()

        // Limiting this to the first attach keeps a reattached view from prompting again.
        if (isFirstAttach()) {
            view.requestPermission()
        }
    }

    interface View : MvpView {
        fun requestPermission()
        fun onPermissionDenied()
        fun onPermissionGranted()
    }
}
