/*
 * Marker type for views that an MvpPresenter can attach; it declares no members.
 */
package com.quanebex.app.ui.framework

interface MvpView
