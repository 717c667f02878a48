/*
 * Carries an employee key with the old and new passwords and turns them into a string map for the
 * online request.
 */
package com.pelvatix.mendianbao.v3.core.service.modifypwd

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ModifyPwdParams(var empKey:String,
                      var empOldPWD: String,
                      var empNewPWD: String) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String>  {
        // These key spellings are the request field names, so renaming them changes what the
        // server receives.
        return hashMapOf("empKey" to empKey,
                         "empOldPWD" to empOldPWD,
                         "empNewPWD"  to empNewPWD)
    }
}
