package com.pelvatix.mendianbao.v3.base.interactor

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor

/**
 * A use case that can be executed again after dispose(): dispose cancels the running executions
 * but keeps the container open for the next one.
 */
abstract class ReentrantUseCase<T, in Params>(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) : UseCase<T, Params>(threadExecutor, postExecutionThread) {

    override fun dispose() {
        disposables.clear()
    }
}
