/*
 * Backs a RecyclerView list that shows the data either as given or grouped under header rows.
 * Assigning datas or changing isFlatten rebuilds items through formatDatas, and item count, view
 * types and binding all read that list. Subclasses group rows through createHeader, classify
 * non-header rows through isContent, and create and fill views through buildHolder and bindHolder.
 * Header rows (String or null entries) span the full width of a GridLayoutManager, and
 * generateRandomColor gives each group key a palette color that it keeps from then on.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel

import java.util.Random

abstract class TeaSecBaseGroupAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Palette cycled by generateRandomColor; entries are picked by index modulo its size of
         * ten.
         */
        private val randomColors = listOf(
                R.color.theme_teasec_random_color_0,
                R.color.theme_teasec_random_color_1,
                R.color.theme_teasec_random_color_2,
                R.color.theme_teasec_random_color_3,
                R.color.theme_teasec_random_color_4,
                R.color.theme_teasec_random_color_5,
                R.color.theme_teasec_random_color_6,
                R.color.theme_teasec_random_color_7,
                R.color.theme_teasec_random_color_8,
                R.color.theme_teasec_random_color_9
        )

        /**
         * Values returned by getItemViewType; only TYPE_HEADER rows are widened by the span
         * lookup.
         */
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
        const val TYPE_UNKNOWN = 2

        const val FOOD_SPECIAL = "专属"
    }

    var onItemClickListener: ((T) -> Unit)? = null

    /**
     * Every assignment rebuilds items and refreshes the whole list, even when the same list is
     * assigned again.
     */
    var datas: List<T> = listOf()
        set(value) {
            field = value
            formatDatas()
        }

    /**
     * Rows actually displayed: in flat mode the datas themselves, in grouped mode header Strings
     * (or null for a null key) each followed by that group's T items.
     */
    protected var items: List<Any?> = listOf()

    var isEnabled: Boolean = true

    /**
     * An unchanged value returns early, so no needless rebuild happens; the default true shows
     * datas without headers.
     */
    var isFlatten = true
        set(value) {
            if (field == value) return
            field = value
            formatDatas()
        }

    /**
     * Random first palette slot, so the first group does not always get color 0; it advances once
     * per newly seen group.
     */
    private var randomStartPosition = Random().nextInt(randomColors.size)
    private val randomMap = HashMap<String?, Int>()

    private fun formatDatas() {
        if (isFlatten) {
            items = datas
        } else {
            // A linked map keeps groups in the order their keys first appear and gathers items
            // with equal keys even when they are not adjacent, e.g. keys A, B, A give header A,
            // item1, item3, header B, item2.
            val maps = linkedMapOf<String?, MutableList<T>>()
            datas.forEach {
                val key = this.createHeader(it)
                val list = maps[key] ?: mutableListOf<T>().apply { maps.put(key, this) }
                list += it
            }
            items = mutableListOf<Any?>().apply {
                maps.asIterable().forEach { entry: Map.Entry<String?, List<T>> ->
                    when ((entry.value[0] as? OrderNoteModel)?.limit) {
                        OrderPropertyType.LIMIT_MANDATORY.value -> add(
                                not(R.string.c_place_order_requirement_limit_must)
                                        .format(entry.key, (entry.value[0] as OrderNoteModel).minNum))
                        OrderPropertyType.LIMIT_RANGE.value -> add(
                                not(R.string.c_place_order_requirement_limit_range)
                                        .format(entry.key,
                                                (entry.value[0] as OrderNoteModel).minNum,
                                                (entry.value[0] as OrderNoteModel).maxNum))
                        else -> add(entry.key)
                    }
                    addAll(entry.value)
                }
            }.toList()
        }
        // A full refresh is needed because positions and view types can all change.
        notifyDataSetChanged()
    }

    /**
     * Consulted by getItemViewType only for rows that are not null or String.
     */
    abstract fun isContent(positon: Int): Boolean

    /**
     * Key that decides which group an item falls under; items with a null key form a group of
     * their own.
     */
    abstract fun createHeader(item: T): String?

    private fun isSpan(position: Int) = getItemViewType(position) == TYPE_HEADER

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // Set on attach and only for GridLayoutManager: a header takes all spanCount columns
            // and every other row takes one, e.g. with 3 columns a header fills the row.
            lm.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) =
                                if (isSpan(position))
                                    lm.spanCount
                                else
                                    1
                    }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // Any null or String entry counts as a header, even in flat mode.
            item == null || item is String -> TYPE_HEADER
            isContent(position) -> TYPE_CONTENT
            else -> TYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            buildHolder(parent, viewType)

    abstract fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindHolder(holder, position)

    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * A cached color is returned at once; only on a miss does the apply block store the next
     * palette slot and advance, e.g. a start of 8 gives group A slot 8, B slot 9 and C slot 0.
     */
    fun generateRandomColor(group: String?): Int =
            randomMap[group] ?: randomColors[randomStartPosition % randomColors.size]
                    .apply {
                        randomMap[group] = this
                        randomStartPosition++
                    }

}
