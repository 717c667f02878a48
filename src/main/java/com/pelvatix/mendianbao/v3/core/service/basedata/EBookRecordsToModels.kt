/*
 * Maps an EBookRecord list to an EBookModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.EBookModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord

/**
 * Each call goes straight to the list transform extension, which does the per-element mapping.
 */
internal object EBookRecordsToModels : (List<EBookRecord>) -> List<EBookModel> by List<EBookRecord>::transform
