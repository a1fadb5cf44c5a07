// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** Entry point to the clients. All clients of one app share that app's in-memory [FitStore]. */
object Fitness {
    @JvmStatic
    fun getConfigClient(context: Context, account: GoogleSignInAccount) = ConfigClient(FitStore.of(context))

    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount) = HistoryClient(FitStore.of(context))

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount) = SessionsClient(FitStore.of(context))
}
