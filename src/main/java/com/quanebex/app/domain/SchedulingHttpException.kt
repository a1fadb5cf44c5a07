/*
 * Unchecked exception that carries an error type and uses its code as the message.
 */
package com.quanebex.app.domain

class SchedulingHttpException(val type: SchedulingHttpErrorType) : RuntimeException(type.code)
