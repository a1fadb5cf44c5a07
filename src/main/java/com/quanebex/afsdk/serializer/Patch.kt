/*
 * Creates a PatchBuilder over old and new, then returns builderCtx's result.
 */
package com.quanebex.afsdk.serializer

object Patch {
    fun <T, TResource> these(old: T, new: T, builderCtx: PatchBuilder<T>.() -> TResource): TResource =
        let { PatchBuilder(old, new).run(builderCtx) }
}
