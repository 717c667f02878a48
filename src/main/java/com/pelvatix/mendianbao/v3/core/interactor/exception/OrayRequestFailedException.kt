/*
 * Wraps a failed Oray API response, copying its msg and code; a null response yields null for
 * both.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

import com.pelvatix.mendianbao.v3.data.oray.entity.BaseOrayApiResponse

class OrayRequestFailedException(message: String?, val code: String?) : RuntimeException(message) {
    constructor(response: BaseOrayApiResponse<*>?): this(response?.msg, response?.code)
    override fun toString(): String {
        return "RequestFailedException(code='$code', message='$message')"
    }
}
