/*
 * Builds RxJava Observables for device registration and binding, each wrapping one cloud call from
 * mdRestClient and turning a missing data field into a NullDataException error. The register-info
 * and bind paths also copy the returned shop token, device token, shop ID and group ID into this
 * CoreContext's config. The local bind and device-reg variants emit only an
 * OperationNotSupportedInOfflineMode error.
 */
package com.pelvatix.mendianbao.v3.core.service.bind

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.BindModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.GetRegisterCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.RegisterModel
import com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.devicereg.DeviceRegResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.BindResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.GetRegisterInfoResponse
import io.reactivex.Observable

fun CoreContext.buildCloudGetRegisterQrCode(params: GetRegisterQrCodeParams): Observable<GetRegisterCodeModel> {
    return mdRestClient.mendianService.getRegisterQrCode(params.buildOnlineParams(this))
        .map {
            // The payload is checked by checkSuccess first, and a null data field then ends the
            // stream with an error rather than producing an empty model.
            val data = it.checkSuccess().data ?: throw NullDataException(String::class)
            GetRegisterCodeModel(data)
        }
        .toObservable()
}

fun CoreContext.buildCloudGetRegisterInfo(params: GetRegisterInfoParams): Observable<RegisterModel> {
    return mdRestClient.mendianService.getRegisterInfo(params.buildOnlineParams(this))
        .map {
            it.checkSuccess().data ?: throw NullDataException(GetRegisterInfoResponse.Data::class)
        }
        .map(GetRegisterInfoResponse.Data::transform)
        .toObservable()
        .doOnNext {
            this.config.shopToken = it.shopToken
            this.config.deviceToken = it.deviceToken
            this.config.clientConfig.shopID = it.shopID
            this.config.clientConfig.groupID = it.groupID
        }
}


fun CoreContext.buildCloudBindObservable(params: BindParams): Observable<BindModel> {
    return mdRestClient.mendianService
            .bind(params.buildOnlineParams(this))
            .map {
                it.checkSuccess().data ?: throw NullDataException(BindResponse.Data::class)
            }
            .map(BindResponse.Data::transform)
            .toObservable()
            .doOnNext {
                this.config.shopToken = it.shopToken
                this.config.deviceToken = it.deviceToken
                this.config.clientConfig.shopID = it.shopID
                this.config.clientConfig.groupID = it.groupID
            }
}

fun CoreContext.buildLocalBindObservable(params: BindParams): Observable<BindModel> {
    // params is unused; subscribers get this error at once and never a value.
    return Observable.error<BindModel>(OperationNotSupportedInOfflineMode("bind is not supported"))
}

fun CoreContext.buildCloudDeviceRegObservable(params: DeviceRegParams): Observable<Boolean> {
    return mdRestClient.mendianService
            .deviceReg(params.buildOnlineParams(this))
            .map {
                // This response skips checkSuccess, so only a null data field fails here; any
                // non-null payload is discarded and reported as true.
                it.data ?: throw NullDataException(DeviceRegResponse.Data::class)
            }
            .map { true }
            .toObservable()
}

fun CoreContext.buildLocalDeviceRegObservable(params: DeviceRegParams): Observable<Boolean> {
    return Observable.error<Boolean>(OperationNotSupportedInOfflineMode("deviceReg is not supported"))
}
