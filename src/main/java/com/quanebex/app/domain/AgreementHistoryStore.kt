/*
 * A MemoryDataStore mapping an Int key to one agreement history.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class AgreementHistoryStore : MemoryDataStore<Int, AgreementHistory>()
