/*
 * Hosts a one-to-one chat screen with another user, handing message display and input to
 * ChatRoomViewHolder and adding red-pack claiming, image picking and keyboard-height relay. main()
 * reads the target user from the intent, builds and configures the view holder, and attaches a
 * listener whose callbacks route clicks back into this activity. It then schedules a delayed fetch
 * of already-claimed red packs, which fills mClaimedRedPacks and sets mRedPackStatusLoaded; those
 * two fields gate every claim attempt, and a successful claim adds to the set and schedules
 * another fetch. release() is shared by back navigation and onDestroy, and it clears the chat-open
 * flag that main() set in ImMessageUtil.
 */
package com.torlera.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.bean.UserBean;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpObjCallback;
import com.torlera.common.interfaces.ActivityResultCallback;
import com.torlera.common.interfaces.ImageResultCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.ActivityResultUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.KeyBoardUtil;
import com.torlera.common.utils.MediaUtil;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.im.R;
import com.torlera.im.bean.ImMessageBean;
import com.torlera.im.dialog.PrivateRedPackResultDialogFragment;
import com.torlera.im.http.ImHttpUtil;
import com.torlera.im.interfaces.ChatRoomActionListener;
import com.torlera.im.utils.ImMessageUtil;
import com.torlera.im.views.ChatRoomViewHolder;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class SupportChatRoomActivity extends AbsActivity
        implements KeyBoardUtil.KeyBoardHeightListener {

    /**
     * Parent view passed to the ChatRoomViewHolder constructor, which is where the holder's
     * content is attached by addToParent().
     */
    private ViewGroup mContianer;
    /**
     * Root of the layout, used both to measure keyboard height and as the parent view handed to
     * the holder through getImageParentView().
     */
    private ViewGroup mRoot;
    /**
     * Null before main() finishes and again after release(), so every later callback checks it
     * before use.
     */
    private ChatRoomViewHolder mChatRoomViewHolder;
    private KeyBoardUtil mKeyBoardUtil;
    /**
     * Id of the other user. If it is empty, no status fetch is scheduled, so mRedPackStatusLoaded
     * stays false and red-pack clicks only show the loading toast.
     */
    private String mToUid;
    private boolean mFromUserHome;
    /**
     * Set while the burn-after-read capability request is in flight, so repeated taps on the image
     * button do not start more than one request or open more than one picker.
     */
    private boolean mOpeningChooseImage;
    /**
     * Holds red-pack IDs as strings, exactly as the status endpoint returns them under
     * "redPackId". A non-empty status response replaces the whole set, and a successful claim adds
     * one ID.
     */
    private Set<String> mClaimedRedPacks = new HashSet<>(); // 已领取的红包ID集合
    /**
     * Becomes true after the first status response of any kind, including an empty result or a
     * network error. Until then, red-pack clicks are refused.
     */
    private boolean mRedPackStatusLoaded = false; // 红包状态是否已加载

    /**
     * Packs the user bean and two flags as extras that main() reads back. If the bean is missing,
     * main() returns before any setup.
     */
    public static void forward(Context context, UserBean userBean, boolean follow, boolean imFromHome) {
        Intent intent = new Intent(context, SupportChatRoomActivity.class);
        intent.putExtra("userBean", userBean);
        intent.putExtra("follow", follow);
        intent.putExtra("imFromHome", imFromHome);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide R.id.root and R.id.container, since main() looks both up by id.
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        Intent intent = getIntent();
        UserBean userBean = intent.getParcelableExtra("userBean");
        // Returning here leaves mChatRoomViewHolder null, so onBackPressed falls through to
        // superBackPressed and release() only clears the chat-open flag.
        if (userBean == null) {
            return;
        }
        mToUid = userBean.getId();
        // Both flags default to true when the extra is absent.
        boolean follow = intent.getBooleanExtra("follow", true);
        mFromUserHome = intent.getBooleanExtra("imFromHome", true);
        mRoot = findViewById(R.id.root);
        mContianer = findViewById(R.id.container);
        mChatRoomViewHolder = new ChatRoomViewHolder(mContext, mContianer, userBean, follow);
        mChatRoomViewHolder.setTransferFeatureEnabled(false);
        mChatRoomViewHolder.setSkipFriendCheck(true);
        // Each callback either forwards to the view holder, after a null check because release()
        // may already have run, or starts an activity-level flow such as permissions, the camera
        // or a red-pack claim.
        mChatRoomViewHolder.setActionListener(new ChatRoomActionListener() {
            @Override
            public void onCloseClick() {
                // Goes through superBackPressed so the keyboard listener and view holder are
                // released before the activity finishes.
                superBackPressed();
            }

            @Override
            public void onChooseImageClick() {
                // forwardChooseImage runs only after both storage permissions are granted. A
                // denial leaves the picker closed.
                PermissionUtil.checkPermission(SupportChatRoomActivity.this, R.string.need_access_file_title,
                        R.string.need_access_file, new PermissionCallback() {
                            @Override
                            public void onAllGranted() {
                                forwardChooseImage();
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onCameraClick() {
                // The captured photo is delivered to mImageResultCallback, which sends it as an
                // image message.
                MediaUtil.getImageByCamera(SupportChatRoomActivity.this, false, mImageResultCallback);
            }

            @Override
            public void onVoiceRecordStart() {
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.startRecordVoice();
                }
            }

            @Override
            public void onVoiceRecordEnd() {
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.stopRecordVoice();
                }
            }

            @Override
            public void onVoiceRecordCancel() {
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.cancelRecordVoice();
                }
            }

            @Override
            public void onLocationClick() {
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.sendLocation();
                }
            }

            @Override
            public void onRedPackClick() {
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.showRedPackDialog();
                }
            }

            @Override
            public void onRedPackClick(ImMessageBean msg) {
                // A red pack is claimed in this order: bail if the message has no red-pack data,
                // wait until server status has loaded, refuse IDs already in the claimed set, then
                // parse the ID to an int and call robPrivateRedPack.
                if (msg != null && msg.getRedPackBean() != null) {
                    final ImMessageBean.RedPackMsgBean redPackBean = msg.getRedPackBean();
                    
                    Log.d("SupportChatRoomActivity", "点击红包，状态检查 - mRedPackStatusLoaded: " + mRedPackStatusLoaded + ", 已领取数量: " + mClaimedRedPacks.size());
                    
                    // 检查是否已加载红包状态
                    if (!mRedPackStatusLoaded) {
                        Log.d("SupportChatRoomActivity", "红包状态未加载，显示提示");
                        ToastUtil.show("正在加载红包状态，请稍后再试");
                        return;
                    }
                    
                    // 检查是否已领取
                    if (mClaimedRedPacks.contains(redPackBean.getRedPackId())) {
                        Log.d("SupportChatRoomActivity", "红包已领取，ID: " + redPackBean.getRedPackId());
                        ToastUtil.show("红包已领取");
                        return;
                    }
                    
                    Log.d("SupportChatRoomActivity", "开始领取红包，ID: " + redPackBean.getRedPackId());
                    
                    // 调用领取红包接口
                    try {
                        // An ID such as "123" becomes 123. A non-numeric value such as "abc"
                        // throws NumberFormatException, which the outer catch turns into the
                        // ID-format toast.
                        int redPackId = Integer.parseInt(redPackBean.getRedPackId());
                        ImHttpUtil.robPrivateRedPack(redPackId, new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String[] info) {
                                // Adding the ID to the set first means a second tap on the same
                                // pack is refused locally, even before the later refresh runs.
                                if (code == 0) {
                                    // 领取成功，添加到已领取集合
                                    mClaimedRedPacks.add(redPackBean.getRedPackId());
                                    
                                    // 解析领取结果
                                    String title = redPackBean.getTitle();
                                    // These defaults are shown when info is empty or parsing
                                    // fails, giving an empty sender and an amount of "0".
                                    String senderName = "";
                                    String senderAvatar = "";
                                    String amount = "0";
                                    
                                    // 从接口返回数据中解析红包信息
                                    if (info != null && info.length > 0) {
                                        try {
                                            // Only "win" is read from the response. The sender
                                            // name and avatar come from the clicked message's
                                            // bean, not from the server reply.
                                            JSONObject data = com.alibaba.fastjson.JSON.parseObject(info[0]);
                                            int win = JSONUtil.getIntOrNull(data, "win");
                                            
                                            // 从原始红包数据中获取发送者信息
                                            senderName = redPackBean.getSenderName();
                                            senderAvatar = redPackBean.getSenderAvatar();
                                            
                                            // A win of 50 shows "50". A win of zero or less keeps
                                            // the default "0".
                                            if (win > 0) {
                                                amount = String.valueOf(win);
                                            }
                                        } catch (Exception e) {
                                            Log.e("SupportChatRoomActivity", "解析领取结果失败: " + e.getMessage());
                                        }
                                    }
                                    
                                    // 显示领取结果弹窗
                                    showRedPackResultDialog(senderAvatar, senderName, title, amount);
                                    
                                    // 更新红包状态
                                    redPackBean.setCompleted(true);
                                    // The bean is changed in place, so the full adapter redraw
                                    // below shows the new state without rebuilding the message
                                    // list.
                                    redPackBean.setStatus(2);
                                    
                                    // 刷新消息列表
                                    if (mChatRoomViewHolder != null && mChatRoomViewHolder.getAdapter() != null) {
                                        mChatRoomViewHolder.getAdapter().notifyDataSetChanged();
                                    }
                                    
                                    // 1秒后自动刷新红包状态
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs 1000 ms after success. A non-empty server list
                                            // replaces the local set, so what is shown then
                                            // follows the server.
                                            loadRedPackStatusFromServer();
                                        }
                                    }, 1000);
                                } else {
                                    // For a non-zero code the set and the bean are left untouched,
                                    // so the user can tap again.
                                    ToastUtil.show(msg);
                                }
                            }
                            
                            @Override
                            public void onError() {
                                // A network failure also leaves the set unchanged, so the same
                                // pack can be retried.
                                Log.e("SupportChatRoomActivity", "领取红包接口请求失败");
                                ToastUtil.show("网络请求失败，请重试");
                            }
                        });
                    } catch (Exception e) {
                        Log.e("SupportChatRoomActivity", "解析红包ID失败: " + e.getMessage());
                        ToastUtil.show("红包ID格式错误");
                    }
                } else {
                    ToastUtil.show("红包信息错误");
                }
            }

            @Override
            public void onGiftClick(ImMessageBean msg) {


            }

            @Override
            public void onSendGiftClick() {
                Log.e("wnanana","4444");

            }

            @Override
            public void onExClick(ImMessageBean msg) {

            }

            @Override
            public void onSendExApplyClick() {

            }

            @Override
            public void onTransferClick() {

            }

            @Override
            public ViewGroup getImageParentView() {
                return mRoot;
            }

        });
        // The content must be attached before loading data and before the buttons below are looked
        // up in getContentView().
        mChatRoomViewHolder.addToParent();
        mChatRoomViewHolder.loadData();
        // KeyBoardUtil watches mRoot and reports height changes to onKeyBoardHeightChanged, which
        // passes them on to the holder.
        mKeyBoardUtil = new KeyBoardUtil(mRoot, this);
        // Set to true here and set back to false in release().
        ImMessageUtil.getInstance().setOpenChatActivity(true);
        mChatRoomViewHolder.getContentView().findViewById(R.id.btn_follow_group).setVisibility(View.GONE);
        final View userHomeView = mChatRoomViewHolder.getContentView().findViewById(R.id.btn_user_home);
        // INVISIBLE hides the button but keeps its space in the layout, unlike the GONE used for
        // the follow-group button just above.
        userHomeView.setVisibility(View.INVISIBLE);
        
        // 页面初始化完成后，延迟加载红包状态
        if (!TextUtils.isEmpty(mToUid)) {
            // The first status fetch starts 500 ms after setup. Red-pack clicks during that window
            // hit the loading toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRedPackStatusFromServer();
                }
            }, 500);
        }
        
    }

    @Override
    public void onKeyBoardHeightChanged(int height) {
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.onKeyBoardHeightChanged(height);
        }
    }

    @Override
    public void onBackPressed() {
        // The holder's back() decides how back is handled. superBackPressed is used only when
        // main() returned early and no holder exists.
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.back();
        } else {
            superBackPressed();
        }
    }

    /**
     * Can safely run more than once: it nulls both fields, so a second call from onDestroy after
     * superBackPressed skips the releases and only clears the flag again.
     */
    private void release() {
        if (mKeyBoardUtil != null) {
            mKeyBoardUtil.release();
        }
        mKeyBoardUtil = null;
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.release();
        }
        mChatRoomViewHolder = null;
        ImMessageUtil.getInstance().setOpenChatActivity(false);
    }

    /**
     * Public so that code holding the activity can release resources and then finish the screen
     * through normal back handling.
     */
    public void superBackPressed() {
        release();
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * The server is asked whether burn-after-read images are allowed, and the picker is opened
     * from onFinish whether or not the request succeeded; a failed request leaves the value at 0.
     * The one-element arrays give the anonymous callback mutable holders, and completed makes sure
     * the picker opens only once.
     */
    private void forwardChooseImage() {
        if (mOpeningChooseImage) {
            return;
        }
        mOpeningChooseImage = true;
        final int[] canSendBurnAfterReadImage = {0};
        final boolean[] completed = {false};
        ImHttpUtil.canSendBurnAfterReadImage(mToUid, new HttpObjCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                // If onSuccess never runs, the value stays 0 and the picker opens without the burn
                // option.
                canSendBurnAfterReadImage[0] = parseBurnAfterReadImage(code, info);
            }

            @Override
            public void onFinish() {
                if (!completed[0]) {
                    completed[0] = true;
                    // The guard is cleared before opening so the button works again after the
                    // picker closes.
                    mOpeningChooseImage = false;
                    openChooseImage(canSendBurnAfterReadImage[0]);
                }
            }
        });
    }

    /**
     * Returns 1 only when code is 0 and the field equals 1. For example,
     * {"burn_after_read_image":2} gives 0, a missing field gives 0 through fastjson's getIntValue,
     * and a parse error is logged and gives 0.
     */
    private int parseBurnAfterReadImage(int code, String info) {
        if (code == 0 && !TextUtils.isEmpty(info)) {
            try {
                JSONObject object = JSON.parseObject(info);
                if (object != null) {
                    return object.getIntValue("burn_after_read_image") == 1 ? 1 : 0;
                }
            } catch (Exception e) {
                Log.e("SupportChatRoomActivity", "解析burn_after_read_image失败: " + e.getMessage());
            }
        }
        return 0;
    }

    private void openChooseImage(int canSendBurnAfterReadImage) {
        // Posting to the UI thread means the activity launch happens there whatever thread
        // onFinish ran on. The isFinishing check skips the launch if the screen is already
        // closing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Intent intent = new Intent(mContext, ChatChooseImageActivity.class);
                intent.putExtra("canSendBurnAfterReadImage", canSendBurnAfterReadImage);
                ActivityResultUtil.startActivityForResult(SupportChatRoomActivity.this, intent, new ActivityResultCallback() {
                    @Override
                    public void onSuccess(Intent intent) {
                        if (intent != null && mChatRoomViewHolder != null) {
                            // The picker returns the chosen path and a burn flag, which defaults
                            // to false when absent.
                            String path = intent.getStringExtra("selectedImagePath");
                            mChatRoomViewHolder.sendImage(path, intent.getBooleanExtra("burnImage", false));
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取位置
     */
    private void forwardLocation() {
        // Sends the location only when latitude and longitude are both above zero and the address
        // is non-empty. For example, lat 31.2, lng 121.5 with an address is sent, while lat 0
        // shows the failure toast.
        Intent intent = new Intent(mContext, LocationActivity.class);
        ActivityResultUtil.startActivityForResult(this, intent, new ActivityResultCallback() {
            @Override
            public void onSuccess(Intent intent) {
                if (intent != null) {
                    double lat = intent.getDoubleExtra("lat", 0);
                    double lng = intent.getDoubleExtra("lng", 0);
                    String address = intent.getStringExtra("address");
                    if (lat > 0 && lng > 0 && !TextUtils.isEmpty(address)) {
                        if (mChatRoomViewHolder != null) {
                            mChatRoomViewHolder.sendLocation(lat, lng, address);
                        }
                    } else {
                        ToastUtil.show(WordUtil.getString(R.string.im_get_location_failed));
                    }
                }
            }
        });
    }

    /**
     * Receives camera results. Only an existing file is sent, and failure or the pre-camera hook
     * does nothing.
     */
    private ImageResultCallback mImageResultCallback = new ImageResultCallback() {

        @Override
        public void beforeCamera() {

        }

        @Override
        public void onSuccess(File file) {
            if (file != null && file.exists()) {
                //发送图片
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.sendImage(file.getAbsolutePath());
                }
            }
        }

        @Override
        public void onFailure() {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The holder's pause and resume run after the activity's own lifecycle calls.
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.onResume();
        }
    }

    /**
     * Taken from the "imFromHome" extra and defaults to true.
     */
    public boolean isFromUserHome() {
        return mFromUserHome;
    }
    
    /**
     * 显示红包领取结果弹窗
     */
    private void showRedPackResultDialog(String senderAvatar, String senderName, String title, String amount) {
        // Shown with a fixed tag through the support fragment manager, using the values prepared
        // in the claim callback.
        PrivateRedPackResultDialogFragment dialog = new PrivateRedPackResultDialogFragment();
        dialog.setRedPackResult(senderAvatar, senderName, title, amount);
        dialog.show(getSupportFragmentManager(), "PrivateRedPackResultDialogFragment");
    }
    
    /**
     * 从服务器获取红包状态
     */
    private void loadRedPackStatusFromServer() {
        // Each info element is parsed as a JSON object, and its "redPackId" is collected when
        // non-empty; elements that fail to parse are logged and skipped. For example,
        // ["{\"redPackId\":\"7\"}","{}"] leaves the set as {"7"}.
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        
        ImHttpUtil.getPrivateRedPackStatus(mToUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0 && info != null && info.length > 0) {
                    // 解析红包状态数据
                    try {
                        // The set is cleared only on a non-empty success, so the server list
                        // replaces local state. On an empty result or an error, IDs added by
                        // earlier claims remain.
                        mClaimedRedPacks.clear();
                        for (int i = 0; i < info.length; i++) {
                            try {
                                com.alibaba.fastjson.JSONObject itemObj = com.alibaba.fastjson.JSON.parseObject(info[i]);
                                String redPackId = itemObj.getString("redPackId");
                                if (!TextUtils.isEmpty(redPackId)) {
                                    mClaimedRedPacks.add(redPackId);
                                }
                            } catch (Exception e) {
                                Log.e("SupportChatRoomActivity", "解析红包数据失败: " + e.getMessage());
                            }
                        }
                        mRedPackStatusLoaded = true;
                        Log.d("SupportChatRoomActivity", "红包状态加载完成，已领取数量: " + mClaimedRedPacks.size());
                        
                        // 更新UI显示红包状态
                        if (mChatRoomViewHolder != null) {
                            // The holder receives this same set instance together with the loaded
                            // flag, so it can render claimed packs.
                            mChatRoomViewHolder.setRedPackStatus(mClaimedRedPacks, mRedPackStatusLoaded);
                        }
                    } catch (Exception e) {
                        Log.e("SupportChatRoomActivity", "解析红包状态失败: " + e.getMessage());
                    }
                } else {
                    // 没有数据也标记为已加载，允许后续操作
                    mRedPackStatusLoaded = true;
                    Log.d("SupportChatRoomActivity", "红包状态加载完成（无数据）");
                    
                    // 更新UI
                    if (mChatRoomViewHolder != null) {
                        mChatRoomViewHolder.setRedPackStatus(mClaimedRedPacks, mRedPackStatusLoaded);
                    }
                }
            }

            @Override
            public void onError() {
                Log.e("SupportChatRoomActivity", "获取红包状态接口请求失败");
                // 即使失败也标记为已加载，避免一直卡住
                mRedPackStatusLoaded = true;
                Log.d("SupportChatRoomActivity", "红包状态加载完成（请求失败）");
                
                // 更新UI
                if (mChatRoomViewHolder != null) {
                    mChatRoomViewHolder.setRedPackStatus(mClaimedRedPacks, mRedPackStatusLoaded);
                }
            }
        });
    }

    private void openVoiceInputDialog() {
    }
}
