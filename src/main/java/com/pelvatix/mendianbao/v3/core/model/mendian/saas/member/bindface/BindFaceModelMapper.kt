/*
 * Converts a MemberBindFaceResponse.Data payload into the BindFaceModel. Each of the twenty
 * same-named fields passes through toNonNullString, so the model holds only Strings whatever the
 * payload types are.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.bindface

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.bindface.MemberBindFaceResponse

/**
 * Copies fields one to one by name, with no validation or reordering. The constructor has no
 * default values, so a property added to BindFaceModel must also be assigned here or this will not
 * compile.
 */
fun MemberBindFaceResponse.Data.transform(): BindFaceModel = BindFaceModel(
    cardOperator = cardOperator.toNonNullString(),
    address = address.toNonNullString(),
    areaCode = areaCode.toNonNullString(),
    birthdayType = birthdayType.toNonNullString(),
    cardTypeID = cardTypeID.toNonNullString(),
    companyName = companyName.toNonNullString(),
    customerBirthday = customerBirthday.toNonNullString(),
    customerEmail = customerEmail.toNonNullString(),
    customerID = customerID.toNonNullString(),
    customerLunarBirthDay = customerLunarBirthDay.toNonNullString(),
    customerMobile = customerMobile.toNonNullString(),
    customerName = customerName.toNonNullString(),
    customerSex = customerSex.toNonNullString(),
    description = description.toNonNullString(),
    groupID = groupID.toNonNullString(),
    iDCard = iDCard.toNonNullString(),
    iDCardType = iDCardType.toNonNullString(),
    position = position.toNonNullString(),
    postalcode = postalcode.toNonNullString(),
    telephone = telephone.toNonNullString()
)
