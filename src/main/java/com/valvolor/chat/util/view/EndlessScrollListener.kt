package com.valvolor.chat.util.view

/** The same listener as lib.chat.core.common.paging.PaginationScrollListener. */
typealias EndlessScrollListener = lib.chat.core.common.paging.PaginationScrollListener
