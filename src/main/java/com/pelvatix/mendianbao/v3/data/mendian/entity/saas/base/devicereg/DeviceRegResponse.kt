/*
 * Types the device registration response, whose nested Data payload declares no fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.devicereg

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class DeviceRegResponse : BaseResponse<DeviceRegResponse.Data>() {

  class Data(
  )
}
