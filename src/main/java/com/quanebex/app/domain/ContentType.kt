/*
 * Lists the kinds of content an item can be, with UNKNOWN.
 */
package com.quanebex.app.domain

enum class ContentType {UNKNOWN, WORKOUT, RESTDAY, DELETED_WORKOUT, TASK}
