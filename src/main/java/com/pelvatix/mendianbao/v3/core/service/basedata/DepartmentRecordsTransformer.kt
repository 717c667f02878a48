/*
 * Module-internal Kotlin function value that converts a whole list of department records to
 * DepartmentModel objects in one call, using the imported transform extension.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.DepartmentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord

internal object DepartmentRecordsTransformer : (List<DepartmentRecord>) -> List<DepartmentModel> {
    override fun invoke(p1: List<DepartmentRecord>): List<DepartmentModel> = p1.transform()

}
