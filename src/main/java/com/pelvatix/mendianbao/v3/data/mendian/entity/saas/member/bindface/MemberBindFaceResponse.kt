/*
 * Declares the response shape whose payload type is the nested Data. Data is a set of nullable
 * string fields for a customer's contact, identity and card details.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.bindface

import com.google.gson.annotations.SerializedName
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberBindFaceResponse : BaseResponse<MemberBindFaceResponse.Data>() {
    /**
     * Every parameter defaults to null, so Kotlin also generates a no-argument constructor. Gson's
     * SerializedName maps the JSON key operator onto cardOperator, and the other fields use their
     * own names as keys.
     */
    class Data(
        @SerializedName("operator")
        var cardOperator: String? = null,
        var address: String? = null,
        var areaCode: String? = null,
        var birthdayType: String? = null,
        var cardTypeID: String? = null,
        var companyName: String? = null,
        var customerBirthday: String? = null,
        var customerEmail: String? = null,
        var customerID: String? = null,
        var customerLunarBirthDay: String? = null,
        var customerMobile: String? = null,
        var customerName: String? = null,
        var customerSex: String? = null,
        var description: String? = null,
        var groupID: String? = null,
        var iDCard: String? = null,
        var iDCardType: String? = null,
        var position: String? = null,
        var postalcode: String? = null,
        var telephone: String? = null
    )
}
