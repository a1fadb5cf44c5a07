/*
 * Holds an integration provider's name, description and API key, each nullable.
 */
package com.quanebex.afsdk

data class OAuthIntegrationProviderResource(val name: String?,
                                            val description: String?,
                                            val apiKey: String?)
