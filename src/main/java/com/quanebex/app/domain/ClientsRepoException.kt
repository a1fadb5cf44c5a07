/*
 * Errors raised by ClientsRepo when the server reports zero clients.
 */
package com.quanebex.app.domain

sealed class ClientsRepoException : RuntimeException() {
  class NoClientsException : ClientsRepoException()
}
