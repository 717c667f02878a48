/*
 * Looks up a customer's cards by mobile number and emits them as MemberCardCustomerCardModel
 * objects. The JvmName fixes the facade class name that Java callers use.
 */
@file:JvmName("CheckCustomerByMobileParamsKt")

package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardCustomerCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query.CheckCustomerByMobileResponse
import io.reactivex.Observable

/**
 * After checkSuccess, a null data body becomes a NullDataException, which errors the stream.
 * Otherwise only its customerCardList is kept, and each card in it is transformed.
 */
fun CoreContext.buildCloudCheckCustomerByMobileObservable(
        params: CheckCustomerByMobileParams
): Observable<List<MemberCardCustomerCardModel>> = this.mdRestClient
        .mendianService
        .checkCustomerByMobile(params.buildOnlineParams(this))
        .map { it.checkSuccess().data ?: throw NullDataException(CheckCustomerByMobileResponse.Data::class) }
        .map { it.customerCardList }
        .map { it.map { it.transform() } }
        .toObservable()
