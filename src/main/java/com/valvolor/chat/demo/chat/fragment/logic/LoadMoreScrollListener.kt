/*
 * Each load-more callback from the pagination scroll listener loads that page through the
 * presenter. Only manager is passed to the base class; layoutManager is kept as a property.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.chat.core.common.paging.PaginationScrollListener

class LoadMoreScrollListener(
    val presenter: ChatPresenter,
    val layoutManager: LinearLayoutManager,
    manager: LinearLayoutManager,
    contentCallback: ((Int) -> Unit)?
) : PaginationScrollListener(manager, contentCallback) {

    override fun onLoadMore(
        page: Int,
        totalItemsCount: Int,
        view: RecyclerView
    ) {
        presenter.loadPage(page)
    }
}
