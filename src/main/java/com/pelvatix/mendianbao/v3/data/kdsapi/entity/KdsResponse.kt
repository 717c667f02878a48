package com.pelvatix.mendianbao.v3.data.kdsapi.entity

/**
 * Data is typed Any, so the payload is not mapped to a specific class.
 */
class KdsResponse : BaseKdsApiResponse<Any>()
