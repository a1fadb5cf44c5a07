package com.quanebex.app.common

/**
 * A fragment that wants the back press first. QuaneBexBaseActivity asks the visible top fragment,
 * and runs its own back handling only when this returns false.
 */
interface SupportOnBackFragment {
    fun onBackPressed(): Boolean
}
