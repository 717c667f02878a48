/*
 * Holds two keys given at construction, and because both are private, nothing outside the class
 * can read them.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class MatchFoodItemParamModel(private val sourceItemKey: String, private val targetUnitKey: String)
