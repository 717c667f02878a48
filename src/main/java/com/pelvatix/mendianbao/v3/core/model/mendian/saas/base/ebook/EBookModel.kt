package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

/**
 * 电子书模型
 */
data class EBookModel(
    val coverUrl: String? = null,
    val layoutLst: List<EBookLayoutLstModel> = emptyList(),
    val coverHWP: String? = null,
    val ebookID: String? = null,
    val deviceModel: String? = null
)
