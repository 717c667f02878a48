/*
 * Separate type for refunds, with no members beyond BaseRecvOrderOperationModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class RefundModel : BaseRecvOrderOperationModel()
