/*
 * An unchecked exception whose message is its error type's code; the extra error info can be set
 * after construction.
 */
package com.quanebex.app.domain

import com.quanebex.afasdk.AfaHttpErrorInfo

class VerificationHttpException(val type: VerificationErrorType) : RuntimeException(type.code) {

    var verificationErrorInfo: AfaHttpErrorInfo? = null

}
