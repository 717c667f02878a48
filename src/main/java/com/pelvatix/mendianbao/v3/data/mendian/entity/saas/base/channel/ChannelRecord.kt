/*
 * Realm-stored channel entry with four nullable string fields and no primary key, so rows with
 * identical values can coexist.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.channel

import io.realm.RealmObject

open class ChannelRecord(
        channelKey: String? = null,
        channelName: String? = null,
        channelID: String? = null,
        channelCode: String? = null
) : RealmObject() {
    var channelKey: String? = channelKey

    var channelName: String? = channelName

    var channelID: String? = channelID

    var channelCode: String? = channelCode
}
