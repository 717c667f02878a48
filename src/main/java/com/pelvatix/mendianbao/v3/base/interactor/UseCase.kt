package com.pelvatix.mendianbao.v3.base.interactor

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * A unit of work: the observable built by buildUseCaseObservable runs on threadExecutor and
 * reports on postExecutionThread. dispose() cancels every running execution; after it, later
 * executions are cancelled at once unless a subclass installs new disposables.
 */
abstract class UseCase<T, in Params>(
    private val threadExecutor: ThreadExecutor,
    private val postExecutionThread: ExecutionThread
) : ObservableBuilder<T, @UnsafeVariance Params> {

    protected open var disposables: CompositeDisposable = CompositeDisposable()

    fun execute(observer: DisposableObserver<T>, params: Params?) {
        val observable = buildUseCaseObservable(params)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
        addDisposable(observable.subscribeWith(observer))
    }

    open fun dispose() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
