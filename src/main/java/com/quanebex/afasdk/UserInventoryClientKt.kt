/*
 * Fixes the generated Java class name and declares the session-type strings used as inventory
 * filters.
 */
@file:JvmName("UserInventoryClientKt")

package com.quanebex.afasdk

const val GROUP_TRAINING_SERIALIZED_NAME = "GroupTraining"
const val SMALL_GROUP_TRAINING_SERIALIZED_NAME = "SmallGroupTraining"
const val PERSONAL_TRAINING_SERIALIZED_NAME = "PersonalTraining"
