/*
 * Maps a PayTypeRecord list to a PayTypeModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PayTypeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord

/**
 * Each call goes to the list transform extension, which does the per-record conversion.
 */
internal object PayTypeRecordsToModels : (List<PayTypeRecord>) -> List<PayTypeModel> by List<PayTypeRecord>::transform
