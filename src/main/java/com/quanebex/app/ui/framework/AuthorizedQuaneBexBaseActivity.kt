package com.quanebex.app.ui.framework

abstract class AuthorizedQuaneBexBaseActivity : QuaneBexBaseActivity() {

    /**
     * True unless a subclass was opened without a user (the anonymous feedback form, a club
     * profile before sign-in); subclasses read it before super.onCreate runs the login check.
     */
    open fun hasUser(): Boolean = true

    /**
     * Only a screen that has a user needs a signed-in session.
     */
    override fun requiresLogin(): Boolean = hasUser()

}
