/*
 * Nullable face position and size, with left and top as floats.
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity.face

class Location(
    var height: Int? = null,
    var left: Float? = null,
    var rotation: Int? = null,
    var top: Float? = null,
    var width: Int? = null
)
