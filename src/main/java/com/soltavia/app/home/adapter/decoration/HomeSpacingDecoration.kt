package com.soltavia.app.home.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of [spacing] pixels around the cells of a grid with [spanCount] columns, full-width rows
 * included.
 */
class HomeSpacingDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val column = params.spanIndex
        val columns = params.spanSize
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + columns) * spacing / spanCount
        outRect.top = spacing / 2
        outRect.bottom = spacing / 2
    }
}
