/*
 * Immutable screen state where every flag defaults to false and the error defaults to null.
 */
package com.quanebex.app.ui.usage

import com.quanebex.app.ui.framework.ErrorType

data class ScreenVM(val hasContent: Boolean = false,
                    val isSelfView: Boolean = false,
                    val isLoading: Boolean = false,
                    val error: ErrorType? = null)
