/*
 * Immutable holder for the merchant, app, user, channel and settlement identifiers plus the
 * authorization info that face payment code passes along.
 */
package com.pelvatix.mendianbao.v3.core.model.faceapi

/**
 * Only expiresIn has a default (0), so callers must supply every string; settleUnitID alone may be
 * null.
 */
data class WxFacePayModel(
    val expiresIn: Int = 0,
    val mchID: String,
    val appID: String,
    val channelAccount: String,
    val subAppUserID: String,
    val channelName: String,
    val settleUnitID: String?,
    val subMchID: String,
    val appUserID: String,
    val settleUnitName: String,
    val authInfo: String,
    val subAppID: String
)
