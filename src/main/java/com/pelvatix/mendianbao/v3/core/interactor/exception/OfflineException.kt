/*
 * Base for failures raised in offline mode, each carrying a non-null string code; the subclasses
 * shown pass one of the companion's code constants.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

/**
 * The message defaults to an empty string, not null, when a caller gives none.
 */
open class OfflineException(val code: String, message: String? = "") : RuntimeException(message) {

    override fun toString(): String {
        return "RequestFailedException(code='$code', message='$message')"
    }

    companion object {

        /**
         * Codes are plain strings compared by value, so each new constant must stay distinct from
         * the others here.
         */
        @JvmStatic
        val CODE_OPERATION_NOT_ALLOWED_IN_OFFLINE_MODE = "M00000001"

        @JvmStatic
        val CODE_FOOD_NOT_FOUND = "M00010003"
        @JvmStatic
        val CODE_FOOD_OPERATION_FAILED = "M00010004"
        @JvmStatic
        val CODE_FOOD_CHECKOUT_FAILED_FOOD_NEED_CONFIRM_NUMBER = "M00010005"

        @JvmStatic
        val CODE_LOGIN_USER_NOT_EXIST = "M00010001"
        @JvmStatic
        val CODE_LOGIN_INCORRECT_PASSWORD = "M00010002"
    }
}
