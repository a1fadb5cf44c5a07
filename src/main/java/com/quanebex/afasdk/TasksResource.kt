/*
 * Wraps a list of TaskResource items as one payload object.
 */
package com.quanebex.afasdk

data class TasksResource(
        val tasks: List<TaskResource>
)
