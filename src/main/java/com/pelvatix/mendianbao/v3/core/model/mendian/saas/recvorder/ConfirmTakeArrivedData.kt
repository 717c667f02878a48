/*
 * Takes the data out of a takeout-confirm response as a plain function, failing instead of
 * returning null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.TakeoutConfirmResponse

object ConfirmTakeArrivedData : (TakeoutConfirmResponse) -> TakeoutConfirmResponse.Data {
    override fun invoke(response: TakeoutConfirmResponse): TakeoutConfirmResponse.Data {
        // checkSuccess runs first; the parentheses around the exception change nothing, and a null
        // data field throws NullDataException with TakeoutConfirmResponse.Data.
        return response.checkSuccess().data ?: throw (NullDataException(TakeoutConfirmResponse.Data::class))
    }
}
