/*
 * Declares an empty final class with no members of its own.
 */
package com.quanebex.app.ui.retentionscore;

public final class RetentionScoreStub {
}
