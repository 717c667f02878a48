/*
 * Holds the card records returned by one query, defaulting to none.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk

data class QueryAngJieCardModel(
        val ObjectData: List<AngJieCardModel> = emptyList()
)
