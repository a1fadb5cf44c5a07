/*
 * A single callback object that takes a nullable Void result and only writes a debug log line
 * saying session deletion succeeded.
 */
package com.quanebex.app.googlefit

import timber.log.Timber

internal object DeleteAllWorkoutsCallback : (Void?) -> Unit {
    override fun invoke(param: Void?) {
        Timber.d("deleteRequest: Session deletion was successful!")
    }
}
