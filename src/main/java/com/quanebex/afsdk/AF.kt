/*
 * Groups the API clients into one entry point built from a Config, each generated by Retrofit from
 * its interface.
 */
package com.quanebex.afsdk

@Suppress("MemberVisibilityCanBePrivate")
class AF(config: Config) : SDK(config) {
    /**
     * lazy builds each client on first access only, so clients that are never used are never
     * created.
     */
    val user: UserClient by lazy { retrofit.create(UserClient::class.java) }
    val club: ClubClient by lazy { retrofit.create(ClubClient::class.java) }
    val member: MemberClient by lazy { retrofit.create(MemberClient::class.java) }
    val oauthIntegration: OAuthIntegrationClient by lazy { retrofit.create(OAuthIntegrationClient::class.java) }
    val agreement: AgreementClient by lazy { retrofit.create(AgreementClient::class.java) }
    val country: CountryClient by lazy { retrofit.create(CountryClient::class.java) }
}
