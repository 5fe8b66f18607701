package com.torlera.live.game.jungle.compat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Load-more state after a page arrived: more may follow while the rows loaded fill every page so
 * far.
 */
object JungleUiUtils {
    @JvmStatic
    fun setRefreshMode(adapter: BaseQuickAdapter<*, *>, page: Int, pageSize: Int, loaded: Int) {
        if (adapter !is LoadMoreModule) return
        if (loaded >= page * pageSize) adapter.loadMoreModule.loadMoreComplete()
        else adapter.loadMoreModule.loadMoreEnd(false)
    }
}
