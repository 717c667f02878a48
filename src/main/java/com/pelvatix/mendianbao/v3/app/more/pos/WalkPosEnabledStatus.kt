/*
 * Four states, two for turning the POS on or off and two for its rotation.
 */
package com.pelvatix.mendianbao.v3.app.more.pos

enum class WalkPosEnabledStatus {
    ENABLED,
    DISABLED,
    ROTATION,
    DISROTATION
}
