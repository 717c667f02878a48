/*
 * Fetches the order-note list from mdService under a chosen cache strategy, then narrows it to the
 * requested note types. Params carries both inputs. buildUseCaseObservable passes the strategy to
 * the service and maps each emitted list through filterNoteType, so filtering always happens after
 * the fetch.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.service.basedata.CacheStrategy

import io.reactivex.Observable

class GetOrderNoteLstUseCase(service: CoreService) :
        CoreUseCase<List<OrderNoteModel>, GetOrderNoteLstUseCase.Params>(service) {

    override fun buildUseCaseObservable(params: Params): Observable<List<OrderNoteModel>> {
        return service.mdService
                .getOrderNoteLst(params.cacheStrategy)
                .map {
                    // This runs on every list the service emits. With the default Params
                    // (CACHE_FIRST and an empty set), each list passes through unchanged.
                    filterNoteType(it, params.filter)
                }
    }

    // An empty filter keeps every note
    private fun filterNoteType(notes: List<OrderNoteModel>, typeFilter: Set<OrderNoteType>): List<OrderNoteModel> {
        return if (typeFilter.isNotEmpty())
            // Keeps only notes whose notesType is in the set, in their original order. For
            // example, a filter of {X} over notes typed X, Y, X yields the two X notes.
            notes.filter { typeFilter.contains(it.notesType) }
        else
            notes
    }

    data class Params(val cacheStrategy: CacheStrategy = CacheStrategy.CACHE_FIRST,
                      val filter: Set<OrderNoteType> = emptySet())
}
