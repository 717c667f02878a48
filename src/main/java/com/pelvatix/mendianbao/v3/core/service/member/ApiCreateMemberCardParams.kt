/*
 * Creates a member card in the cloud: the parameters are built into online form with this context,
 * sent through mendianService.createMemberCard, and the response is checked with
 * checkSuccessAndData and turned into a CreateCardModel by transform.
 */
package com.pelvatix.mendianbao.v3.core.service.member

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccessAndData
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.transform

import io.reactivex.Observable

/**
 * The chain is converted with toObservable only after both maps, so subscribers get the
 * transformed model or the error raised by either step.
 */
internal fun CoreContext.buildCloudCreateMemberCardObservable(params: CreateMemberCardParams): Observable<CreateCardModel> = mdRestClient.mendianService.createMemberCard(params.buildOnlineParams(this))
    .map { it.checkSuccessAndData() }
    .map { it.transform() }.toObservable()
