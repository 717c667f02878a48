/*
 * Turns the data block of a cloud order list response into receive-order models by delegating to
 * the imported transform extension.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.GetCloudOrderLstResponse

private val CloudGetCloudOrderLstTransform =
        GetCloudOrderLstResponse.Data::transform

/**
 * Invoking the stored reference calls transform with data as its receiver.
 */
internal fun mapRecvOrderModels(data: GetCloudOrderLstResponse.Data) = CloudGetCloudOrderLstTransform(data)
