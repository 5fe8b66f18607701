/*
 * Base class for RecyclerView adapters over a mutable list of T, where subclasses create and bind
 * the view holders. The list can be replaced with setList or refreshData, appended to with
 * insertList, or emptied with clearData. The RecyclerView captured in onAttachedToRecyclerView
 * acts as a gate: insertList and clearData change nothing until it is set, and refreshData sends a
 * change notification only when it is set. Item ids are the adapter positions.
 */
package com.torlera.common.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppContext;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class RefreshAdapter<T> extends RecyclerView.Adapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;
    /**
     * Assigned in onAttachedToRecyclerView; while it is null, insertList and clearData skip their
     * work.
     */
    protected RecyclerView mRecyclerView;

    public RefreshAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The given list is kept by reference, so later changes go into the caller's list; passing
     * null leaves mList null until refreshData creates one.
     */
    public RefreshAdapter(Context context, List<T> list) {
        mList = list;
        mContext = context;
        // The inflater is built from CommonAppContext's instance rather than the context that was
        // passed in.
        mInflater = LayoutInflater.from(CommonAppContext.getInstance());
        setHasStableIds(true);// 设置adapter存在稳定的ID
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are enabled, but each id is just the position, so the item at position 3 has
        // id 3 even after the data shifts.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 设置列表, 首先清空所有元素, 然后再添加
     */
    public void setList(List<T> list) {
        // The list is changed in place with no notify call, and nothing happens when mList is
        // null.
        if (mList != null) {
            mList.clear();
            mList.addAll(list);
        }
    }

    /**
     * 用新数据替换列表内容，RecyclerView已附加时刷新整个列表
     */
    public void refreshData(List<T> list) {
        Log.e("RefreshAdapter", "refreshData: mRecyclerView=" + (mRecyclerView != null) + 
              ", list=" + (list != null) + ", list.size=" + (list != null ? list.size() : 0) +
              ", mList=" + (mList != null ? "不为null" : "为null"));
        
        if (list == null) {
            Log.e("RefreshAdapter", "refreshData: list为null，无法更新");
            return;
        }
        
        // 检查引用关系：如果mList和list是同一个引用，要避免clear导致数据丢失
        List<T> dataToAdd = list;
        // When both references point to one list, clear() would empty the source before addAll.
        // For example, 5 shared items would leave 0, so those 5 are copied first.
        if (mList == list) {
            // 如果mList和list是同一个引用，先创建list的副本
            dataToAdd = new java.util.ArrayList<>(list);
            Log.e("RefreshAdapter", "refreshData: 检查引用关系，mList==list=true, dataToAdd.size=" + dataToAdd.size());
        } else {
            Log.e("RefreshAdapter", "refreshData: 检查引用关系，mList==list=false, dataToAdd.size=" + dataToAdd.size());
        }
        
        // Both branches replace the contents; only an attached adapter calls notifyDataSetChanged.
        if (mRecyclerView != null) {
            // mList can be null here when the adapter was constructed with a null list.
            if (mList == null) {
                mList = new java.util.ArrayList<>();
            }
            mList.clear();
            mList.addAll(dataToAdd);
            Log.e("RefreshAdapter", "refreshData: 更新完成，mList.size=" + mList.size());
            notifyDataSetChanged();
        } else {
            Log.e("RefreshAdapter", "refreshData: mRecyclerView为null，但已更新mList");
            // 即使mRecyclerView为null，也要更新mList的数据
            if (mList == null) {
                mList = new java.util.ArrayList<>();
            }
            mList.clear();
            mList.addAll(dataToAdd);
            Log.e("RefreshAdapter", "refreshData: mRecyclerView为null，但已更新mList，mList.size=" + mList.size());
        }
    }

    /**
     * 添加数据到列表底部, 使用此方法添加数据，不刷新整个列表
     */
    public void insertList(List<T> list) {
        Log.d("RefreshAdapter", "insertList - 开始，mRecyclerView: " + (mRecyclerView != null) + 
              ", mList: " + (mList != null) + ", list: " + (list != null) + 
              ", list.size: " + (list != null ? list.size() : 0));
        
        // If the adapter is unattached, mList is null, or the input is null or empty, the data
        // stays unchanged and only an error is logged.
        if (mRecyclerView != null && mList != null && list != null && list.size() > 0) {
            // 记录添加前的列表大小
            int startPosition = mList.size();
            Log.d("RefreshAdapter", "insertList - 添加数据前，mList.size: " + startPosition + 
                  ", 要添加的数据条数: " + list.size());
            
            // 将新数据添加到现有列表末尾
            mList.addAll(list);
            
            // 验证添加后的列表大小
            Log.d("RefreshAdapter", "insertList - 添加数据后，mList.size: " + mList.size());
            
            // 使用notifyItemRangeInserted只刷新新增的数据，而不是整个列表
            notifyItemRangeInserted(startPosition, list.size());
            
            Log.d("RefreshAdapter", "insertList - notifyItemRangeInserted已调用，position: " + startPosition + 
                  ", count: " + list.size());
        } else {
            Log.e("RefreshAdapter", "insertList - 条件不满足，无法添加数据");
        }
    }

    /**
     * 清空列表数据
     */
    public void clearData() {
        // When the adapter is not attached, this call leaves the data untouched.
        if (mRecyclerView != null && mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 是否能够点击
     */
    protected boolean canClick() {
        // The decision comes entirely from ClickUtil.canClick.
        return ClickUtil.canClick();
    }

    public List<T> getList() {
        // Returns the live list, so changes made through it skip every notify call.
        return mList;
    }

}
