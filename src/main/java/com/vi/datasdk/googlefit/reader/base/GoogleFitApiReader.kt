/*
 * Abstraction over one asynchronous Fit read that reports its result or failure through the given
 * listeners instead of returning it.
 */
package com.vi.datasdk.googlefit.reader.base

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

interface GoogleFitApiReader<REQ, RES> {

    fun read(
        context: Context,
        readRequest: REQ,
        onSuccessListener: OnSuccessListener<RES>,
        onFailureListener: OnFailureListener
    )


}
