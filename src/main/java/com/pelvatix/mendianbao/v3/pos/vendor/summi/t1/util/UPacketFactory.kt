package com.pelvatix.mendianbao.v3.pos.vendor.summi.t1.util

import org.json.JSONObject
import sunmi.ds.callback.ISendCallback
import sunmi.ds.data.DataPacket

/**
 * Builds what the Sunmi DS kernel sends to the T1 customer display.
 */
object UPacketFactory {
    /**
     * The display's command: {"dataModel": "<model>", "data": "<data>"}.
     */
    fun createJson(dataModel: DataModel, data: String): String =
        JSONObject().put("dataModel", dataModel.name).put("data", data).toString()

    /**
     * A packet for [recPackageName] showing [json] (a title and content) as text.
     */
    fun buildShowText(recPackageName: String, json: String, callback: ISendCallback?): DataPacket =
        DataPacket(recPackageName, createJson(DataModel.TEXT, json), callback)
}
