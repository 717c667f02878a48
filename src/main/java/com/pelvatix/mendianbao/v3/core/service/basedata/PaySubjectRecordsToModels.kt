/*
 * Maps a PaySubjectRecord list to a PaySubjectModel list, exposed as a function object.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord

/**
 * Each call goes to the list transform extension, so changes to the mapping belong there.
 */
internal object PaySubjectRecordsToModels : (List<PaySubjectRecord>) -> List<PaySubjectModel> by List<PaySubjectRecord>::transform
