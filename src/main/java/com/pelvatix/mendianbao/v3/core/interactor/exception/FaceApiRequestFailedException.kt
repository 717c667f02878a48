/*
 * Wraps a failed face API response as an unchecked exception, keeping its error code and a message
 * that faceErrorTransform builds from the error code and text.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

import com.pelvatix.mendianbao.v3.core.util.faceErrorTransform
import com.pelvatix.mendianbao.v3.data.faceapi.entity.BaseFaceApiResponse

class FaceApiRequestFailedException(message: String?, val code: String?) : RuntimeException(message) {
    /**
     * A null response gives a null code and passes null for both arguments to faceErrorTransform.
     */
    constructor(response: BaseFaceApiResponse<*>?): this(faceErrorTransform(response?.error_code, response?.error_msg), response?.error_code)
    override fun toString(): String {
        return "RequestFailedException(code='$code', message='$message')"
    }
}
