package com.quanebex.app.domain

import com.quanebex.app.api.models.Club
import com.quanebex.app.domain.store.MemoryDataStore

import io.reactivex.Maybe

/**
 * [ClubStore] retrieves [Club]s and caches them in memory.
 *
 * A lookup with a narrower expansion falls back to the next wider expansion
 * when nothing is cached for it.
 */
class ClubStore : MemoryDataStore<ClubStore.Key, Club>(expiredInMinutes = 15) {

    data class Key(val clubId: String, val expand: String)

    /**
     * Empty expand falls back to "settings", then to the full expansion. Each wider lookup runs
     * only when the narrower cache entry is empty. Other keys never fall back.
     */
    override fun get(key: Key): Maybe<Club> {
        return when(key.expand) {
            "" -> super.get(key).switchIfEmpty(get(key.copy(expand = "settings")))
            "settings" -> super.get(key).switchIfEmpty(
                get(key.copy(expand = "amenities|staff|offers|images|settings")))
            "amenities|staff|offers|images|settings" -> super.get(key)
            else -> super.get(key)
        }
    }

}
