/*
 * Change-tracking in-memory store of AiContentItem under an Int key, using each item's id as
 * second key.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class InProgressItemsStore :
        ChangeTrackingCompoundKeyMemoryDataStore<Int, AiContentItem, Int>({ _, item -> item.id })
