/*
 * Runs a SessionReadRequest against the Fit Sessions API for the signed-in account, in the same
 * way as the history reader. read builds FitnessOptions from the request's data types, gets the
 * account for those options, and checks its permissions. With permission it starts readSession and
 * forwards the outcome to the given listeners; without it, it calls the failure listener at once
 * with an IllegalStateException.
 */
package com.vi.datasdk.googlefit.reader.base

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

object GoogleFitSessionReader:  GoogleFitApiReader<SessionReadRequest, SessionReadResponse> {

    /**
     * The options list only the request's data types, so the permission check covers nothing
     * beyond what this read asks for.
     */
    private fun fitnessOptionsForTypes(types: List<DataType>): FitnessOptions {
        val fitnessOptionsBuilder = FitnessOptions.builder()
        types.forEach {
            fitnessOptionsBuilder.addDataType(it)
        }
        return fitnessOptionsBuilder.build()
    }

    /**
     * GoogleSignIn.getAccountForExtension returns an account for the options even without an
     * interactive sign-in, so permission must be checked separately.
     */
    private fun getGoogleAccount(context: Context, fitnessOptions: FitnessOptions) = GoogleSignIn.getAccountForExtension(context, fitnessOptions)

    override fun read(
        context: Context,
        readRequest: SessionReadRequest,
        onSuccessListener: OnSuccessListener<SessionReadResponse>,
        onFailureListener: OnFailureListener
    ) {
        val dataTypes = readRequest.dataTypes
        val fitnessOptions = fitnessOptionsForTypes(dataTypes)
        getGoogleAccount(context, fitnessOptions).let { googleSignInAccount ->
            if (GoogleSignIn.hasPermissions(googleSignInAccount, fitnessOptions)) {
                // Success and failure are delivered asynchronously through the task's listeners.
                Fitness.getSessionsClient(context, googleSignInAccount)
                    .readSession(readRequest)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener)

            } else {
                // The missing permission is reported synchronously, before read returns, rather
                // than through a task.
                onFailureListener.onFailure(IllegalStateException("no permission for types: ${readRequest.dataTypes}"))
            }
        }


    }
}
