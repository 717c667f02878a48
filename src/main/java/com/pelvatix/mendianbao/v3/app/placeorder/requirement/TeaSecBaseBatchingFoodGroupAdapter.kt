/*
 * A base RecyclerView adapter for food groups. When not flattened, it puts a header row before
 * each group that shows the group key along with the selection limit. Assigning datas or changing
 * isFlatten rebuilds items and refreshes the list. Subclasses provide the grouping key, view
 * holders, content checks and binding, and they read rows from items by position. Null or String
 * rows are headers that span a GridLayoutManager's full width. generateRandomColor keeps one
 * palette color per group, starting at a random offset.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import java.util.Random

abstract class TeaSecBaseBatchingFoodGroupAdapter<T> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((T) -> Unit)? = null

    var datas: List<T> = emptyList()
        set(value) {
            // Every assignment rebuilds items and refreshes the list, even when the list itself is
            // unchanged.
            field = value
            formatDatas()
        }
    /**
     * These are the rows shown on screen. Positions passed to subclasses index into this list,
     * which holds headers and foods when grouped and is datas itself when flattened.
     */
    protected var items: List<Any?> = emptyList()
    var isEnabled = true
    var isFlatten = true
        set(value) {
            // Setting the same value again returns early, so no rebuild or refresh happens.
            if (field == value) return
            field = value
            formatDatas()
        }


    companion object {

        const val FOOD_SPECIAL = "专属"
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
        const val TYPE_UNKNOWN = 2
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
    }

    // When not flattened, each group is preceded by a header showing the
    // selection limit taken from the group's first food
    private fun formatDatas() {
        if (isFlatten) {
            items = datas
        } else {
            // groupBy keeps keys in the order they first appear and items in their original order
            // within each group.
            items = datas.groupBy { createHeader(it) }
                .map {
                    // Grouped mode requires the items to be FoodModel. The first food in each
                    // group decides the limit shown for the whole group, so foods in one group are
                    // expected to share a limit.
                    val item = it.value[0] as FoodModel
                    // A mandatory limit formats the key with minNum, and a range limit formats the
                    // key with minNum and maxNum. In both cases the resource string, passed
                    // through not, is used as the format pattern.
                    val header = when (item.limit) {
                        OrderPropertyType.LIMIT_MANDATORY.value -> {
                            String.format(
                                not(R.string.c_place_order_requirement_limit_must),
                                it.key,
                                item.minNum
                            )
                        }
                        OrderPropertyType.LIMIT_RANGE.value -> {
                            String.format(
                                not(R.string.c_place_order_requirement_limit_range),
                                it.key,
                                item.minNum, item.maxNum
                            )
                        }
                        else -> {
                            // Any other limit shows the bare key. A null key gives a null header
                            // row, which is still treated as a header.
                            it.key
                        }
                    }
                    // Each header text is paired with its group's foods, and the pairs are then
                    // flattened into header-then-items rows.
                    return@map header to it.value
                }
                .flatMap { (header, items) -> listOf<Any?>(header) + items }
                .toList()
        }
        // The whole list is refreshed because grouping changes every row position.
        notifyDataSetChanged()
    }


    /**
     * The returned key groups the foods and is the text used in, or as, the header.
     */
    abstract fun createHeader(item: T): String?
    abstract fun isContent(positon: Int): Boolean
    abstract fun buildHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * The random offset varies the order in which groups are handed palette colors from one
     * adapter instance to the next.
     */
    private var randomStartPosition = Random().nextInt(randomColors.size)
    private val randomMap = HashMap<String?, Int>()

    /**
     * A new group takes the palette entry at the current offset, modulo 10, and the offset then
     * advances. Known groups get their cached color. Starting at 9, groups A and B get entries 9
     * and 0.
     */
    fun generateRandomColor(group: String?): Int {
        var color = randomMap[group]
        if (null == color) {
            color = randomColors[randomStartPosition % randomColors.size]
            randomMap[group] = color
            randomStartPosition++
        }
        return color
    }

    private fun isSpan(position: Int): Boolean {
        return getItemViewType(position) == TYPE_HEADER
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This replaces any existing lookup. Headers fill all spanCount columns, and every
            // other row uses one column.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isSpan(position)) layoutManager.spanCount else 1
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            // Header detection comes first, so isContent only sees rows that are neither null nor
            // a String.
            item == null || item is String -> TYPE_HEADER
            isContent(position) -> TYPE_CONTENT
            else -> TYPE_UNKNOWN
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return buildHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder, position)
    }

}
