/*
 * Builds PatchParameters by comparing a selected value on old and new, setting include only when
 * they differ by equals. group runs a child builder and includes its result only if some patch
 * inside changed, passing that flag up through any.
 */
package com.quanebex.afsdk.serializer

import com.quanebex.afsdk.patch.PatchParameter

class PatchBuilder<T>(val old: T, val new: T) {
    private var any: Boolean = false
    fun <TParameter> group(builderCtx: PatchBuilder<T>.() -> TParameter?):
        PatchParameter<TParameter> {
            val builder = PatchBuilder(old, new)
            val new = builder.run(builderCtx)
            any = any || builder.any
            return PatchParameter(builder.any, new)
        }

    fun <TParameter> patch(selector: T.() -> TParameter): PatchParameter<TParameter> {
        val new = selector(new)
        // Uses equals, so a rebuilt but equal value counts as unchanged.
        val include = selector(old) != new
        any = any || include
        return PatchParameter(include, new)
    }
}
