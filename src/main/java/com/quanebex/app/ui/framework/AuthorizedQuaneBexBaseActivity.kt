package com.quanebex.app.ui.framework

abstract class AuthorizedQuaneBexBaseActivity : QuaneBexBaseActivity() {

    /**
     * Always true, so every subclass reports that it needs login.
     */
    override fun requiresLogin(): Boolean = true

}
