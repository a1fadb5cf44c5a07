package com.quanebex.app.utils

import android.content.Context
import com.quanebex.app.App
import com.squareup.picasso.Picasso

object AfPicasso {

    /**
     * Callers get the instance the application's component resolver provides.
     */
    fun getPicasso(context: Context): Picasso {
        return App.getComponentResolver(context).afPicasso()
    }

}
