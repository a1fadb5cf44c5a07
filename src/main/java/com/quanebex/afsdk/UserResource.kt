/*
 * Holds one user's record as an immutable Kotlin data class that nests membership, stats summary,
 * goals and automated-goals objects, with equals, hashCode, toString and copy() generated from
 * every constructor property.
 */
package com.quanebex.afsdk

import java.util.UUID

import org.joda.time.LocalDate

/**
 * Only id, firstName and lastName have no defaults, so a record can be built from those three
 * alone; every other property is nullable and defaults to null.
 */
data class UserResource(val id: Int,
                        val guid: UUID? = null,
                        val membershipInfo: ProspectResource? = null,
                        val userType: String? = null,
                        val username: String? = null,
                        val firstName: String,
                        val lastName: String,
                        val fullName: String? = null,
                        val email: String? = null,
                        val photoUrl: String? = null,
                        val isStub: Boolean? = null,
                        val middleInitial: String? = null,
                        val height: Double? = null,
                        val dateOfBirth: LocalDate? = null,
                        val timezone: String? = null,
                        val isMale: Boolean? = null,
                        val statsSummary: UserStatResource? = null,
                        val goals: GoalResource? = null,
                        val autoGoals: AutomatedGoalsBundleResource? = null,
                        val password: String? = null)
