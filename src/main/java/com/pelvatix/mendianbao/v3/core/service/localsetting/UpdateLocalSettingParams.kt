/*
 * Builds the parameter map for a local-setting update. Each of four setting fields that is
 * non-empty becomes a LocalSettingInfo key/value pair. The pairs are wrapped in a LocalSetParam,
 * rendered to a string by the caller's getJsonParams lambda, and stored under "localSet".
 * onlyShowThisDeviceGroupInfo goes into the map as its own entry rather than into that list.
 */
package com.pelvatix.mendianbao.v3.core.service.localsetting

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class UpdateLocalSettingParams(
    val autoReceipt: String = "",
    val onlyShowThisDeviceGroupInfo: String = "",
    val isConvergeQrCode: String = "",
    val isMixedDelivery: String = "",
    val isAutoEndDay: String = "",
    private val getJsonParams: LocalSetParam.() -> String
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // The linked map keeps insertion order, so "localSet" always comes before
        // "onlyShowThisDeviceGroupInfo" when both are present.
        return linkedMapOf<String, String>().also { map ->
            val localSettingInfoList = mutableListOf<LocalSettingInfo>()

            // An empty string means the field is left out; e.g. autoReceipt = "1" with the rest
            // empty yields one entry with key "autoReceipt" and value "1".
            if (autoReceipt.isNotEmpty()) {
                localSettingInfoList.add(
                    LocalSettingInfo()
                        .setSetKey("autoReceipt")
                        .setSetVal(autoReceipt)
                )
            }

            if (isConvergeQrCode.isNotEmpty()) {
                localSettingInfoList.add(
                    LocalSettingInfo()
                        .setSetKey("isConvergeQrCode")
                        .setSetVal(isConvergeQrCode)
                )
            }

            if (isMixedDelivery.isNotEmpty()) {
                localSettingInfoList.add(
                    LocalSettingInfo()
                        .setSetKey("isMixedDelivery")
                        .setSetVal(isMixedDelivery)
                )
            }

            if (isAutoEndDay.isNotEmpty()) {
                localSettingInfoList.add(
                    LocalSettingInfo()
                        .setSetKey("isAutoEndDay")
                        .setSetVal(isAutoEndDay)
                )
            }

            // This entry is written even when no setting was added, so the lambda then gets an
            // empty list.
            map["localSet"] = LocalSetParam()
                .setLocalSetList(localSettingInfoList)
                .getJsonParams()

            if (onlyShowThisDeviceGroupInfo.isNotEmpty()) {
                map["onlyShowThisDeviceGroupInfo"] = onlyShowThisDeviceGroupInfo
            }
        }
    }

    /**
     * Setters return this so construction chains straight into getJsonParams; the list is null
     * until set.
     */
    class LocalSetParam {
        private var localSetList: List<*>? = null

        fun getLocalSetList(): List<*>? = localSetList

        fun setLocalSetList(localSetList: List<*>): LocalSetParam {
            this.localSetList = localSetList
            return this
        }
    }

    class LocalSettingInfo {
        private var setKey: String? = null
        private var setVal: String? = null

        fun getSetKey(): String? = setKey

        fun setSetKey(setKey: String): LocalSettingInfo {
            this.setKey = setKey
            return this
        }

        fun getSetVal(): String? = setVal

        fun setSetVal(setVal: String): LocalSettingInfo {
            this.setVal = setVal
            return this
        }
    }
}
