/*
 * Maps a YunTestResponse.Data entry onto the YunTestModel value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.yuntest

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.yuntest.YunTestResponse

internal fun YunTestResponse.Data.transform(): YunTestModel {
    // pingTime and pongTime are force-unwrapped, so a null in either throws NullPointerException;
    // receiveTime is passed straight through.
    return YunTestModel(
        data = this.data.toNonNullString(),
        pingTime = this.pingTime!!,
        pongTime = this.pongTime!!,
        receiveTime = this.receiveTime
    )
}
