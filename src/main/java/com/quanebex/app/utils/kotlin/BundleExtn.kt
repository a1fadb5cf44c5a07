/*
 * Passes objects between screens as JSON strings in Bundles, stored under "JSON_" plus a class's
 * canonical name and encoded with one shared Gson. putObject and putObjectExtra write,
 * requireFromBundle and findFromBundle read, and lazyArgument reads Fragment arguments or Activity
 * extras on first access. A value is found only when read with the same class it was written with,
 * because writers key on the object's runtime class.
 */
package com.quanebex.app.utils.kotlin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quanebex.afsdk.serializer.RuntimeTypeAdapterFactory
import com.quanebex.app.domain.TargetConfig
import com.quanebex.app.domain.TargetConfigValue
import com.quanebex.app.domain.TargetConfigValueAndEach
import com.quanebex.app.domain.TargetConfigValueAndUnits
import com.quanebex.app.domain.TargetConfigWorkToRest
import com.quanebex.app.utils.Exceptions
import com.fatboyindustrial.gsonjodatime.Converters
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.util.TimeZone
import org.joda.time.Minutes

/**
 * Serializes TargetConfig polymorphically by registering the four subtypes with their labels under
 * the "dataType" field name.
 */
val typeAdapterFactory: RuntimeTypeAdapterFactory<TargetConfig> by lazy {
  RuntimeTypeAdapterFactory.of(TargetConfig::class.java, "dataType", true)
    .registerSubtype(TargetConfigWorkToRest::class.java, "WORK_TO_REST")
    .registerSubtype(TargetConfigValueAndUnits::class.java, "VALUE_AND_UNITS")
    .registerSubtype(TargetConfigValueAndEach::class.java, "VALUE_AND_EACH")
    .registerSubtype(TargetConfigValue::class.java, "VALUE")
}

val gson =
  Converters.registerAll(GsonBuilder())
    .registerTypeAdapter(Minutes::class.java, object : TypeAdapter<Minutes>() {
      // Minutes use Joda's ISO period text, e.g. 30 minutes is written as "PT30M" and read back by
      // parseMinutes.
      override fun write(out: JsonWriter?, value: Minutes?) {
        out!!.value(value!!.toString())
      }

      override fun read(inn: JsonReader?): Minutes {

        return Minutes.parseMinutes(inn!!.nextString())
      }
    })
    .registerTypeAdapter(TimeZone::class.java, TimeZoneTypeAdapter())
    .registerTypeAdapterFactory(typeAdapterFactory)
    .create()

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.requireFromBundle(type: Class<T>): T {
  // A missing key goes to Exceptions.crashReturningNull, and the !! throws NullPointerException if
  // that returns null.
  val json = getString("JSON_" + type.canonicalName)
  return (if (json == null) Exceptions.crashReturningNull<T>(
    "Could not find data of type " +
        type.canonicalName + " in arguments passed to fragment"
  )!! else gson.fromJson<T>(
    json,
    type as Type
  )) as T
}

inline fun <reified T> Bundle.requireFromBundle(): T = requireFromBundle(T::class.java)

fun <T> Bundle.findFromBundle(type: Class<T>): T? {
  @Suppress("UNCHECKED_CAST")
  return getString("JSON_" + type.canonicalName)
    ?.let { gson.fromJson(it, type as Type) }
}

fun Intent.putObjectExtra(obj: Any) {
  this.putExtras(Bundle().also { it.putObject(obj) })
}

fun Bundle.putObject(obj: Any) {
  putString("JSON_" + obj.javaClass.canonicalName, gson.toJson(obj))
}

/**
 * The lookup runs on first property access, so the property must not be read before the Fragment
 * has its arguments.
 */
inline fun <reified T : Any> Fragment.lazyArgument(): Lazy<T> = lazy {
  if (arguments == null) {
    Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
  }
  arguments!!.requireFromBundle(T::class.java)
}

inline fun <reified T : Any> Activity.lazyArgument(): Lazy<T> = lazy {
  if (intent.extras == null) {
    Exceptions.reportCrashMessage("Extras were null. Did you try to access them in the Activity's constructor?")
  }
  intent.extras!!.requireFromBundle(T::class.java)
}
