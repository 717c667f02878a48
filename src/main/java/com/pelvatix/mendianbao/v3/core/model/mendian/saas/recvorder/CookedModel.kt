package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

/**
 * Adds nothing to the base class; it differs only by type.
 */
class CookedModel : BaseRecvOrderOperationModel()
