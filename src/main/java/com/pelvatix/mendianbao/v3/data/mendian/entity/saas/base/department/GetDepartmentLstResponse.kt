/*
 * Types the department list response as a BaseResponse whose payload is a BaseRecordsData of
 * DepartmentRecord entries.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.department

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetDepartmentLstResponse : BaseResponse<BaseRecordsData<DepartmentRecord>>() {
}
