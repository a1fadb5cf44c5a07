/*
 * Abstract LcePresenter subclass that adds nothing; it only forwards simultaneousMode, which
 * defaults to false.
 */
package com.quanebex.app.ui.framework

abstract class InfinityLcePresenter<TData : Any, TView : LceView<TData>>(simultaneousMode: Boolean = false): LcePresenter<TData, TView>(simultaneousMode)
