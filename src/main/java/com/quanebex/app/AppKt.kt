/*
 * Adds an app property to any Context by casting its applicationContext to App.
 */
package com.quanebex.app

import android.content.Context

val Context.app get() = (applicationContext as App)
