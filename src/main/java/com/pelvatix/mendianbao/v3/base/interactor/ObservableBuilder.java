package com.pelvatix.mendianbao.v3.base.interactor;

import io.reactivex.Observable;

/**
 * Declared in Java so that use cases may take their params as nullable or not, whatever the
 * type argument says (several override buildUseCaseObservable(params: Any?) for Params = Any).
 */
public interface ObservableBuilder<T, Params> {
    Observable<T> buildUseCaseObservable(Params params);
}
