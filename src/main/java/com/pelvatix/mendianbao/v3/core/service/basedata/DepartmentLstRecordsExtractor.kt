/*
 * RxJava Function that unwraps a department list response into its department records, for use in
 * a map step of a stream.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.DepartmentRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department.GetDepartmentLstResponse

import io.reactivex.functions.Function

private object DepartmentLstRecordsExtractor :
    Function<GetDepartmentLstResponse, List<DepartmentRecord>> {

    /**
     * checkSuccess runs first. A null data throws NullDataException naming BaseRecordsData, and a
     * null records field gives an empty list rather than an error.
     */
    override fun apply(t: GetDepartmentLstResponse): List<DepartmentRecord> = (t
        .checkSuccess()
        .data
        ?: throw NullDataException(BaseRecordsData::class))
        .records
        ?: emptyList()


}
