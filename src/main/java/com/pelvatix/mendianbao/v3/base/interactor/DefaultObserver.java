package com.pelvatix.mendianbao.v3.base.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * An observer that does nothing with what it gets; subclasses override what they need.
 */
public class DefaultObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable exception) {
    }
}
