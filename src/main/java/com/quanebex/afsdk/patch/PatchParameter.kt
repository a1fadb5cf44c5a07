package com.quanebex.afsdk.patch

/**
 * A container for a patch parameter, which makes it easy to tell if the parameter should be
 * included in the request at all and what value to send
 * <p>
 * @param include If false, the parameter will not be included in the request
 * @param data The value to send in the parameter
 */
data class PatchParameter<out T>(
    val include: Boolean,
    val data: T?
)
