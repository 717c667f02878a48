/*
 * Declares no members of its own, so all its state comes from BaseRecvOrderOperationModel's
 * defaulted fields.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class ConfirmTakeoutModel : BaseRecvOrderOperationModel()
