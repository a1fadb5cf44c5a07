package com.quanebex.app.utils

import android.content.Context
import com.quanebex.app.App
import com.squareup.picasso.Picasso

object AfPicasso {

    /**
     * Callers get the "Af" named instance the application's legacy component provides.
     */
    fun getPicasso(context: Context): Picasso {
        return App.getLegacyAppComponent(context).namedPicasso
    }

}
