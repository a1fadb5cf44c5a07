/*
 * Data navigation item that carries one state string.
 */
package com.quanebex.app.prospects

data class NavigationStateItem(val state: String) : NavigationItem()
