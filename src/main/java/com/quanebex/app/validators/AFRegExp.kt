/*
 * Declares an empty singleton object with no members of its own.
 */
package com.quanebex.app.validators

object AFRegExp
