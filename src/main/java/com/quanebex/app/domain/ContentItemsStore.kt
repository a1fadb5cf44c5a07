/*
 * Keeps content items in memory under a key of user and optional date, identifying each item by
 * its id.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore
import org.joda.time.LocalDate

class ContentItemsStore : ChangeTrackingCompoundKeyMemoryDataStore<Int, ContentItem, ContentItemsStore.Key> ({ _, item -> item.id}) {

    data class Key(val userId: Int, val date: LocalDate? = null)

}
