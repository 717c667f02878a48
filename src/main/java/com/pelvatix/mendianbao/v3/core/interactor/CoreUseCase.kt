/*
 * Base for use cases that run on a CoreService, which supplies the executors passed to UseCase and
 * a config the subclasses can read.
 */
package com.pelvatix.mendianbao.v3.core.interactor

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.config.CoreConfig

import io.reactivex.disposables.CompositeDisposable

abstract class CoreUseCase<T, in Params>(val service: CoreService)
    : UseCase<T, Params>(service.threadExecutor, service.postExecutionThread) {

    override var disposables: CompositeDisposable = CompositeDisposable()

    protected val config: CoreConfig = service.config

    override fun dispose() {
        super.dispose()
        // Swaps in a fresh CompositeDisposable so the use case can run again; in RxJava, anything
        // added to a disposed CompositeDisposable is disposed at once.
        disposables = CompositeDisposable()
    }
}
