/*
 * Holds only whether a base-data update should be forced.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

class UpdateBaseDataParam(val isForceUpdate: Boolean)
