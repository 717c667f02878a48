/*
 * An OfflineException subtype carrying CODE_FOOD_OPERATION_FAILED, with a message that defaults to
 * empty.
 */
package com.pelvatix.mendianbao.v3.core.service.exception

import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException

class FoodOperationFailedException(message:String ="") : OfflineException(CODE_FOOD_OPERATION_FAILED,message)
