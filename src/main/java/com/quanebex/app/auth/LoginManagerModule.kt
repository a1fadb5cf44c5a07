/*
 * Supplies the LoginManager singleton through Dagger together with the Gson it uses, qualified by
 * name so it stays apart from other Gson bindings. That Gson carries adapters for
 * OAuthIntegration, Units and AFAToken, which fix the JSON field names and formats of the stored
 * account data. Changing a name or format in either direction leaves records already written
 * unreadable.
 */
package com.quanebex.app.auth

import android.content.SharedPreferences
import com.quanebex.afasdk.AuthToken
import com.quanebex.app.App
import com.quanebex.app.api.AFAToken
import com.quanebex.app.api.models.OAuthIntegration
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.serializers.OAuthIntegrationSerializer
import com.quanebex.app.network.AppJsonSerializer
import com.quanebex.app.security.CryptoManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.internal.http.HttpDate
import org.joda.time.DateTime

@Module
class LoginManagerModule {

  @Provides
  @Singleton
  fun provideLoginManager(
    app: App,
    @Named("LoginManager") gson: Gson,
    cryptoManager: CryptoManager,
    sharedPreferences: SharedPreferences
  ) : LoginManager {
    return LoginManager(app,gson,cryptoManager, sharedPreferences)
  }

  /**
   * registerTypeAdapter binds each adapter to its exact class only.
   */
  @Provides
  @Named("LoginManager")
  @Singleton
  fun provideGson() = GsonBuilder()
    .registerTypeAdapter(OAuthIntegration::class.java, OAuthIntegrationSerializer())
    .registerTypeAdapter(Units::class.java, UnitsSerializer())
    .registerTypeAdapter(AFAToken::class.java, AFTokenSerializer())
    .create()

  /**
   * Maps AFAToken to flat JSON with userid, access_token, refresh_token, app_version and
   * issued_local, using the same names in both directions.
   */
  private class AFTokenSerializer : AppJsonSerializer<AFAToken>() {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): AFAToken = json.asJsonObject.let {
      AFAToken(
        AuthToken(
          getString(it, "access_token"),
          getString(it, "refresh_token"),
          getInt(it, "userid")
        ), it.readDate("issued_local"), getInt(it, "app_version")
      )
    }

    override fun serialize(token: AFAToken, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
      val json = JsonObject()
      json.addProperty("userid", token.authToken.userId)
      json.addProperty("access_token", token.authToken.accessToken)
      json.addProperty("refresh_token", token.authToken.refreshToken)
      json.addProperty("app_version", token.appVersion)
      // The issue time is written as an HTTP date string, which keeps only whole seconds; a null
      // issuedLocal writes no date.
      json.addProperty("issued_local", token.issuedLocal?.toDate()?.formatDate())
      return json
    }

    private fun Date.formatDate() : String = HttpDate.format(this)
    // Reads back the format written by formatDate; a missing field gives a null DateTime.
    private fun JsonObject.readDate(jsonName: String) : DateTime? = getString(this, jsonName)?.let {
      DateTime(HttpDate.parse(it))
    }
  }

  /**
   * Each unit is stored as its numeric typeId under body, distance, energy and weight, and read
   * back through UnitType.findByTypeId.
   */
  private inner class UnitsSerializer : AppJsonSerializer<Units>() {
    override fun deserialize(element: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Units = element.asJsonObject.let {
      Units(
        it.readUnitType("body"),
        it.readUnitType("distance"),
        it.readUnitType("energy"),
        it.readUnitType("weight")
      )
    }

    /**
     * An unknown id makes findByTypeId return null and this throws. LoginManager.fromJson catches
     * that and yields null units.
     */
    private fun JsonObject.readUnitType(name: String): UnitType = UnitType.findByTypeId(getInt(this, name))!!

    override fun serialize(units: Units, type: Type, context: JsonSerializationContext): JsonElement {
      val json = JsonObject()
      json.addProperty("body", units.bodyUnits.typeId)
      json.addProperty("distance", units.distanceUnits.typeId)
      json.addProperty("energy", units.energyUnits.typeId)
      json.addProperty("weight", units.weightUnits.typeId)
      return json
    }
  }
}
