package com.quanebex.afasdk

/**
*   Info on whether or not the object has been deprecated.
**/
data class DeprecationResource(val isDeprecated: Boolean, val reasons: List<String>)
