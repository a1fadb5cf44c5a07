/*
 * Pairs an optional Gson JSON element with an integer type identifier; body may be null.
 */
package com.quanebex.afasdk

import com.google.gson.JsonElement

data class BodyResource(val body: JsonElement?, val typeId: Int)
