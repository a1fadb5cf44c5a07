package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

/**
 * An in-memory data store for personal data.
 */
class PersonalDataStore : MemoryDataStore<String, PersonalDataModel>(expiredInMinutes = -1)
