/*
 * Gives empty defaults for every callback, so a subclass such as the one in connect overrides only
 * what it needs.
 */
package com.pelvatix.mendianbao.v3.scale.aclas

import aclasdriver.AclasScale
import io.reactivex.observers.DisposableObserver

open class ConnectAclasObserver : DisposableObserver<AclasScale>() {

    override fun onNext(aclasScale: AclasScale) {}

    override fun onError(throwable: Throwable) {}

    override fun onComplete() {}

}
