/*
 * Models a face-pay reply inside the shared BaseResponse envelope, whose Data holds merchant, app,
 * channel, settlement and user identifiers plus authInfo as nullable strings.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face.wxface

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class WxFacePayResponse : BaseResponse<WxFacePayResponse.Data>() {
  class Data(
      var expiresIn: Int = 0,
      var mchID: String? = null,
      var appID: String? = null,
      var channelAccount: String? = null,
      var subAppUserID: String? = null,
      var channelName: String? = null,
      var settleUnitID: String? = null,
      var subMchID: String? = null,
      var appUserID: String? = null,
      var settleUnitName: String? = null,
      var authInfo: String? = null,
      var subAppID: String? = null
  )
}
