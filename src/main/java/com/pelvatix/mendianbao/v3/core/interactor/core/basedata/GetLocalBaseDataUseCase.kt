/*
 * Loads cached base data from mdService, covering shop info, shop params, foods, pay subjects,
 * printers, opening times and device params, and stores each value into service.basicData. It then
 * reports true once all sources have emitted. Callers use execute to subscribe on the calling
 * thread, or executeAsync to use the service's executor. Both keep the subscription in
 * disposables, which dispose clears.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.basedata

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.basicdata.KitchenPrinterInfo
import com.pelvatix.mendianbao.v3.core.config.FoodInfo
import com.pelvatix.mendianbao.v3.core.config.PaySubjectInfo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams.DeviceParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeInfo
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class GetLocalBaseDataUseCase(val service: CoreService) {


    /**
     * Once this CompositeDisposable is disposed, anything added later is disposed at once, so this
     * use case cannot be run again after dispose.
     */
    protected val disposables: CompositeDisposable = CompositeDisposable()

    fun execute(observer: DisposableObserver<Boolean>, params: Any?){
        val subsription = buildUseCaseObservable(params).subscribeWith(observer)
        addDisposable(subsription)
    }

    fun executeAsync(observer: DisposableObserver<Boolean>, params: Any?){
        val executor:ThreadExecutor = service!!.threadExecutor
        val postExcutionThread:ExecutionThread = service!!.postExecutionThread
        // subscribeOn runs the cache reads and basicData writes on threadExecutor, while observeOn
        // delivers the result to the observer on the post-execution scheduler.
        val subscription = buildUseCaseObservable(params)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(postExcutionThread!!.getScheduler())
                .subscribeWith(observer)
        addDisposable(subscription)
    }


    fun dispose() {
        if (!disposables!!.isDisposed()) {
            disposables!!.dispose()
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables!!.add(disposable)
    }

    /**
     * params is not used; the zipped value is always mapped to true.
     */
    fun buildUseCaseObservable(params: Any?): Observable<Boolean> =
            buildUpdateBasicDataObservable().map { _ -> true }

    internal fun buildUpdateBasicDataObservable(): Observable<Boolean> {
        val observableList: MutableList<Observable<*>> = mutableListOf()
        // Each doOnNext writes into basicData as its value arrives, before zip combines them, so
        // values from sources that already emitted stay set even if another source fails.
        observableList.add(service!!.mdService!!.getShopInfo(CacheStrategy.CACHE_ONLY)
                .doOnNext({ shopInfoModel ->
                    service.basicData.shopInfo = shopInfoModel
                }))

        // 1.1 获取门店参数
        observableList.add(service!!.mdService!!.getShopParams(CacheStrategy.CACHE_ONLY)
                .doOnNext {
                    service!!.basicData.shopParam = it
                })
        // 1.2 获取菜品
        observableList.add(service!!.mdService!!.getFoodLst(CacheStrategy.CACHE_ONLY)
                .map { FoodInfo(it) }
                .doOnNext { service!!.basicData.foodInfo = it })
        // 1.3 获取收款科目
        observableList.add(service!!.mdService!!.getPaySubjectLst(CacheStrategy.CACHE_ONLY)
                .map { PaySubjectInfo(it) }
                .doOnNext { service!!.basicData.paySubjectInfo = it })
        // 1.4 获取打印机
        observableList.add(service!!.mdService!!.getPrinterLst(CacheStrategy.CACHE_ONLY)
                .map { KitchenPrinterInfo(it) }
                .doOnNext { service!!.basicData.kitchenPrinterInfo = it })
        // 1.5 获取营业时间
        observableList.add(service!!.mdService!!.getOpenTimeLst(CacheStrategy.CACHE_ONLY)
                .map { OpenTimeInfo(it) }
                .doOnNext { service!!.basicData.openTime = it })
        // 1.6 获取设备参数，缓存中没有时按空列表处理
        observableList.add(service!!.mdService!!.getDeviceParams(CacheStrategy.CACHE_ONLY)
                .onErrorResumeNext(Function<Throwable, Observable<List<DeviceParamsModel>>> {
                    // Only a missing cache entry becomes an empty list; any other error still
                    // reaches zip and fails the whole load.
                    if (it is NoSuchElementException) {
                        Observable.just(emptyList())
                    } else {
                        Observable.error(it)
                    }

                })
                .doOnNext {
                    // On an empty list, deviceParam keeps its earlier value; otherwise only the
                    // first element is stored.
                    if (it.isNotEmpty()) {
                        service!!.basicData.deviceParam = it[0]
                    }
                }
        )
        // zip pairs the n-th emission of every source. With seven sources each emitting once, one
        // true results. If a source completes without emitting, zip completes with no true.
        return Observable.zip(observableList, Function<Array<Any>, Boolean> {
            true
        })
    }


}
