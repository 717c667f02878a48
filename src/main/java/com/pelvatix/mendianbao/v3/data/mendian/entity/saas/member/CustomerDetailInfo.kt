/*
 * Holds one customer's profile as an immutable data class compared by value; every field is
 * declared non-null, and birthdayType is the only number.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

data class CustomerDetailInfo(
    val address: String,
    val birthdayType: Int,
    val companyName: String,
    val customerEmail: String,
    val customerLunarBirthDay: String,
    val description: String,
    val iDCard: String,
    val iDCardType: String,
    val operator: String,
    val photoImage: String,
    val position: String,
    val postalcode: String,
    val telephone: String
)
