/*
 * Shows the signed-in user's live sessions for one room type in a CommonRefreshView. The room type
 * travels in the fragment arguments, which the framework keeps when it recreates the fragment
 * through the empty constructor. onCreateView reads the room type back. The DataHelper then
 * fetches pages of family.liveRecordDetail and keeps only the items whose room type matches. The
 * inner Adapter draws each kept session as one formatted line of text.
 */
package com.torlera.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.adapter.RefreshAdapter;
import com.torlera.common.beanv2.TeamLiveDetailBean;
import com.torlera.common.beanv2.TeamLiveDetailItemBean;
import com.torlera.common.custom.CommonRefreshView;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpClient;
import com.torlera.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the anchor's management screen: the anchor's own live sessions in the room type the
 * tab stands for (start, end, length, income).
 */
public class AnchorDetailFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView, then compared as a string against each item's room
     * type.
     */
    private int mRoomType;

    /**
     * Used when the framework recreates the fragment, which restores the arguments saved by the
     * other constructor.
     */
    public AnchorDetailFragment() {
    }

    /**
     * Saves the room type under "roomType". A fragment built only with the empty constructor has
     * no arguments, so requireArguments would throw IllegalStateException.
     */
    public AnchorDetailFragment(int roomType) {
        Bundle args = new Bundle();
        args.putInt("roomType", roomType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRoomType = requireArguments().getInt("roomType");
        View view = inflater.inflate(R.layout.fragment_anchor_detail, container, false);
        CommonRefreshView refreshView = view.findViewById(R.id.refreshView);
        Adapter adapter = new Adapter();
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<TeamLiveDetailItemBean>() {
            @Override
            public RefreshAdapter<TeamLiveDetailItemBean> getAdapter() {
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // touid is the current user's uid, and p is the page number supplied by the
                // refresh view.
                HttpClient.getInstance().post("family.liveRecordDetail", "liveRecordDetail")
                        .params("touid", CommonAppConfig.getInstance().getUid()).params("p", p).execute(callback);
            }

            @Override
            public List<TeamLiveDetailItemBean> processData(String[] info) {
                List<TeamLiveDetailItemBean> list = new ArrayList<>();
                // Only the first info entry is parsed, so an empty info array yields an empty
                // list.
                TeamLiveDetailBean bean = info.length > 0 ? JSON.parseObject(info[0], TeamLiveDetailBean.class) : null;
                if (bean != null) {
                    // Filtering happens after the fetch, so a page can hold fewer items than the
                    // server sent, or none. Example: with mRoomType 2, only items whose
                    // getRoomType is "2" are kept.
                    for (TeamLiveDetailItemBean item : bean.getList()) {
                        if (String.valueOf(mRoomType).equals(item.getRoomType())) {
                            list.add(item);
                        }
                    }
                }
                return list;
            }

            @Override
            public void onRefreshSuccess(List<TeamLiveDetailItemBean> list, int listCount) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<TeamLiveDetailItemBean> loadItemList, int loadItemCount) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // Called after setDataHelper so that the first load can use the helper and the adapter.
        refreshView.initData();
        return view;
    }

    private class Adapter extends RefreshAdapter<TeamLiveDetailItemBean> {

        Adapter() {
            // requireContext succeeds because the Adapter is created inside onCreateView, while
            // the fragment is attached.
            super(AnchorDetailFragment.this.requireContext());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // The padding is 24 raw pixels on each side, not dp.
            view.setPadding(24, 24, 24, 24);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // anchor_live_record is formatted with the start, end, length and income in that
            // order, so the string's placeholders must follow that order.
            TeamLiveDetailItemBean item = mList.get(position);
            ((TextView) holder.itemView).setText(getString(R.string.anchor_live_record, item.getStartTime(),
                    item.getEndTime(), item.getLiveTime(), item.getIncome()));
        }
    }
}
