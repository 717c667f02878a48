/*
 * Requests the card auth key from the third-party service. It builds signed form parameters, calls
 * get5iAuthkey, and maps the response by Base64-decoding cardAuth into a UTF-8 string. By default
 * it runs on the single-thread executor with UiThread as the post-execution thread.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc.nfc5icard

import android.util.Base64

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.data.thirdpartyapi.entity.Nfc5iCardResponse

import io.reactivex.Observable

import java.security.SecureRandom

class Nfc5iCardUseCase(threadExecutor: ThreadExecutor = SingleThreadExecutor.getInstance(),
                       postExecutionThread: ExecutionThread = UiThread)
    : UseCase<String, Any>(threadExecutor, postExecutionThread) {

    override fun buildUseCaseObservable(params: Any?): Observable<String> {
        return Nfc5iClient.instance.apiService
                .get5iAuthkey(Params().buildParams())
                .map { it.transform() }
                .toObservable()
    }

    inner class Params {
        fun buildParams(): Map<String, String> {
            val params = mutableMapOf<String, String>()
            params["username"] = "demo_user"
            // The timestamp is in seconds and is also folded into the signature, so both must come
            // from this one value.
            val timestamp: Long = System.currentTimeMillis() / 1000
            params["timestamp"] = timestamp.toString()
            // nextInt(9999) gives 0..9998 and the % 9999 leaves that unchanged, so randomnum falls
            // in 1000..10998.
            val randomnum: Int = 1000 + SecureRandom().nextInt(9999) % 9999
            params["randomnum"] = randomnum.toString()
            // The signature is the upper-case MD5 of two parts joined together: the upper-case MD5
            // of the sign secret followed by randomnum, then the timestamp.
            val signature = Md5Helper.md5(Md5Helper.md5("YOUR_SIGN_SECRET$randomnum").toUpperCase().plus(timestamp)).toUpperCase()
            params["signature"] = signature
            val content = "<xml><MsgType><![CDATA[getCardParam]]></MsgType><companyId><![CDATA[199]]></companyId></xml>"
            params["content"] = content
            return params
        }
    }
}

/**
 * Decodes the Base64 card auth key from the response.
 */
fun Nfc5iCardResponse.transform(): String {
    // Flag 0 is Base64.DEFAULT, and the decoded bytes are read as UTF-8.
    return String(Base64.decode(cardAuth, 0), Charsets.UTF_8)
}
