package com.quanebex.app.utils

/**
 * How a list item looks to [DiffCallback]: [id] says which row it is, [item] is compared for its
 * content.
 */
interface Differentiable {
    val item: Any
    val id: String
}
