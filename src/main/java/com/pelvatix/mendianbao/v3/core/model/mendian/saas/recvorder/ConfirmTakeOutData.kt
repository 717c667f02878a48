/*
 * Takes the data out of a confirm-takeout response as a plain function, failing instead of
 * returning null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ConfirmTakeoutResponse

object ConfirmTakeOutData : (ConfirmTakeoutResponse) -> ConfirmTakeoutResponse.Data {
    override fun invoke(response: ConfirmTakeoutResponse): ConfirmTakeoutResponse.Data {
        // checkSuccess runs before data is read; a null data field throws NullDataException naming
        // ConfirmTakeoutResponse.Data.
        return response.checkSuccess().data ?: throw NullDataException(ConfirmTakeoutResponse.Data::class)
    }
}
