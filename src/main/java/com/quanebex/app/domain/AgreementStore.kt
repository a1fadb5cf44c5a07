/*
 * Holds Agreement values in memory under Int keys.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.MemoryDataStore

class AgreementStore : MemoryDataStore<Int, Agreement>()
