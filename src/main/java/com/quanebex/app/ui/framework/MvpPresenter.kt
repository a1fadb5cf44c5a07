/*
 * Holds a view reference between attachView and detachView, and gives subclasses attach, resume
 * and pause hooks.
 */
package com.quanebex.app.ui.framework

open class MvpPresenter<V: MvpView> {
    @JvmField
    protected var view: V? = null
    private var firstAttach = true

    var isChangingConfigurations = false
    var isFinishing = false

    fun attachView(view: V) {
        this.view = view
        onAttachView(view)
        // Set only after onAttachView returns, so isFirstAttach() is true inside the first attach
        // hook alone.
        firstAttach = false
    }
    open fun onAttachView(view: V) {}

    open fun onResume() {}
    open fun onPause() {}

    fun detachView() {
        // onPause runs while the view is still set.
        onPause()
        this.view = null
    }

    fun getView(): V? = view

    fun hasView(): Boolean = view != null

    fun isFirstAttach(): Boolean = firstAttach
}
