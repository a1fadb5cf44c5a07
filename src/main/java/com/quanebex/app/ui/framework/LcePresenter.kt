/*
 * Drives a load-content-error screen: createObservable supplies the data, and LceSubscriber passes
 * each item to setContent and ends the load through onLoadComplete or onLoadError. Each of these
 * calls render, which maps the stored ContentState and the running subscription onto the attached
 * LceView. Detaching drops only the view, so a reattached view is redrawn from the kept state. In
 * simultaneous mode a stored error alone does not switch to the error layout.
 */
package com.quanebex.app.ui.framework

import androidx.annotation.CallSuper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import timber.log.Timber

abstract class LcePresenter<TData : Any, TView : LceView<TData>>(private val simultaneousMode: Boolean = false) : MvpPresenter<TView>() {

    private var contentState: ContentState<TData>? = null
    /**
     * Non-null and not disposed only while a load runs; LceSubscriber disposes itself before
     * reporting the end, so the render after completion sees isLoading() as false.
     */
    private var subscription: Disposable? = null
    private var refreshing: Boolean = false

    protected fun isLoading(): Boolean {
        return subscription?.isDisposed?.not() ?: false
    }

    protected open val isContentEmpty: Boolean get() = content == null

    abstract fun createObservable(refreshing: Boolean): Observable<TData>

    @CallSuper
    override fun onAttachView(view: TView) {
        super.onAttachView(view)
        // A stored error stops the automatic reload, so reattaching after a failure keeps showing
        // the error until loadContent is called again.
        if (contentState?.throwable == null) {
            loadContent(false)
        }
        render()
    }

    fun setContent(content: TData) {
        contentState = ContentState(content = content, throwable = null)
        render()
    }

    // A running load is only replaced to turn it into a refresh, or when forced
    fun loadContent(refreshing: Boolean = false, forceLoading: Boolean = false) {
        // Example: a plain load is running and the user pulls to refresh, so loadContent(true)
        // disposes it and starts a refresh; a loadContent(false) during that refresh is ignored.
        if (isLoading().not() || (!this.refreshing && refreshing) || forceLoading) {
            if (isLoading()) {
                subscription?.dispose()
            }
            subscription = createObservable(refreshing)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(LceSubscriber<TData>(this))
            this.refreshing = refreshing
            render()
        }
    }

    protected fun setContentState(value: ContentState<TData>?) {
        contentState = value
    }

    fun render() {
        val shouldShowError = (error != null) && !simultaneousMode
        val shouldShowLoading = (shouldShowError || !hasContent) || isContentEmpty
        // With the default isContentEmpty this is never true, because it needs content that is
        // both non-null and null; only an override makes the empty state appear.
        val shouldShowEmpty = (error == null) && hasContent && isContentEmpty
        val shouldShowErrorMessage = (error != null) && !isLoading()
        val shouldShowRefreshing = isLoading()
        getView()?.run {
            content?.let {
                setContent(it)
                setLoadingContent(it, shouldShowRefreshing)
            }
            // The views show their list in showLoading() and their state layout in hideLoading().
            if (shouldShowLoading) {
                content?.let { showContent(it) }
                hideLoading()
            } else {
                showLoading()
                content?.let { showContent(it) }
            }
            if (shouldShowEmpty) {
                showEmpty()
            } else {
                hideEmpty()
            }
            if (shouldShowErrorMessage) {
                showError(error!!)
            } else {
                hideError()
            }
            if (shouldShowRefreshing) {
                showRefreshing(refreshing)
            } else {
                hideRefreshing()
            }
        }
    }

    fun clearContent() {
        // Does not render, so the view keeps what it shows until the next render call.
        contentState = null
    }

    fun onLoadComplete() {
        render()
    }

    open fun onLoadError(throwable: Throwable) {
        // Keeps the last content so it can still be drawn beside the error.
        contentState = ContentState(content = contentState?.content, throwable = throwable)
        render()
    }

    protected fun getContentState(): ContentState<TData>? = contentState
    val content: TData? get() = contentState?.content
    protected val error: Throwable? get() = contentState?.throwable
    protected open val hasContent: Boolean get() = content != null

    class LceSubscriber<TData : Any>(private val presenter: LcePresenter<TData, *>) : DisposableObserver<TData>() {

        override fun onComplete() {
            dispose()
            presenter.onLoadComplete()
        }

        override fun onError(e: Throwable) {
            Timber.d(e, "Error loading content")
            dispose()
            presenter.onLoadError(e)
        }

        override fun onNext(data: TData) {
            presenter.setContent(data)
        }

    }
}
