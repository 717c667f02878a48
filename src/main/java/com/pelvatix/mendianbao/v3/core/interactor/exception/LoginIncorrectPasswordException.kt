/*
 * Offline login failure for a wrong password, with a fixed code and message.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

class LoginIncorrectPasswordException : OfflineException(CODE_LOGIN_INCORRECT_PASSWORD, "Incorrect password")
