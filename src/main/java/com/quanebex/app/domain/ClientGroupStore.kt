/*
 * Memory store that tracks changes to client groups and keys each group by its requiredId.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.ChangeTrackingCompoundKeyMemoryDataStore

class ClientGroupStore :
  ChangeTrackingCompoundKeyMemoryDataStore<Int, ClientGroup, Int>(
    keyConverter = { _, clientGroup -> clientGroup.requiredId }
  )
