/*
 * Sealed base for map screen spinner choices passed to the presenter.
 */
package com.quanebex.app.prospects

sealed class NavigationItem
