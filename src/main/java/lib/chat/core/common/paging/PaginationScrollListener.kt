package lib.chat.core.common.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (2, 3, ...) when the list is scrolled to within visibleThreshold rows of
 * its last loaded row; a page is asked for once, until the list grows.
 */
open class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val contentCallback: ((Int) -> Unit)?
) : RecyclerView.OnScrollListener() {

    private val visibleThreshold = 5
    private var currentPage = 1
    private var previousTotal = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (total < previousTotal) {
            currentPage = 1
            previousTotal = total
        }
        if (total > previousTotal && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= total) {
            previousTotal = total
            currentPage++
            onLoadMore(currentPage, total, recyclerView)
        }
    }

    open fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        contentCallback?.invoke(page)
    }
}
