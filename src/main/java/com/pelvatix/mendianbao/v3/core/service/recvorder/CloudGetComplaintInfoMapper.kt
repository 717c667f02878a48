/*
 * Builds a GetComplaintModel from a complaint info response, wrapping the conversion in an RxJava
 * Function so mapComplaintInfoModel applies it.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.GetComplaintModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.GetComplaintInfoResponse

import io.reactivex.functions.Function

private val CloudGetComplaintInfoMapper = Function<GetComplaintInfoResponse, GetComplaintModel> {
    // A null data field becomes a new empty list, so the model never holds null.
    GetComplaintModel(it.data ?: arrayListOf())
}

internal fun mapComplaintInfoModel(response: GetComplaintInfoResponse): GetComplaintModel = CloudGetComplaintInfoMapper.apply(response)
