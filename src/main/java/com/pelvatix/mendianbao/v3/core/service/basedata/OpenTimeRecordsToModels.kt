/*
 * Maps an OpenTimeRecord list to an OpenTimeModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord

/**
 * Each call goes to the list transform extension, so the per-record mapping lives there.
 */
internal object OpenTimeRecordsToModels : (List<OpenTimeRecord>) -> List<OpenTimeModel> by List<OpenTimeRecord>::transform
