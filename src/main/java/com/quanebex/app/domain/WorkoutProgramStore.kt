/*
 * Specializes SingleMemoryDataStore to WorkoutProgram values without adding any members.
 */
package com.quanebex.app.domain

import com.quanebex.app.domain.store.SingleMemoryDataStore

class WorkoutProgramStore : SingleMemoryDataStore<WorkoutProgram>()
