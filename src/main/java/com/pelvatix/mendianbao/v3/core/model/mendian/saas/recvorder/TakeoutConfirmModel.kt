/*
 * Separate type for takeout confirmation, sharing BaseRecvOrderOperationModel's fields without
 * additions.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class TakeoutConfirmModel : BaseRecvOrderOperationModel()
