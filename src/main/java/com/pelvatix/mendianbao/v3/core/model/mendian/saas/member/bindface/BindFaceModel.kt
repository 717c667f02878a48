/*
 * Holds a member profile as twenty immutable String values, built by the mapper in this package
 * from a MemberBindFaceResponse.Data payload.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface

/**
 * Every property is a non-null String, so callers read values without null checks. As a data
 * class, its equals, hashCode, copy and componentN follow this constructor order.
 */
data class BindFaceModel(
    val cardOperator: String,
    val address: String,
    val areaCode: String,
    val birthdayType: String,
    val cardTypeID: String,
    val companyName: String,
    val customerBirthday: String,
    val customerEmail: String,
    val customerID: String,
    val customerLunarBirthDay: String,
    val customerMobile: String,
    val customerName: String,
    val customerSex: String,
    val description: String,
    val groupID: String,
    val iDCard: String,
    val iDCardType: String,
    val position: String,
    val postalcode: String,
    val telephone: String
)
