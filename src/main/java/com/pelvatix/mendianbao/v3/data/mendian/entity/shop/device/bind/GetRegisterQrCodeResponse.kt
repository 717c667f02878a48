/*
 * Types the BaseResponse payload as a plain String rather than an object.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetRegisterQrCodeResponse : BaseResponse<String>()
