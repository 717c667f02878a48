/*
 * Wraps a read-only list of strings that must be supplied at construction, since it has no
 * default.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

class GetComplaintModel (val data:List<String>)
