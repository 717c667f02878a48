/*
 * Maps a KitchenPrintRecord list to a KitchenPrintModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.KitchenPrintModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint.KitchenPrintRecord

/**
 * Each call goes to the list transform extension, so a change to the mapping belongs there.
 */
internal object KitchenPrintRecordsToModels : (List<KitchenPrintRecord>) -> List<KitchenPrintModel> by List<KitchenPrintRecord>::transform
