/*
 * Maps an OrderNoteRecord list to an OrderNoteModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord

/**
 * Each call goes to the list transform extension, which holds the element mapping.
 */
internal object OrderNoteRecordsToModels : (List<OrderNoteRecord>) -> List<OrderNoteModel> by List<OrderNoteRecord>::transform
