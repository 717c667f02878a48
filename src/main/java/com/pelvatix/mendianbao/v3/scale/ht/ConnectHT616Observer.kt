/*
 * Observer of a scale service stream whose three callbacks do nothing, so subclasses override only
 * the events they need. As a DisposableObserver it can be disposed to stop receiving them.
 */
package com.pelvatix.mendianbao.v3.scale.ht

import com.histonepos.npsdk.scale.IScaleService

import io.reactivex.observers.DisposableObserver

open class ConnectHT616Observer : DisposableObserver<IScaleService>() {
    override fun onComplete() {

    }

    override fun onNext(scaleManager: IScaleService) {

    }

    override fun onError(e: Throwable) {

    }
}
