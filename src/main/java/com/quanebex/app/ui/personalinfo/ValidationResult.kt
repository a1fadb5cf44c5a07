package com.quanebex.app.ui.personalinfo

/**
 * Values required to describe validation results.
 */
enum class ValidationResult {
    /**
     * Declaration order fixes ordinals; reordering changes any ordinal-based behaviour.
     */
    OK,
    REQUIRED,
    INVALID,
    MUST_BE_FUTURE
}
