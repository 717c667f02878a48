package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.CoreService

/**
 * Builds the app's view models: those taking (Application, CoreService) get the application and
 * the running service, the others are built with their no-argument constructor.
 */
object MdServiceViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val serviceConstructor = try {
            modelClass.getConstructor(Application::class.java, CoreService::class.java)
        } catch (e: NoSuchMethodException) {
            null
        }
        return serviceConstructor?.newInstance(App.instance, App.service)
            ?: modelClass.newInstance()
    }
}
