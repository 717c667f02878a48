/*
 * Lays out receipt text in printer width units, where a character below code 0x100 counts as one
 * unit and any other as two, each multiplied by fontWidth. Every alignment measures its text with
 * getPrintWidth, works out the slack against lineCapacity, and turns that slack into plain spaces
 * through buildSpacing. Text is never cut: when content is wider than its space, the slack goes
 * negative and no padding is added.
 */
package com.pelvatix.mendianbao.v3.core.print.builder.util

import com.pelvatix.mendianbao.v3.core.print.builder.tag.Column

import timber.log.Timber

const val SPACING = " "
const val SPLIT = "-"

// 中部对齐
fun alignCenter(
        content: String,
        fontWidth: Int,
        lineCapacity: Int
): String {
    val contentWidth = content.getPrintWidth(fontWidth)
    val leftPadding = lineCapacity - contentWidth
    // Only the left side is padded, by half the slack rounded down; with lineCapacity 48,
    // fontWidth 1 and width 10, that gives 19 spaces.
    return buildSpacing(leftPadding / 2, fontWidth) + content
}

// 两端对齐
fun alignJustified(
        left: String,
        right: String,
        fontWidth: Int,
        lineCapacity: Int
): String {
    val leftWidth = left.getPrintWidth(fontWidth)
    val rightWidth = right.getPrintWidth(fontWidth)
    val spaceWidth = lineCapacity - (leftWidth + rightWidth)
    // If left and right together exceed the line, the spacing is empty and the two strings touch.
    return left + buildSpacing(spaceWidth, fontWidth) + right
}

// 平均分栏对齐
fun alignColumnEqual(
        columns: Array<String>,
        fontWidth: Int,
        lineCapacity: Int
): String {
    // Integer division drops the remainder: 48 over 5 columns gives 9 each, so 3 units of the line
    // stay unused.
    val columnCapacity = lineCapacity / columns.size
    return columns.joinToString(separator = "",
            transform = {
                rightPadToMinWidth(it, fontWidth, columnCapacity)
            })
}

// 平均分栏对齐
fun alignColumnEqual(
        columns: List<String>,
        fontWidth: Int,
        lineCapacity: Int
): String {
    val columnCapacity = lineCapacity / columns.size
    return columns.joinToString(separator = "",
            transform = {
                rightPadToMinWidth(it, fontWidth, columnCapacity)
            })
}

// 百分比分栏对齐
fun alignColumn(
        columns: List<Column>,
        fontWidth: Int,
        lineCapacity: Int
): String {
    // 计算所有列的权重总和
    val totalWeight = columns.sumBy { it.weight }
    // 权重不大于0 (固定填充长度)
    val fixLengthColumns = columns.filter { it.weight <= 0 }
    val fixLengthColumnsWidth = fixLengthColumns.sumBy { it.text.getPrintWidth(fontWidth) }
    // 剩余填充长度
    val remainWidth = lineCapacity - fixLengthColumnsWidth

    // 计算数据列的宽度
    val columnWidths = columns.mapTo(mutableListOf(), transform = {
        (it.weight.toFloat() / totalWeight * remainWidth).toInt()
    })
    // 舍入后剩余的宽度补给第一列
    val remainLength = remainWidth - columnWidths.sum()
    // Worked case: weights 2, 1, 0 with an 8-unit fixed column and capacity 48 leave 40; the
    // widths round down to 26, 13 and 0, so the missing 1 goes to the first column, giving 27. A
    // zero-weight column gets width 0 and keeps its natural text width.
    if (columnWidths.size > 0 && remainLength > 0) columnWidths[0] += remainLength

    return columns.map { it.text }.mapIndexed { i, text -> rightPadToMinWidth(text, fontWidth, columnWidths[i]) }.joinToString(separator = "")
}

// 文字右侧填充空格
fun rightPadToMinWidth(
        content: String,
        fontWidth: Int,
        minWidth: Int
): String {
    val contentWidth = content.getPrintWidth(fontWidth)
    val spaceWidth = minWidth - contentWidth
    return content + buildSpacing(spaceWidth, fontWidth)
}

// 文字左侧填充空格
fun leftPadToMinWidth(
        content: String,
        fontWidth: Int,
        minWidth: Int
): String {
    val contentWidth = content.getPrintWidth(fontWidth)
    val spaceWidth = minWidth - contentWidth
    return buildSpacing(spaceWidth, fontWidth) + content
}

// 按打印机宽度计算显示宽度
fun String.getPrintWidth(fontWidth: Int): Int {
    // Example: "ab" plus one character above 0xFF at fontWidth 2 gives (1 + 1 + 2) × 2 = 8.
    return this.sumBy { if (it.isHalfWidthChar()) 1 else 2 } * fontWidth
}

fun String.getHalfWidthCharNum(): Int {
    return this.sumBy { if (it.isHalfWidthChar()) 1 else 0 }
}

// 根据长度创建等长空格字符串
fun buildSpacing(length: Int, fontWidth: Int): String {
    // The length is in width units, so it is divided by fontWidth, rounding down; zero or negative
    // counts give an empty string. Each call logs at verbose level.
    val count = length / fontWidth
    val ret = if (count > 0) SPACING.repeat(count) else ""
    Timber.v("buildSpacing(): length = $length, fondWidth = $fontWidth, ret = \"$ret\"")
    return ret
}

// 根据长度创建分割线
fun buildSplit(length: Int): String {
    return if (length > 0) SPLIT.repeat(length) else ""
}

// 字符是否半角
fun Char.isHalfWidthChar(): Boolean {
    // True only when the high byte of the character code is zero, so full Latin-1 counts as half
    // width.
    return 0 == toInt() and 0xFF00
}
