/*
 * Shows a bottom sheet that lists the guests in a one-to-one room so the user can invite one of
 * them to a private chat. In onActivityCreated it reads the "liveStream" argument and gets the
 * room type from LiveActivityV2. It then requests the voice-control list and keeps only entries
 * that have a usable uid and a user name and are not the current user. It builds an adapter over
 * that list and forwards each invite click to the fragment's ActionListener. setList applies the
 * same filter to a list passed in from outside, and onDestroyView stops the adapter's countdowns.
 */
package com.torlera.live.dialogV2;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveActivityV2;
import com.torlera.live.adaptorV2.ExclusiveRoomGuestAdapter;
import com.torlera.live.bean.LiveVoiceControlBean;
import com.torlera.live.http.LiveHttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一对一直播间 - 私聊嘉宾列表弹窗
 */
public class ExclusiveRoomGuestDialogFragment extends AbsDialogFragment {

    /**
     * Holds only the filtered guests. The list response replaces it with a new list, and setList
     * refills it in place so the adapter keeps the same list object.
     */
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private ExclusiveRoomGuestAdapter mAdapter;
    private List<LiveVoiceControlBean> mList;
    private ActionListener mActionListener;
    private String mStream;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exclusive_room_guest;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The sheet is 30% of the screen height, truncated to whole pixels; for example, 2400 px
        // gives 720 px.
        params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.3);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mTitle = (TextView) findViewById(R.id.title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // 设置标题
        mTitle.setText("选择私聊嘉宾");

        Bundle args = getArguments();
        if (args != null) {
            mStream = args.getString("liveStream");
        }

        // Without a stream or a LiveActivityV2 host, no request is made and no adapter is
        // attached, so a later setList only fills mList and has nothing to notify.
        if (mStream != null && mContext instanceof LiveActivityV2) {
            int roomType = ((LiveActivityV2) mContext).getRoomType();
          //请求麦位列表数据
          LiveHttpUtil.getVoiceControlList(mStream, roomType, new HttpCallback() {
              @Override
              public void onSuccess(int code, String msg, String[] info) {
                  if (code == 0) {
                      // Arrays.toString joins the info strings as "[a, b]", so each element must
                      // be one JSON object for the result to parse as an array.
                      List<LiveVoiceControlBean> rawList = JSONUtil.parseArray(Arrays.toString(info),LiveVoiceControlBean.class);
                      String self = CommonAppConfig.getInstance().getUid();
                      // A fresh list replaces anything setList stored before the response, so
                      // entries set earlier are dropped here.
                      mList = new ArrayList<>();
                      if (rawList != null) {
                          for (LiveVoiceControlBean bean : rawList) {
                              if (bean == null) {
                                  Log.d("ExclusiveRoomGuestDialog", "跳过用户: bean为null");
                                  continue;
                              }
                              String uid = bean.getUid();
                              String userName = bean.getUserName();
                              // 过滤规则：排除无效uid、自己及无用户名的用户
                              if( uid != null && !uid.isEmpty() &&
                                      !uid.equals("0") &&
                                      !uid.equals(self) &&
                                      userName != null && !userName.isEmpty()){
                                  mList.add(bean);
                                  Log.d("ExclusiveRoomGuestDialog", "添加用户到列表: 用户名=" + userName
                                          + ", 麦位=" + bean.getPosition() + ", uid=" + uid);
                              } else {
                                  Log.d("ExclusiveRoomGuestDialog", "跳过用户: uid=" + uid + ", userName=" + userName + ", position=" + bean.getPosition());
                              }
                          }
                      }
                      // 打印最终过滤结果
                      int finalCount = mList != null ? mList.size() : 0;
                      Log.d("ExclusiveRoomGuestDialog", "过滤后的列表，共" + finalCount + "个用户：");
                      if (mList != null) {
                          for (int i = 0; i < mList.size(); i++) {
                              LiveVoiceControlBean bean = mList.get(i);
                              Log.d("ExclusiveRoomGuestDialog", "  列表索引" + i + ": 用户名=" + bean.getUserName() + ", 麦位=" + bean.getPosition() + ", uid=" + bean.getUid());
                          }
                      }
                      // Each successful response creates a new adapter over mList. Because setList
                      // refills mList in place, a later notifyDataSetChanged on this adapter shows
                      // the new entries.
                      mAdapter = new ExclusiveRoomGuestAdapter(mContext, mList);
                      // mActionListener is read when the click happens, not when the adapter is
                      // built, so setActionListener may be called before or after the list loads.
                      mAdapter.setActionListener(new ExclusiveRoomGuestAdapter.ActionListener() {
                          @Override
                          public void onInviteClick(LiveVoiceControlBean bean) {
                              if (mActionListener != null) {
                                  mActionListener.onInviteClick(bean);
                              }
                          }
                      });
                      mRecyclerView.setAdapter(mAdapter);
                  }
              }
          });
        }
    }

    /**
     * Applies the same filter as the network response; a null list leaves mList empty. If mList
     * does not exist yet, the filtered list is adopted directly; otherwise it is cleared and
     * refilled so the adapter keeps pointing at the same object.
     */
    public void setList(List<LiveVoiceControlBean> list) {
        // 过滤列表：排除无效用户和自己
        String self = CommonAppConfig.getInstance().getUid();
        List<LiveVoiceControlBean> filtered = new ArrayList<>();

        if (list != null) {
            for (LiveVoiceControlBean bean : list) {
                if (bean == null) {
                    continue;
                }
                String uid = bean.getUid();
                String userName = bean.getUserName();
                // 过滤规则：排除无效uid、自己及无用户名的用户
                if (uid == null || uid.isEmpty() ||
                        uid.equals("0") ||
                        uid.equals(self) ||
                        userName == null || userName.isEmpty()) {
                    continue;
                }
                filtered.add(bean);
            }
        }
        if (mList == null) {
            mList = filtered;
        } else {
            mList.clear();
            mList.addAll(filtered);
        }
        // Before the list response arrives there is no adapter, and the refilled mList is only
        // stored.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface ActionListener {
        void onInviteClick(LiveVoiceControlBean bean);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }


    /**
     * Returns null until a successful list response has created the adapter.
     */
    public ExclusiveRoomGuestAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        // The adapter's countdowns are stopped before the view is torn down, so they do not keep
        // running after the sheet closes.
        if (mAdapter != null) {
            mAdapter.stopAllCountdowns();
        }
        super.onDestroyView();
    }
}
