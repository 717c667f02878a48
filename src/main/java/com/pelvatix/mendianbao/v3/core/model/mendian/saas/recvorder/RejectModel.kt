/*
 * Separate type for rejections; everything comes from BaseRecvOrderOperationModel unchanged.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class RejectModel : BaseRecvOrderOperationModel()
