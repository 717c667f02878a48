/*
 * Converts a GetDeliverInfoRecord into a GetDeliverInfoModel by passing each of its eleven fields
 * through toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver.GetDeliverInfoModel
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.deliver.GetDeliverInfoRecord

fun GetDeliverInfoRecord.transform(): GetDeliverInfoModel {
    // Arguments are positional and all Strings, so their order must match the GetDeliverInfoModel
    // constructor; swapping longitude and latitude would still compile but mix up coordinates.
    return GetDeliverInfoModel(
        toNonNullString(sassOrderNo),
        toNonNullString(longitude),
        toNonNullString(latitude),
        toNonNullString(transporterName),
        toNonNullString(transporterPhone),
        toNonNullString(shopLongitude),
        toNonNullString(shopLatitude),
        toNonNullString(receiverLongitude),
        toNonNullString(receiverLatitude),
        toNonNullString(platformName),
        toNonNullString(platformCode)
    )
}
