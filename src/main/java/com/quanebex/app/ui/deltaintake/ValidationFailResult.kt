/*
 * Pairs the view that failed validation with its message.
 */
package com.quanebex.app.ui.deltaintake

import android.view.View

data class ValidationFailResult(var view: View, var message: String)
