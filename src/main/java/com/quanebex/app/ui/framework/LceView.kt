/*
 * Receives the presenter's render calls; the empty-state and content hooks have empty defaults, so
 * a view must implement only the loading, error, content and refreshing calls.
 */
package com.quanebex.app.ui.framework

interface LceView<in T> : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showError(error: Throwable)
    fun showContent(data: T)
    fun showRefreshing(refreshing: Boolean)
    fun hideRefreshing()
    fun hideError()
    fun showEmpty() {}
    fun hideEmpty() {}
    fun setContent(data: T) {}
    fun setLoadingContent(content: T?, isLoading: Boolean) {}
}
