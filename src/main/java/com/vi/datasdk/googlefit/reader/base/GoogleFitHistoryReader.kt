/*
 * Runs a DataReadRequest against the Fit History API for the signed-in account. read derives
 * FitnessOptions from the request's data types and gets the account for those options. It starts
 * the read only if that account already holds the permissions; otherwise it reports an
 * IllegalStateException straight to the failure listener without any network call. The results are
 * delivered asynchronously through the listeners attached to the returned task.
 */
package com.vi.datasdk.googlefit.reader.base

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

object GoogleFitHistoryReader: GoogleFitApiReader<DataReadRequest, DataReadResponse> {

    /**
     * The permissions checked are exactly the request's data types, added with the builder's
     * default access. A request with no data types gives options with none.
     */
    private fun fitnessOptionsForTypes(types: List<DataType>): FitnessOptions {
        val fitnessOptionsBuilder = FitnessOptions.builder()
        types.forEach {
            fitnessOptionsBuilder.addDataType(it)
        }
        return fitnessOptionsBuilder.build()
    }

    /**
     * GoogleSignIn.getAccountForExtension returns an account for these options even when no user
     * has signed in, which is why hasPermissions is checked next.
     */
    private fun getGoogleAccount(context: Context, fitnessOptions: FitnessOptions) = GoogleSignIn.getAccountForExtension(context, fitnessOptions)


    override fun read(
        context: Context,
        readRequest: DataReadRequest,
        onSuccessListener: OnSuccessListener<DataReadResponse>,
        onFailureListener: OnFailureListener
    ) {
        val dataTypes = readRequest.dataTypes
        val fitnessOptions = fitnessOptionsForTypes(dataTypes)
        getGoogleAccount(context, fitnessOptions).let { googleSignInAccount ->
            if (GoogleSignIn.hasPermissions(googleSignInAccount, fitnessOptions)) {
                // Listeners are attached after readData returns; the Task API still delivers a
                // result that is already complete to them.
                Fitness.getHistoryClient(context, googleSignInAccount)
                    .readData(readRequest)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener)

            } else {
                "no permission for types: ${readRequest.dataTypes}".also { println(it) }
                // This is called synchronously on the caller's thread, unlike the task listeners.
                onFailureListener.onFailure(IllegalStateException("no permission for types: ${readRequest.dataTypes}"))
            }
        }


    }
}
