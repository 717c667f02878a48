/*
 * Carries the fields needed to cancel a delivery and flattens them into a string map for an online
 * request; the optional fields default to empty strings, and compulsoryType defaults to "1".
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

 class CancelDeliveryParams (
         /**shipplatformCode快递物流code**/
         var shipplatformCode:String,
         /**orderKey 网络外键**/
         var orderKey:String,
         /**local**/
         var  local:String ="",
         /**channelName  渠道**/
         var  channelName:String,
        /**channelOrderKey 渠道外键**/
         var  channelOrderKey:String="",
         /**cancelReasonId 取消原因 id**/
         var  cancelReasonId:String="",
         /**cancelReason 取消原因 Msg**/
         var  cancelReason:String="",
         /**compulsoryType 指定取消执行强制类型(默认1)**/
         var  compulsoryType:String="1"

):BaseParams {
    /**
     * Builds a fresh map on each call and never reads context. The key is spelled shipPlatformCode
     * while the property is shipplatformCode, so renaming either side changes what is sent.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "shipPlatformCode" to this.shipplatformCode,
                "orderKey" to this.orderKey,
                "local" to this.local,
                "channelName" to this.channelName,
                "channelOrderKey" to this.channelOrderKey,
                "cancelReasonId" to this.cancelReasonId,
                "cancelReason" to this.cancelReason,
                "compulsoryType" to this.compulsoryType
                )
    }
}
