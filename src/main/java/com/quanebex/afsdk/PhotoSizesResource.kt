/*
 * Holds one nullable string per photo size; every field is mutable.
 */
package com.quanebex.afsdk

data class PhotoSizesResource(var original: String?,
                              var small: String?,
                              var medium: String?,
                              var large: String?)
