package com.pelvatix.mendianbao.v3.base.interactor.executor

import java.util.concurrent.Executor

/**
 * The executor a use case does its work on.
 */
interface ThreadExecutor : Executor
