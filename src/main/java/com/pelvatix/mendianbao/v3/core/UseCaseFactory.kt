/*
 * Declares building a use case from a lambda that receives a CoreService.
 */
package com.pelvatix.mendianbao.v3.core

import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase

interface UseCaseFactory {
  fun <T : CoreUseCase<*, *>> create(factory: (CoreService) -> T): T
}
