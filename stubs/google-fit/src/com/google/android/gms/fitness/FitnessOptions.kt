// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which no registry serves.
// Written from the calls this project makes; data lives in memory, in FitStore.
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

/** The OAuth scopes that the added data types need, one read or write scope per data category. */
class FitnessOptions private constructor(private val scopes: List<Scope>) : GoogleSignInOptionsExtension {

    override fun getExtensionType() = GoogleSignInOptionsExtension.FITNESS

    override fun getImpliedScopes(): List<Scope> = scopes

    override fun toBundle() = Bundle().apply {
        putStringArrayList("scopes", ArrayList(scopes.map { it.scopeUri }))
    }

    class Builder internal constructor() {
        private val scopes = LinkedHashSet<Scope>()

        @JvmOverloads
        fun addDataType(dataType: DataType, access: Int = ACCESS_READ): Builder {
            val mode = if (access == ACCESS_WRITE) "write" else "read"
            scopes.add(Scope("https://www.googleapis.com/auth/fitness.${dataType.category}.$mode"))
            return this
        }

        fun build() = FitnessOptions(scopes.toList())
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1

        @JvmStatic
        fun builder() = Builder()
    }
}
