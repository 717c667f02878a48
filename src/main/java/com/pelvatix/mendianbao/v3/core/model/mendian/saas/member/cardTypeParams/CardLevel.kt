/*
 * Holds one member card level's settings as a data class; levelChoose is transient, defaults to
 * false and is nullable.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams

data class CardLevel(
    val cardLevelID: String,
    val cardLevelName: String,
    val cardTypeID: String,
    val description: String,
    val discountDescription: String,
    val discountRange: Int,
    val discountRate: String,
    val groupID: Int,
    val isCreditCustomer: Int,
    @get:JvmName("getIsDefaultLevel")
    @set:JvmName("setIsDefaultLevel")
    var isDefaultLevel: Int,
    @get:JvmName("getIsVipPrice")
    val isVipPrice: Int,
    val levelSort: String,
    val operator: String,
    val pointRate: String,
    val switchLevelDownPoint: String,
    val switchLevelDownTime: String,
    val switchLevelUpPoint: String,
    val switchLevelUpTime: String,
    @Transient var levelChoose: Boolean? = false
) {
    /**
     * Kotlin would give isDefaultLevel the JVM accessors isDefaultLevel and setDefaultLevel, and
     * isVipPrice the getter isVipPrice, so the JvmName renames keep these functions from clashing.
     */
    fun isDefaultLevel(): Int = isDefaultLevel

    fun setDefaultLevel(value: Int) {
        isDefaultLevel = value
    }

    fun isVipPrice(): Int = isVipPrice
}
