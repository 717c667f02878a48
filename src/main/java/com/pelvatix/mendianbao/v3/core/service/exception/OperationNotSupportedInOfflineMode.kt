package com.pelvatix.mendianbao.v3.core.service.exception

import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException

/**
 * Exception operation not allowed in offline mode
 *
 */
class OperationNotSupportedInOfflineMode(message: String = "") : OfflineException(CODE_OPERATION_NOT_ALLOWED_IN_OFFLINE_MODE, message)
