/*
 * Java-serializable holder of a client address and session name, both mutable and defaulting to
 * empty.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.oray

import java.io.Serializable

data class ControlMsg(var ClientAddress: String = "", var sessionName: String = ""): Serializable
