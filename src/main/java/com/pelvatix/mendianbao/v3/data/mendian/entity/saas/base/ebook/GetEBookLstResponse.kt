/*
 * Types the e-book list response, whose Data payload holds a plain List of EBookRecord objects.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetEBookLstResponse : BaseResponse<GetEBookLstResponse.Data>() {

  class Data(
      var EBookLst: List<EBookRecord>? = null
  )
}
