/*
 * Holds the order note as LiveData, so observers receive each note passed to setRequirement.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.arch.lifecycle.MutableLiveData
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestViewModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel

class RequirementViewModel:BaseRequestViewModel(){
    val requirement: MutableLiveData<OrderNoteModel> = MutableLiveData()

    fun setRequirement(note: OrderNoteModel) {
        // Setting value directly must happen on the main thread; background callers would need
        // postValue instead.
        requirement.value = note
    }
}
