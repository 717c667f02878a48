/*
 * Turns a failed backend response into one unchecked exception with nullable message and code,
 * whichever of three response types it came from.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

import com.pelvatix.mendianbao.v3.data.kdsapi.entity.BaseKdsApiResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class RequestFailedException(message: String?, val code: String?) : RuntimeException(message) {
    /**
     * A null response gives a null message and a null code.
     */
    constructor(response: BaseResponse<*>?): this(response?.msg, response?.code)
    constructor(response: BaseLstResponse<*>?): this(response?.msg, response?.code)
    /**
     * KDS responses never supply the message; this fixed text is always used, and only the code is
     * copied.
     */
    constructor(response: BaseKdsApiResponse<*>?): this("叫号服务连接异常", response?.code)
    override fun toString(): String {
        return "RequestFailedException(code='$code', message='$message')"
    }
}
