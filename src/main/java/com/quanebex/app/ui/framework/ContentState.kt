/*
 * Holds optional content and an optional throwable together in one mutable value.
 */
package com.quanebex.app.ui.framework

data class ContentState<TData>(
    var content: TData?,
    var throwable: Throwable?
)
