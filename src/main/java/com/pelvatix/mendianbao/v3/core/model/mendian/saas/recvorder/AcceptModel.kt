/*
 * Adds no members, so each instance carries only the fields inherited from
 * BaseRecvOrderOperationModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class AcceptModel : BaseRecvOrderOperationModel()
