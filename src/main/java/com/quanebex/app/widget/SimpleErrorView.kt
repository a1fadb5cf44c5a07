/*
 * Declares a subclass of ActionItemView with a protected constructor that passes two nulls up and
 * adds no members.
 */
package com.quanebex.app.widget

class SimpleErrorView protected constructor() : ActionItemView(null, null)
