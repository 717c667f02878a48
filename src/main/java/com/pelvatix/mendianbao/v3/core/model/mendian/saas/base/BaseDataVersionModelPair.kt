/*
 * Pairs a remote and a local version model so they can be handled together.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

/**
 * Either side may be null, meaning that side is absent.
 */
data class BaseDataVersionModelPair(
        val remote: BaseDataVersionModel?,
        val local: BaseDataVersionModel?
)
