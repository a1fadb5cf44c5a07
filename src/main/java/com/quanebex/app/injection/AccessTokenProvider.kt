/*
 * A marker interface with no members; AfaTokenProvider implements it.
 */
package com.quanebex.app.injection

interface AccessTokenProvider
