/*
 * Takes the data out of a submit-order response, failing instead of returning null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.SubmitResponse

object CloudSubmitOrderData : (SubmitResponse) -> SubmitResponse.Data {
    override fun invoke(response: SubmitResponse): SubmitResponse.Data {
        // checkSuccess is applied before data is read, and a missing data field throws
        // NullDataException naming SubmitResponse.Data.
        return response.checkSuccess().data ?: throw NullDataException(SubmitResponse.Data::class)
    }
}
