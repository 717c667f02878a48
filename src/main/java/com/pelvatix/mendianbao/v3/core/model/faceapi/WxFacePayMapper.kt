/*
 * Copies face-pay response data into WxFacePayModel one field at a time.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.faceapi.entity.face.wxface.WxFacePayResponse

/**
 * expiresIn and settleUnitID are copied unchanged, so their types must match WxFacePayModel's
 * directly. Every other field goes through toNonNullString.
 */
fun WxFacePayResponse.Data.transform() = WxFacePayModel(
        expiresIn = this.expiresIn,

        mchID = this.mchID.toNonNullString(),
        appID = this.appID.toNonNullString(),
        channelAccount = this.channelAccount.toNonNullString(),
        subAppUserID = this.subAppUserID.toNonNullString(),

        channelName = this.channelName.toNonNullString(),
        settleUnitID = this.settleUnitID,
        subMchID = this.subMchID.toNonNullString(),
        appUserID = this.appUserID.toNonNullString(),

        settleUnitName = this.settleUnitName.toNonNullString(),
        authInfo = this.authInfo.toNonNullString(),
        subAppID = this.subAppID.toNonNullString()
)
