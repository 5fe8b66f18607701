/*
 * Lets a streamer pick a room type, buy any broadcast permission it needs, and then start a live
 * broadcast. On start, the server returns the room permissions, which are sorted by status into
 * two lists that back a shared three-column grid, and the two tabs switch between those lists.
 * Tapping a grid item records the selection and its type, and shows duration prices when a
 * purchase is required. Starting the broadcast runs local checks, then a real-name check on the
 * server, then a camera and microphone permission request. After that it forwards to the anchor
 * screen and closes this one.
 */
package com.torlera.live.activityv2;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.adapter.CreateRoomLiveClassAdapter;
import com.torlera.common.bean.LiveRoomPerBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.FloatWindowHelper;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.activity.LiveBeautyActivity;
import com.torlera.live.bean.LiveConfigBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.MainStartChooseCallback;
import com.torlera.live.utils.LiveConfigX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click listener, so all tab, buy, beauty, start and close taps go through a
 * single id switch in onClick.
 */
public class LiveReadyActivity extends AbsActivity implements View.OnClickListener {

    private LinearLayout ll_beauty_open;
    private LinearLayout ll_live_open;
    private LinearLayout ll_time;
    private LinearLayout ll_price;
    private EditText edtTitle;
    private ImageView closeBtn;

    private TextView tvMonth, tvTime,tvWeek,tvDay;
    private TextView tvBuy1,tvBuy2,tvBuy3;
    private TextView tvType1,tvType2;
    private LinearLayout ll_one;
    /**
     * Trimmed title text, read from the title field when the video broadcast is forwarded.
     */
    private String LiveTitle;
    /**
     * Intent extras passed unchanged to the anchor screen; they are null when the launching intent
     * omits them.
     */
    private String mToUid;
    private String invite_id;
    /**
     * Room permission currently chosen; null means nothing is picked, and startLivePreview refuses
     * to continue in that case.
     */
    LiveRoomPerBean selected;

    /**
     * Duration label used only in the purchase confirmation text, set together with duration_code
     * by the buy buttons.
     */
    private String perTime;
    /**
     * Duration key sent to the purchase request: "month", "week" or "day".
     */
    private String duration_code;
    /**
     * Type of the last tapped grid item, sent as the room type of a purchase.
     */
    private int room_type;

    private CreateRoomLiveClassAdapter mClassAdapter;
    private RecyclerView mRoomTypeList;
    /**
     * Per-minute price for the exclusive room, passed to the anchor screen; it starts at 50, so
     * the zero check in startLivePreview only blocks once it has been set to 0.
     */
    private int exclusive_coin_per_min = 50;//专属房收费
    private int index;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_ready;
    }

    @Override
    protected void main() {
        // Beauty-filter setup runs before any view is bound, ahead of the beauty screen or the
        // broadcast that may use it.
        FUUtil.init();
        mToUid = getIntent().getStringExtra("toUid");
        invite_id = getIntent().getStringExtra("inviteId");

        initView();
        initData();
    }

    /**
     * Only looks up views and attaches listeners; no data is loaded here.
     */
    private void initView() {

        tvType1 = findViewById(R.id.tv_type1);
        tvType2 = findViewById(R.id.tv_type2);
        ll_one = findViewById(R.id.ll_one);
        edtTitle = findViewById(R.id.edt_title);
        ll_beauty_open = findViewById(R.id.ll_beauty_open);
        ll_live_open = findViewById(R.id.ll_live_open);
        closeBtn = findViewById(R.id.close_btn);
        tvTime = findViewById(R.id.tv_time);
        tvMonth = findViewById(R.id.tv_month);
        tvWeek = findViewById(R.id.tv_week);
        tvDay = findViewById(R.id.tv_day);
        tvBuy1 = findViewById(R.id.tv_buy1);
        tvBuy2 = findViewById(R.id.tv_buy2);
        tvBuy3 = findViewById(R.id.tv_buy3);
        ll_time = findViewById(R.id.ll_time);
        ll_price = findViewById(R.id.ll_price);
        tvType1.setOnClickListener(this);
        tvType2.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        ll_beauty_open.setOnClickListener(this);
        ll_live_open.setOnClickListener(this);
        tvBuy1.setOnClickListener(this);
        tvBuy2.setOnClickListener(this);
        tvBuy3.setOnClickListener(this);
        mRoomTypeList = (RecyclerView) findViewById(R.id.room_type_list);
        mRoomTypeList.setItemAnimator(new DefaultItemAnimator());
        // Three columns per row for the room type items.
        mRoomTypeList.setLayoutManager(new GridLayoutManager(mContext,3));
    }
    /**
     * Every permission parsed from the last server reply; this reference is replaced on each load,
     * not filled in place.
     */
    List<LiveRoomPerBean> list = new ArrayList<>();
    /**
     * Permissions with status 1, shown by the first tab and used by the adapter when it is built.
     */
    List<LiveRoomPerBean> list1 = new ArrayList<>();
    /**
     * Permissions with status 2, shown by the second tab.
     */
    List<LiveRoomPerBean> list2 = new ArrayList<>();

    /**
     * Permissions with any other status; they are collected but no tab displays them.
     */
    List<LiveRoomPerBean> list3 = new ArrayList<>();

    /**
     * The list request is sent before the adapter exists, and its callback uses that adapter. The
     * callback therefore assumes the reply comes back after this method returns.
     */
    private void initData() {
        getPerList();

        // The adapter keeps the list1 reference. getPerList clears and refills list1 in place
        // instead of replacing it, so a notify is enough to show new data.
        mClassAdapter = new CreateRoomLiveClassAdapter(mContext, list1);
        mRoomTypeList.setAdapter(mClassAdapter);
        mClassAdapter.setOnItemClickListener(new OnItemClickListener<LiveRoomPerBean>() {
            @Override
            public void onItemClick(LiveRoomPerBean bean, int position) {
                // Selection and type are saved on every tap, even when the item still needs
                // buying. The can_open check in startLivePreview is what blocks an unbought room.
                selected = bean;
                index = position;
                // When purchase_required is 1, the expiry and the month, week and day diamond
                // prices are copied into text views. The buy buttons later read their prices back
                // from these views.
                if (bean.getPurchase_required() == 1) {
                    ll_time.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.VISIBLE);
                    tvTime.setText(bean.getExpire_time() + "");
                    tvMonth.setText(bean.getDiamondNeed().getMonth() + "");
                    tvWeek.setText(bean.getDiamondNeed().getWeek() + "");
                    tvDay.setText(bean.getDiamondNeed().getDay() + "");

                } else {
                    ll_time.setVisibility(View.GONE);
                    ll_price.setVisibility(View.GONE);


                }
                // Used as the room type by the next purchase request.
                room_type = bean.getType();
            }
        });

    }

    /**
     * Loads the permissions and sorts them into the status lists. It runs on start and again after
     * each successful purchase, so the grid shows the new permission state.
     */
    private void getPerList() {
        LiveHttpUtil.getLivePermission(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // All four lists are cleared before the code check, so a failed reply also leaves
                // the grid empty.
                list.clear();
                list1.clear();
                list2.clear();
                list3.clear();
                // A reply with code 0 but no info entries is treated as a failure, and the server
                // message is shown.
                if (code == 0 && info.length > 0) {
                    // The info strings are joined into one JSON array text and parsed into beans.
                    list = JSONUtil.parseArray(Arrays.toString(info), LiveRoomPerBean.class);
                    // Status sorts each item: 1 goes to list1, 2 to list2, and anything else to
                    // list3. For example, statuses [1, 2, 3, 1] give list1 two items and list2 and
                    // list3 one each.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getStatus() == 1) {
                            list1.add(list.get(i));
                        } else if (list.get(i).getStatus() == 2){
                            list2.add(list.get(i));

                        }
                    else{
                                list3.add(list.get(i));

                        }
                    }
                    // With nothing in either tab, the room type section is hidden, and a built-in
                    // selection of type 99 that may open is used in its place. This lets
                    // startLivePreview continue with no tap at all.
                    if (list1.size() == 0 && list2.size() == 0) {
                        ll_one.setVisibility(View.GONE);
                        selected = new LiveRoomPerBean();
                        selected.setType(99);
                        selected.setCan_open(1);

                    } else {
                        ll_one.setVisibility(View.VISIBLE);

                    }

                    // Refreshes whichever list the adapter holds now. list1 and list2 are both
                    // refilled in place, so either tab shows the reloaded data.
                    mClassAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(msg);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_type1) {
            setType(1);
            ll_time.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);

            if(mClassAdapter!=null){
                mClassAdapter.setList(list1);
                mClassAdapter.notifyDataSetChanged();

            }
 // Clearing the selection makes the user pick again after switching tabs, so a room from the other
 // tab cannot be started.
 selected = null;
        } else if (id == R.id.tv_type2) {
            setType(2);
            if(mClassAdapter!=null){

                mClassAdapter.setList(list2);
                mClassAdapter.notifyDataSetChanged();

            }
            selected = null;

        } else if (id == R.id.ll_beauty_open) {
            // Opens the beauty settings screen without closing this one.
            Intent intent = new Intent(mContext, LiveBeautyActivity.class);
            mContext.startActivity(intent);
        } else if (id == R.id.ll_live_open) {
            startLivePreview();
        } else if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.tv_buy1) {
            duration_code = "month";
            perTime = "购买一个月";

            // The price is the text last written into the month view by onItemClick, so it
            // reflects the most recently tapped item.
            getRoomPerssion(tvMonth.getText().toString());

        } else if (id == R.id.tv_buy2) {
            duration_code = "week";
            perTime = "购买一周";
            getRoomPerssion(tvWeek.getText().toString());

        } else if (id == R.id.tv_buy3) {
            duration_code = "day";
            perTime = "购买一天";
            getRoomPerssion(tvDay.getText().toString());

        }
    }

    /**
     * Shows a confirmation dialog with the given price text. On confirm it buys a permission for
     * room_type and duration_code, and both must already be set by a grid tap and a buy button.
     */
    private void getRoomPerssion(String change) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy_per, null);
        Dialog dialog = DialogUtils.showCenterDialog(this, view);
        TextView ll_cancel = view.findViewById(R.id.tv_cancel);
        TextView ll_confirm = view.findViewById(R.id.tv_confirm);
        TextView tvNotice = view.findViewById(R.id.tv_notice);
        // The notice is built from the price text and the perTime label. Tapping the week button
        // shows the week price with the one-week label.
        tvNotice.setText("是否花费" + change + "钻石" + perTime + "开播权限？");
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });
        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed right after the request is sent, without waiting for the
                // reply.
                LiveHttpUtil.getBuyLivePermission(room_type, duration_code, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0 && info.length > 0) {
                            // Only the first info entry is read, and its expire_time goes into the
                            // time view.
                            JSONObject object = JSONUtil.parseObject(info[0]);
                           String  expire_time = JSONUtil.getStringOrNull(object, "expire_time");
                            tvTime.setText(expire_time);
                            // The current selection is marked as openable at once, so the user can
                            // start before the reloaded list comes back.
                            selected.setCan_open(1);

                                // Reloads the lists so the grid shows the bought permission; this
                                // clears the lists and then refills them.
                                getPerList();

                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });
                dialog.dismiss();

            }
        });

    }


    /**
     * 获取专属房价格设置
     */
    private void getExclusiveRoomPrice() {
        com.torlera.live.http.LiveHttpUtil.getExclusiveRoomPrice(new com.torlera.common.http.HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null) {
                    try {
                        com.alibaba.fastjson.JSONObject data = com.torlera.common.utils.JSONUtil.parseObject(info[0]);

                        // 获取价格选项
                        List<Integer> priceOptions = new ArrayList<>();
                        JSONArray priceArray = com.torlera.common.utils.JSONUtil.getJsonArray(data, "price_options");
                        if (priceArray != null && priceArray.size() > 0) {
                            for (int i = 0; i < priceArray.size(); i++) {
                                priceOptions.add(priceArray.getIntValue(i));
                            }
                        }

                        // 如果没有价格选项，使用默认值
                        if (priceOptions.isEmpty()) {
                            priceOptions.add(50);
                            priceOptions.add(70);
                            priceOptions.add(100);
                        }

                        // 获取当前设置的价格
                        int currentPrice = com.torlera.common.utils.JSONUtil.getIntOrNull(data, "price");
                        if (currentPrice <= 0) {
                            currentPrice = com.torlera.common.utils.JSONUtil.getIntOrNull(data, "current_price");
                        }

                        // 显示专属房价格设置弹框
                        showExclusiveRoomPriceDialog(priceOptions, currentPrice);
                    } catch (Exception e) {
                        com.torlera.common.utils.ToastUtil.show("获取价格设置失败，请重试");
                        e.printStackTrace();
                    }
                } else {
                    com.torlera.common.utils.ToastUtil.show("获取价格设置失败: " + msg);
                }
            }
        });
    }

    /**
     * 显示专属房价格设置弹框
     * @param priceOptions 价格选项列表
     * @param currentPrice 当前价格
     */
    private void showExclusiveRoomPriceDialog(List<Integer> priceOptions, int currentPrice) {
        try {
            com.torlera.live.dialogV2.ExclusiveRoomPriceDialogFragment priceDialog =
                    new com.torlera.live.dialogV2.ExclusiveRoomPriceDialogFragment();
            priceDialog.setPriceOptions(priceOptions);
            priceDialog.setExclusive(true);

            // 如果有当前价格，传递它
            if (currentPrice > 0 && priceOptions.contains(currentPrice)) {
                priceDialog.setSelectedPrice(currentPrice);
            }

            priceDialog.setPriceSetListener(new com.torlera.live.dialogV2.ExclusiveRoomPriceDialogFragment.PriceSetListener() {
                @Override
                public void onPriceSetSuccess(int newPrice) {
                    // 保存价格，在后续开播流程中使用
                    exclusive_coin_per_min = newPrice;
                }
            });

            if (mContext instanceof androidx.appcompat.app.AppCompatActivity) {
                androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) mContext;
                priceDialog.show(activity.getSupportFragmentManager(), "ExclusiveRoomPriceDialog");
            }
        } catch (Exception e) {
            com.torlera.common.utils.ToastUtil.show("显示价格设置弹框失败");
            e.printStackTrace();
        }
    }

    /**
     * Restyles the two tab labels; 1 highlights the first tab and 2 the second, and any other
     * value changes nothing.
     */
    private void setType(int type) {

        if (type == 1) {
            tvType1.setTextColor(mContext.getColor(R.color.white));
            tvType2.setTextColor(mContext.getColor(R.color.live_select_text_old));
            tvType1.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.rectangle_live_lift_r25));
            tvType2.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.rectangle_live_no_r25));
        } else if (type == 2) {
            tvType1.setTextColor(mContext.getColor(R.color.live_select_text_old));
            tvType2.setTextColor(mContext.getColor(R.color.live_select_text_no));

            tvType1.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.rectangle_live_yes_r25));
            tvType2.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.rectangle_live_right_r25));


        }

    }

    /**
     * 开启直播预览
     */
    private void startLivePreview() {
        // Checks run in this order, and each one returns early with a toast: teenager mode, no
        // selection, no permission, then no exclusive price for type 99.
        if (CommonAppConfig.getInstance().isTeenagerType()) {
            ToastUtil.show(R.string.a_137);
            return;
        }
        if (null == selected) {
            ToastUtil.show(R.string.please_select_room_type);
            return;
        }
        if (selected.getCan_open() == 0) {
            ToastUtil.show("您没有该房间权限，请购买权限");
            return;
        }
        if (selected.getType() == 99 && exclusive_coin_per_min == 0) {
            ToastUtil.show("请选择专属房价格");
            return;
        }

        // checkVoice shows no toast here; a false result only stops the start.
        if (!FloatWindowHelper.checkVoice(false)) {
            return;
        }
        // Real-name status is checked on the server after the local checks pass; a non-zero code
        // ends the flow with no message.
        LiveHttpUtil.getAuthStatus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    // Any realname_auth value other than 1 blocks the broadcast.
                    if (JSONUtil.parseObject(info[0]).getInteger("realname_auth") != 1) {
                        ToastUtil.show("请实名认证后再开启直播");
                    } else {
                        // The parsed status object goes on to the callback, which asks for
                        // permissions before forwarding.
                        mMainStartChooseCallback.onLiveClick(obj);

                    }
                }
            }
        });
    }

    /**
     * Bridges the server check to the runtime permission request; the video path needs both camera
     * and microphone.
     */
    private final MainStartChooseCallback mMainStartChooseCallback = new MainStartChooseCallback() {
        @Override
        public void onLiveClick() {

        }

        @Override
        public void onLiveClick(JSONObject object) {
            // forwardLive runs only when every requested permission is granted.
            PermissionUtil.checkPermission(LiveReadyActivity.this, R.string.need_camera_title, R.string.need_camera, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    forwardLive(object);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }

        @Override
        public void onVideoClick() {

        }

        @Override
        public void onVoiceClick(JSONObject object) {
            PermissionUtil.request(LiveReadyActivity.this, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    forwardVoiceLive(object);
                }
            }, Manifest.permission.RECORD_AUDIO);

        }

        @Override
        public void onScreenRecordLive(JSONObject object) {
            PermissionUtil.request(LiveReadyActivity.this, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    };

    /**
     * Reads the SDK choice and room settings from the status object, stores the single-room and
     * multi-room settings, and opens the anchor screen.
     */
    private void forwardLive(JSONObject object) {
        // The title is read at forward time, so edits made until the start tap are included.
        LiveTitle = edtTitle.getText().toString().trim();
        int isshop = JSONUtil.getIntOrNull(object, "isshop");
        String liveban_title = JSONUtil.getStringOrNull(object, "liveban_title");
        int liveSdk = JSONUtil.getIntOrNull(object, "live_sdk");
        LiveConfigBean config = null;
        // A Tencent-style config is parsed from android_tx only when live_sdk is 1; for other SDK
        // values config stays null.
        if (liveSdk == 1) {
            String android_live_config = JSONUtil.getStringOrNull(object, "android_tx");
            config = JSONUtil.parseObject(android_live_config, LiveConfigBean.class);
        }
        String android_one_room = JSONUtil.getStringOrNull(object, "android_one_room");
        String android_more_room = JSONUtil.getStringOrNull(object, "android_more_room");
        // The room settings are stored before the anchor screen opens, so they are ready when it
        // starts.
        LiveConfigX.setSingleRoomConfig(android_one_room);
        LiveConfigX.setMultiRoomConfig(android_more_room);
        // The false after isshop marks a video broadcast, while forwardVoiceLive passes true in
        // that position. The room type comes from the current selection, which may be the built-in
        // type 99 bean.
        LiveAnchorActivityV2.forward(mContext, liveSdk, config, isshop, false, liveban_title, false, selected.getType(),LiveTitle, exclusive_coin_per_min,mToUid,invite_id);

        // Closing this screen takes it off the back stack, so leaving the anchor screen does not
        // come back here.
        finish();

    }

    /**
     * Same forwarding as forwardLive with the voice flag set to true, but it does not read the
     * title field or store the room settings.
     */
    private void forwardVoiceLive(JSONObject object) {
        int isshop = JSONUtil.getIntOrNull(object, "isshop");
        String liveban_title = JSONUtil.getStringOrNull(object, "liveban_title");
        int liveSdk = JSONUtil.getIntOrNull(object, "live_sdk");
        LiveConfigBean config = null;
        if (liveSdk == 1) {
            String android_live_config = JSONUtil.getStringOrNull(object, "android_tx");
            config = JSONUtil.parseObject(android_live_config, LiveConfigBean.class);
        }

        LiveAnchorActivityV2.forward(mContext, liveSdk, config, isshop, true, liveban_title, false, selected.getType(),LiveTitle, exclusive_coin_per_min,mToUid,invite_id);
        finish();
    }


}
