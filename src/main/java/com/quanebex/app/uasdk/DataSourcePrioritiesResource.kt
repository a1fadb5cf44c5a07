/*
 * Wraps the priority list that getDataSourcesPriorities returns, and Gson reads it through a
 * custom registered adapter.
 */
package com.quanebex.app.uasdk

class DataSourcePrioritiesResource(
    val priorities: List<DataSourcePriorityResource>
)
