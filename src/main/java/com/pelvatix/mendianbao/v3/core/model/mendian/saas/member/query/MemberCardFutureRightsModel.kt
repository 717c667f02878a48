/*
 * Serializable single-value holder for a card's lock proportion, kept as text.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import java.io.Serializable

/**
 * It has no default, so callers must always supply lockProportion.
 */
data class MemberCardFutureRightsModel(
        val lockProportion:String  //锁定比例
):Serializable
