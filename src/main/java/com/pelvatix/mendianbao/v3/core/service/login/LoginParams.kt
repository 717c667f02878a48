/*
 * Carries an employee's login credentials and options, and builds the form parameters for the
 * cloud login request.
 */
package com.pelvatix.mendianbao.v3.core.service.login

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class LoginParams(
        val empCode: String, //登录名
        val empPWD: String, //登錄密碼
        val updateBaseData: Boolean = true,
        val forceOnLine: Boolean = false,
        val clientType: String = "Android_Pad",
        val supportSite: String = "1", //支持多店
        val isForceUpdate: Boolean = false) : BaseParams {

    /**
     * Only the credentials, clientType and supportSite come from this object; the shop token,
     * device id, shop and group IDs are read from the context config on each call, and the Boolean
     * options are not sent.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "empCode" to empCode,
                "empPWD" to empPWD,
                "clientType" to clientType,
                "shopToken" to context.config.shopToken,
                "deviceKey" to context.config.deviceId,
                "supportSite" to supportSite,
                "shopID" to context.config.clientConfig.shopID,
                "groupID" to context.config.clientConfig.groupID)
    }

}
