/*
 * Wraps one serviceFeatures string, which defaults to empty when omitted.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class ServiceFeaturesModel(var serviceFeatures: String = "")
