// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import com.google.android.gms.tasks.Task

class ConfigClient internal constructor(private val store: FitStore) {
    /** Turns Fit off for the app: later reads and writes fail with status 4 (SIGN_IN_REQUIRED). */
    fun disableFit(): Task<Void> = store.call<Void> { enabled = false; null }
}
