/*
 * Provides one presenter per screen scope. It is built from the repository supplied by the
 * component graph and the document passed to the module's constructor.
 */
package com.quanebex.app.ui.agreement

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.AgreementRepo
import com.quanebex.app.domain.AgreementSummary
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AgreementDocumentModule(
    private val user: User,
    private val document: AgreementSummary.Document
) {
    @ScreenScope
    @Provides
    fun providePresenter(
        repo: AgreementRepo
    ) = AgreementDocumentPresenter(repo, document)
}
