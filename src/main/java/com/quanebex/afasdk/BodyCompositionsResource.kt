/*
 * Wraps a list of BodyCompositionResource entries in one immutable value.
 */
package com.quanebex.afasdk

data class BodyCompositionsResource(val bodyCompositions: List<BodyCompositionResource>)
