/*
 * A base RecyclerView adapter that turns a data list into display rows and can put a header row
 * before each group. Assigning datas or changing isFlatten rebuilds items and refreshes the whole
 * list. Subclasses supply the grouping key, view holders, content checks and binding, and they
 * read rows by position from items. Any null or String row counts as a header and takes the full
 * width in a GridLayoutManager. generateRandomColor gives each group a cached color from a fixed
 * palette, starting at a random offset.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import java.util.Random

abstract class TeaSecBaseAdapter<T> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClickListener: ((T) -> Unit)? = null

    var datas: List<T> = emptyList()
        set(value) {
            field = value
            formatDatas()
        }
    /**
     * These are the rows actually shown, and positions given to subclasses index into this list
     * rather than into datas. When flattened it is datas itself.
     */
    protected var items: List<Any?> = emptyList()
    var isEnabled = true
    var isFlatten = true
        set(value) {
            // Assigning the current value returns early, so no rebuild or refresh happens.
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

    // When not flattened, each group of datas is preceded by its header
    private fun formatDatas() {
        if (isFlatten) {
            items = datas
        } else {
            // groupBy keeps keys in first-seen order and items in their original order. For
            // example, [a1, b1, a2] with keys A, B, A becomes [A, a1, a2, B, b1]. A null key
            // produces a null row, which still counts as a header.
            items = datas.groupBy { createHeader(it) }
                .flatMap { (header, items) -> listOf<Any?>(header) + items }
                .toList()
        }
        // A full refresh is used because grouping shifts every row position.
        notifyDataSetChanged()
    }


    /**
     * The returned key both groups items and is shown as that group's header row.
     */
    abstract fun createHeader(item: T): String?
    abstract fun isContent(positon: Int): Boolean
    abstract fun buildHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    abstract fun bindHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * The random offset means the order in which groups receive palette colors differs between
     * adapter instances.
     */
    private var randomStartPosition = Random().nextInt(randomColors.size)
    private val randomMap = HashMap<String?, Int>()

    /**
     * The first call for a group takes the palette entry at the current offset, modulo 10, and
     * then advances the offset. Later calls return the cached entry. Starting at 8, groups A, B
     * and C get entries 8, 9 and 0, and an eleventh new group repeats A's color.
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
            // This replaces any existing lookup. Header rows span every column, and all other rows
            // take one.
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
            // Headers are detected first, so isContent is only asked about rows that are neither
            // null nor a String.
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
