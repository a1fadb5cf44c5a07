/*
 * Enumerates nine tag categories, including UNKNOWN as one of the values.
 */
package com.quanebex.app.domain

enum class AiTagCategory {
    UNKNOWN,
    MOVEMENT,
    EQUIPMENT,
    BODY_PART,
    PRODUCT,
    PROGRAM,
    CATEGORY,
    SUBCATEGORY,
    TYPE;
}
