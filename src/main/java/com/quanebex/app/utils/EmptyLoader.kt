package com.quanebex.app.utils

import android.content.Context
import androidx.loader.content.Loader

/**
 * A loader for ids a screen does not know. It never delivers a result, so onLoadFinished is not
 * called for it.
 */
class EmptyLoader<D>(context: Context) : Loader<D>(context)
