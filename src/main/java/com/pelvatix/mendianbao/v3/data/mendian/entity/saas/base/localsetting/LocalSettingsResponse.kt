/*
 * Binds BaseResponse to the nested Data class, which holds five Int settings that all start at 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.localsetting

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class LocalSettingsResponse : BaseResponse<LocalSettingsResponse.Data>() {

    /**
     * Each field is a mutable var, so a new Data reads 0 for every setting until assigned.
     */
    class Data {
        var autoReceipt: Int = 0

        var onlyShowThisDeviceGroupInfo: Int = 0

        var isConvergeQrCode: Int = 0

        var isMixedDelivery: Int = 0

        var isAutoEndDay: Int = 0
    }

}
