/*
 * Keeps the signed-in user's session in the Android AccountManager, always working on the first
 * account of the app's account type. Profile fields go into account user data as strings: an id, a
 * mode ordinal, and units and settings as JSON. The main token, the ViToken and the PumpOne
 * integration go into auth-token slots as JSON. The main token's access and refresh strings pass
 * through CryptoManager on the way in and out, and a preference flag records that an encrypted
 * store has happened. createAccount has to run before the setters that use the account property,
 * which throw when no account exists.
 */
package com.quanebex.app.auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SharedPreferences
import com.quanebex.afasdk.AuthToken
import com.quanebex.app.R
import com.quanebex.app.api.AFAToken
import com.quanebex.app.api.models.OAuthIntegration
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.OAuthIntegrationProvider
import com.quanebex.app.domain.UAIntegration
import com.quanebex.app.domain.UserSettings
import com.quanebex.app.domain.ViToken
import com.quanebex.app.security.CryptoManager
import com.google.gson.Gson
import timber.log.Timber

class LoginManager(
  private val context: Context,
  private val gson: Gson,
  private val cryptoManager: CryptoManager,
  private val preferences: SharedPreferences,
) {

  /**
   * Snapshot of the profile read back by getIdentity; every field but userId is null when its
   * stored value is missing, blank or unreadable.
   */
  class UserIdentity(
    val userId: Int,
    val userMode: User.Type?,
    val units: Units?,
    val settings: UserSettings?
  )

  /**
   * Lives only in memory and is not written to the account; its getter and setter just pass it
   * through.
   */
  @Volatile private var uaIntegration: UAIntegration? = null
  /**
   * Set true by getIdentity when an account exists or by setLoggedIn, and false by clearAccounts;
   * it selects which client credentials are returned.
   */
  @Volatile private var loggedIn = false
  /**
   * Last token loaded or saved; getToken returns it without touching AccountManager until
   * clearAccounts nulls it.
   */
  @Volatile private var cachedToken: AFAToken? = null

  private val accountManager: AccountManager = AccountManager.get(context)
  private val accountType: String
    get() = context.getString(R.string.account_type)

  /**
   * Returns null for null or blank input and for any parse exception, which is only logged, so
   * unreadable stored JSON is treated like absent data.
   */
  private fun <T> String?.fromJson(classT: Class<T>): T? {
    try {
      if (this != null && !isBlank()) {
        return gson.fromJson(this, classT)
      }
    } catch (e: Exception) {
      Timber.d(e, "Could not deserialize %1${'$'}s.", this)
    }

    return null
  }

  /**
   * Throws IllegalStateException through error() when no account of the type exists.
   */
  private val account: Account
    get() {
      val accounts = accountManager.getAccountsByType(accountType)
      if (accounts.isEmpty()) error("No identity to update. Or it's wrong.")
      return accounts[0]
    }

  fun setUnits(value: Units?) {
    // Null is stored as an empty string, which fromJson later reads back as null units.
    accountManager.setUserData(account, "user_units", value?.toJson() ?: "")
  }

  fun setUserMode(value: User.Type?) {
    // Stores the enum ordinal, so the second constant is written as "1" and getIdentity maps it
    // back by index.
    accountManager.setUserData(account, "user_mode", value?.ordinal?.toString() ?: "")
  }

  /**
   * Removes every account of the type, logging instead of throwing when a removal fails, then
   * drops the in-memory login state so the next getToken rereads storage.
   */
  fun clearAccounts() {
    accountManager.getAccountsByType(accountType).takeIf { it.isNotEmpty() }?.apply {
      forEach {
        try {
          val finished = accountManager.removeAccountExplicitly(it)
          if (!finished) Timber.w("Remove account complete result is 'false'")
        } catch (e: Exception) {
          Timber.d(e, "An exception while the account deletion API 22+.")
        }
      }
    }
    loggedIn = false
    cachedToken = null
  }

  private fun Any.toJson() = gson.toJson(this)

  /**
   * getClientSecret branches on the same flag, so an id and a secret read under one login state
   * belong to the same pair.
   */
  fun getClientId(): String {
    return if (loggedIn) {
      "YOUR_USER_CLIENT_ID"
    } else {
      "YOUR_REGISTRATION_CLIENT_ID"
    }
  }

  fun getClientSecret(): String {
    return if (loggedIn) {
      "YOUR_USER_CLIENT_SECRET"
    } else {
      "YOUR_REGISTRATION_CLIENT_SECRET"
    }
  }

  /**
   * Decrypts each token string, keeping the stored text when decrypt returns null, so records
   * written before encryption still load.
   */
  fun AccountManager.loadToken(account: Account, authTokenType: String) : AFAToken? {
    val afToken = accountManager.peekAuthToken(account, authTokenType)?.fromJson(AFAToken::class.java)
      ?: return null
    val accessToken = cryptoManager.decrypt(afToken.authToken.accessToken) ?: afToken.authToken.accessToken
    val refreshToken = cryptoManager.decrypt(afToken.authToken.refreshToken) ?: afToken.authToken.refreshToken
    val result =  afToken.copy(authToken = AuthToken(accessToken, refreshToken, afToken.authToken.userId))

    // Save again so that a token stored unencrypted gets encrypted
    if (!preferences.getBoolean(IS_ACCESS_TOKEN_ENCRYPTED_KEY, false)){
      storeToken(account,authTokenType,result)
    }
    return result
  }

  fun getToken(): AFAToken? {
    // A cached token skips the account lookup entirely.
    cachedToken?.let { return it }
    accountManager.getAccountsByType(accountType).takeIf { it.isNotEmpty() }
      ?.apply {
        // Stays null when the account has no token or its JSON fails to parse.
        cachedToken = accountManager.loadToken(this[0], AUTH_TOKEN)
      }
    return cachedToken
  }

  /**
   * Indexing the account array throws when no account exists; that, and any parse failure, is
   * caught and turned into null.
   */
  fun getPumpOneIntegration(): OAuthIntegration? = try {
    accountManager.peekAuthToken(accountManager.getAccountsByType(accountType)[0], PUMP_ONE_TOKEN_KEY)
      ?.takeIf { it.isNotBlank() }
      ?.let {
        gson.fromJson(it, OAuthIntegration::class.java)
      }
  } catch (e: Exception) {
    Timber.d(e, "Couldn't get P1 Auth")
    null
  }

  fun requireIdentity(): UserIdentity {
    return getIdentity() ?: throw IllegalArgumentException("UserIdentity is required")
  }

  fun getUaIntegration(): UAIntegration? {
    return uaIntegration
  }

  /**
   * Sets loggedIn to true whenever an account exists, even if no user id is stored and null is
   * returned.
   */
  fun getIdentity(): UserIdentity? {
    val accounts = accountManager.getAccountsByType(accountType)
    var uid: UserIdentity? = null
    if (accounts.isNotEmpty()) {
      loggedIn = true
      val account = accounts[0]
      val userId = accountManager.getUserData(account, "user_id")
      if (!userId.isNullOrBlank()) {
        val userModeStr = accountManager.getUserData(account, "user_mode")
        val units = accountManager.getUserData(account, "user_units").fromJson(Units::class.java)
        val settings = accountManager.getUserData(account, "user_settings").fromJson(UserSettings::class.java)
        val userMode = if (userModeStr.isNullOrBlank()) {
          null
        } else {
          // The stored string is the ordinal written by setUserMode, so "2" selects
          // User.Type.values()[2].
          User.Type.values()[userModeStr.toInt()]
        }
        uid = UserIdentity(userId.toInt(), userMode, units, settings)
      }
    }
    return uid
  }

  fun getUserName(): String? {
    val accounts = accountManager.getAccountsByType(accountType)
    return if (accounts.isEmpty()) null else accounts[0].name
  }

  fun getViToken(): ViToken? = accountManager.getAccountsByType(accountType)
    .takeIf { it.isNotEmpty() }?.let {
      accountManager.peekAuthToken(it[0], VI_TOKEN_KEY)
    }?.fromJson(ViToken::class.java)

  fun hasAccount(): Boolean {
    return accountManager.getAccountsByType(accountType)
      .isNotEmpty()
  }

  fun isLoggedIn(): Boolean {
    return loggedIn
  }

  /**
   * The cache is updated even when no account exists, and the token is then held only in memory.
   */
  fun saveToken(afToken: AFAToken) {
    accountManager.getAccountsByType(accountType).takeIf { it.isNotEmpty() }?.apply {
      accountManager.storeToken(this[0], AUTH_TOKEN, afToken)
    }
    cachedToken = afToken
  }

  /**
   * The token is cached before the account exists, and storeToken then writes it into the new
   * account in encrypted form.
   */
  fun createAccount(userId: Int, userName: String, afToken: AFAToken) {
    cachedToken = afToken
    val account = Account(userName, accountType)
    accountManager.addAccountExplicitly(account, null, null)
    accountManager.storeToken(account, AUTH_TOKEN, afToken)
    accountManager.setUserData(account, "user_id", userId.toString())
  }

  /**
   * Encrypts both strings, keeping plain text when encrypt returns null, and stores a copy so the
   * caller's token keeps its plain values. The flag is set after every store, so loadToken stops
   * rewriting from then on.
   */
  fun AccountManager.storeToken(account: Account, authTokenType: String, token: AFAToken) {
    val accessToken = cryptoManager.encrypt(token.authToken.accessToken) ?: token.authToken.accessToken
    val refreshToken = cryptoManager.encrypt(token.authToken.refreshToken) ?: token.authToken.refreshToken
    setAuthToken(
      account,
      authTokenType,
      token.copy(authToken = AuthToken(accessToken, refreshToken, token.authToken.userId)).toJson()
    )
    preferences.edit().putBoolean(IS_ACCESS_TOKEN_ENCRYPTED_KEY, true).apply()
  }

  fun setLoggedIn(loggedIn: Boolean) {
    this.loggedIn = loggedIn
  }

  fun setToken(token: AFAToken) {
    cachedToken = token
  }

  fun setUaIntegration(uaIntegration: UAIntegration?) {
    this.uaIntegration = uaIntegration
  }

  fun setViToken(viToken: ViToken) {
    accountManager.getAccountsByType(accountType).takeIf { it.isNotEmpty() }?.apply {
      accountManager.setAuthToken(this[0], VI_TOKEN_KEY, viToken.toJson())
    }
  }

  fun savePumpOneIntegration(userName: String, clubId: String?, pumpOneIntegration: OAuthIntegration, pumpOneIntegrationProvider: OAuthIntegrationProvider?) {
    val account = account
    // Names are compared ignoring case, and a mismatch throws the same error as a missing account.
    if (userName.compareTo(account.name, ignoreCase = true) != 0) {
      error("No identity to update. Or it's wrong.")
    }
    accountManager.setAuthToken(account, PUMP_ONE_TOKEN_KEY, pumpOneIntegration.toJson())
    // A null provider stores an empty string for the key; clubId is stored as given, null
    // included.
    accountManager.setUserData(account, "PumpOneApiKey", pumpOneIntegrationProvider?.apiKey ?: "")
    accountManager.setUserData(account, CLUB_ID_KEY, clubId)
  }

  fun setUserSettings(value: UserSettings?) {
    accountManager.setUserData(account, "user_settings", value?.toJson() ?: "")
  }

  /**
   * Slot and preference keys; renaming one makes values already stored under the old name
   * unreachable.
   */
  companion object {
    private const val AUTH_TOKEN = "auth"
    private const val PUMP_ONE_TOKEN_KEY = "PumpOne"
    private const val VI_TOKEN_KEY = "viAuthToken"
    private const val CLUB_ID_KEY = "club_id"
    private const val IS_ACCESS_TOKEN_ENCRYPTED_KEY = "is_access_token_encrypted"
  }
}
