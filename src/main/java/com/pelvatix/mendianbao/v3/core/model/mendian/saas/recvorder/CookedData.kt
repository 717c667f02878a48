/*
 * Takes the data out of a cooked response as a plain function, failing instead of returning null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.CookedResponse

object CookedData : (CookedResponse) -> CookedResponse.Data {
    override fun invoke(response: CookedResponse): CookedResponse.Data {
        // checkSuccess runs before data is read; a null data field throws NullDataException naming
        // CookedResponse.Data.
        return response.checkSuccess().data ?: throw NullDataException(CookedResponse.Data::class)
    }
}
