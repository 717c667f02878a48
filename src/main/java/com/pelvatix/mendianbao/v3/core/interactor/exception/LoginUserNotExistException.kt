/*
 * Offline login failure for an unknown user, with a fixed code and message.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

class LoginUserNotExistException : OfflineException(CODE_LOGIN_USER_NOT_EXIST, "User not exist")
