/*
 * Runs a login through LoginUseCase and publishes the resulting UserModel as live data. login
 * builds a LoginObserver that carries the entered credentials. On success, the observer copies the
 * service config into Config.coreConfig, posts the user and saves the credentials to
 * Config.userAccount. A failure goes to the base request handling, or to the caller's callback
 * when one is given. onCleared disposes the use case so that it is released along with the view
 * model.
 */
package com.pelvatix.mendianbao.v3.app.entrance.login

import android.arch.lifecycle.MutableLiveData
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.core.interactor.core.login.LoginUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams

/**
 * 用户登录viewmodel
 */
class UserLoginViewModel : BaseRequestViewModel() {

    /**
     * 用户信息
     */
    val user = MutableLiveData<UserModel>()

    private val loginUseCase = App.service.create(::LoginUseCase)

    override fun onCleared() {
        super.onCleared()
        loginUseCase.dispose()
    }

    fun login(username: String, password: String, isForceUpdate: Boolean = false, loginErrorEvent : ((Throwable) -> Unit)? = null) {

        // The credentials go both into the request params and into the observer, because the
        // observer stores them locally only after the login has succeeded.
        loginUseCase.execute(LoginObserver(status = this, loginErrorEvent = loginErrorEvent, empCode = username, empPWD = password), LoginParams(
                empCode = username, empPWD = password, isForceUpdate = isForceUpdate
        ))
    }

    /**
     * 登录订阅者
     */
    inner class LoginObserver(status: RequestStatusSource, private val empCode: String, private val empPWD: String, private val loginErrorEvent : ((Throwable) -> Unit)? = null) : RequestObserver<UserModel>(status = status) {
        override fun onNext(data: UserModel) {
            super.onNext(data)
            Config.coreConfig = App.service.config
            user.value = data
            //登录成功之后, 马上更新本地存储
            Config.userAccount = UserAccountModel(empCode = empCode, empPWD = empPWD)
        }

        override fun onError(throwable: Throwable) {
            // A null callback keeps the default error handling from RequestObserver. A non-null
            // callback replaces that handling entirely.
            if (loginErrorEvent == null) {
                super.onError(throwable)
            } else {
                // The base onError is skipped in this branch, so the loading flag is cleared here
                // by hand before the caller handles the error.
                status?.get()?.loading?.value = false
                loginErrorEvent.invoke(throwable)
            }
        }

    }

}
