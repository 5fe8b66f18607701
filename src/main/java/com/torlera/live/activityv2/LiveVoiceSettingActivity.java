/*
 * Runs a voice room's settings screen: it shows the room name, lists role members under two tabs,
 * and edits the room announcement and cover. A single role list fetched from the server is cached
 * in mAllRoleList, and each tab switch refilters it by role type without a new request. The
 * announcement is cached in mAnnouncement, which prefills its edit dialog and is updated only
 * after a successful save. A new cover goes from picker to local preview, then to the upload
 * strategy, then to the thumb-update request, and the returned remote name becomes mRoomThumbUrl.
 * mCurrentTab decides what the list shows and what the manage popup offers, and onDestroy cancels
 * the screen's requests by tag.
 */
package com.torlera.live.activityv2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.interfaces.ImageResultCallback;
import com.torlera.common.upload.UploadBean;
import com.torlera.common.upload.UploadCallback;
import com.torlera.common.upload.UploadStrategy;
import com.torlera.common.upload.UploadUtil;
import com.torlera.common.utils.DialogUitl;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.MediaUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.live.R;
import com.torlera.live.adapter.LiveVoiceRoleAdapter;
import com.torlera.live.bean.VoiceRoleBean;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.utils.VoiceRoomNameUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LiveVoiceSettingActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Tab ids held in mCurrentTab; the tab picks the listed role type (2 for host, 1 for admin)
     * and the buttons in the manage popup.
     */
    private static final int TAB_HOST = 0;
    private static final int TAB_ADMIN = 1;

    /**
     * main finishes at once if mLiveUid is empty, so every later method can use it; mStream is
     * only needed to save the announcement.
     */
    private String mLiveUid;
    private String mStream;
    private String mRoomName;
    private int mCurrentTab = TAB_HOST;

    private TextView mTvName;
    private View mTabHostGroup;
    private View mTabAdminGroup;
    private TextView mTabHost;
    private TextView mTabAdmin;
    private View mTabHostIndicator;
    private View mTabAdminIndicator;
    private RecyclerView mRecyclerView;
    private LiveVoiceRoleAdapter mAdapter;
    private PopupWindow mManagePopup;
    /**
     * Starts empty and is filled by a successful fetch or a successful save; it prefills the
     * announcement dialog.
     */
    private String mAnnouncement = "";
    private Dialog mAnnouncementDialog;
    private Dialog mCoverDialog;
    private ImageView mCoverPreviewView;
    /**
     * Comes from the intent extra, so it is null when that extra was not passed; after a
     * successful cover update it holds the uploaded remote file name.
     */
    private String mRoomThumbUrl = "";
    /**
     * Local image picked in the cover dialog; it is cleared each time the dialog opens and after a
     * successful update, and the preview prefers it over the URL.
     */
    private File mSelectedCoverFile;

    private static final String EXTRA_ROOM_THUMB = "room_thumb";
    private static final String EXTRA_CAN_MANAGE_ADMIN = "can_manage_admin";
    /**
     * Defaults to true; when false, the dismiss action on the admin tab only closes the popup.
     */
    private boolean mCanManageAdmin = true;
    /**
     * Unfiltered result of the last successful load; switchTab reuses it, and a failed load leaves
     * the previous list in place.
     */
    private List<VoiceRoleBean> mAllRoleList = new ArrayList<>();

    /**
     * Each shorter overload passes null for the next argument, and the last one sets
     * canManageAdmin to true.
     */
    public static void forward(Context context, String liveUid) {
        forward(context, liveUid, null);
    }

    public static void forward(Context context, String liveUid, String stream) {
        forward(context, liveUid, stream, null);
    }

    public static void forward(Context context, String liveUid, String stream, String roomThumb) {
        forward(context, liveUid, stream, roomThumb, null);
    }

    public static void forward(Context context, String liveUid, String stream, String roomThumb, String roomName) {
        forward(context, liveUid, stream, roomThumb, roomName, true);
    }

    /**
     * Starts nothing when context is null or liveUid is empty; optional extras are added only when
     * non-empty, so main reads null for any that were left out.
     */
    public static void forward(Context context, String liveUid, String stream, String roomThumb, String roomName, boolean canManageAdmin) {
        if (context == null || TextUtils.isEmpty(liveUid)) {
            return;
        }
        Intent intent = new Intent(context, LiveVoiceSettingActivity.class);
        intent.putExtra("liveUid", liveUid);
        if (!TextUtils.isEmpty(stream)) {
            intent.putExtra("liveStream", stream);
        }
        if (!TextUtils.isEmpty(roomThumb)) {
            intent.putExtra(EXTRA_ROOM_THUMB, roomThumb);
        }
        if (!TextUtils.isEmpty(roomName)) {
            intent.putExtra("liveTitle", roomName);
        }
        intent.putExtra(EXTRA_CAN_MANAGE_ADMIN, canManageAdmin);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_voice_setting;
    }

    @Override
    protected void main(Bundle savedInstanceState) {
        // Missing stream, thumb or title extras come back as null; the admin flag defaults to
        // true, as in forward.
        mLiveUid = getIntent().getStringExtra("liveUid");
        mStream = getIntent().getStringExtra("liveStream");
        mRoomThumbUrl = getIntent().getStringExtra(EXTRA_ROOM_THUMB);
        mRoomName = getIntent().getStringExtra("liveTitle");
        mCanManageAdmin = getIntent().getBooleanExtra(EXTRA_CAN_MANAGE_ADMIN, true);
        if (TextUtils.isEmpty(mLiveUid)) {
            finish();
            return;
        }

        findViewById(R.id.close_btn).setOnClickListener(this);
        mTvName = findViewById(R.id.tv_name);
        bindRoomName(mRoomName);

        findViewById(R.id.btn_room_cover).setOnClickListener(this);
        findViewById(R.id.btn_room_announcement).setOnClickListener(this);
        findViewById(R.id.btn_room_gift_flow).setOnClickListener(this);

        mTabHostGroup = findViewById(R.id.tab_host_group);
        mTabAdminGroup = findViewById(R.id.tab_admin_group);
        mTabHost = findViewById(R.id.tab_host);
        mTabAdmin = findViewById(R.id.tab_admin);
        mTabHostIndicator = findViewById(R.id.tab_host_indicator);
        mTabAdminIndicator = findViewById(R.id.tab_admin_indicator);
        mTabHostGroup.setOnClickListener(this);
        mTabAdminGroup.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LiveVoiceRoleAdapter(this);
        // The adapter reports the tapped member and the view the popup should anchor to.
        mAdapter.setOnManageClickListener(this::showManagePopup);
        mRecyclerView.setAdapter(mAdapter);

        // Runs before the list is loaded, so it sets the tab styling and shows an empty list; the
        // later load filters by whichever tab is current when its response arrives.
        switchTab(TAB_HOST);
        loadRoleList();
        loadAnnouncement();
    }

    /**
     * An empty resolved name shows the default string and leaves mRoomName as it was; otherwise
     * mRoomName is replaced by the resolved name, which the gift-flow screen receives.
     */
    private void bindRoomName(String roomName) {
        if (mTvName == null) {
            return;
        }
        String displayName = VoiceRoomNameUtil.resolveDisplayName(roomName);
        if (TextUtils.isEmpty(displayName)) {
            mTvName.setText(R.string.voice_room_name_default);
        } else {
            mRoomName = displayName;
            mTvName.setText(displayName);
        }
    }

    /**
     * Only a code-0 response updates the cache; other codes get no handler here and leave the
     * cached value unchanged.
     */
    private void loadAnnouncement() {
        LiveHttpUtil.getVoiceRoomAnnouncement(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAnnouncement = parseAnnouncement(info);
                }
            }
        });
    }

    /**
     * Parses only info[0] as a JSON object; "announcement" wins over "content", so
     * {"content":"hi"} gives "hi" and {"announcement":"a","content":"b"} gives "a". Empty info, a
     * null object, neither key, or any exception all give "".
     */
    private String parseAnnouncement(String[] info) {
        if (info == null || info.length == 0) {
            return "";
        }
        try {
            JSONObject obj = JSONUtil.parseObject(info[0]);
            if (obj == null) {
                return "";
            }
            if (obj.containsKey("announcement")) {
                return JSONUtil.getStringOrNull(obj, "announcement");
            }
            if (obj.containsKey("content")) {
                return JSONUtil.getStringOrNull(obj, "content");
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Does nothing if the dialog is already open. The field is prefilled from the cache with the
     * cursor at the end; when the cache is empty it is fetched again, and the reply fills the
     * field only if the dialog is still showing.
     */
    private void showAnnouncementDialog() {
        if (mAnnouncementDialog != null && mAnnouncementDialog.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_voice_room_announcement, null);
        EditText etAnnouncement = view.findViewById(R.id.et_announcement);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);
        TextView saveBtn = view.findViewById(R.id.btn_save);
        etAnnouncement.setText(mAnnouncement);
        etAnnouncement.setSelection(etAnnouncement.getText().length());

        mAnnouncementDialog = createCenterDialog(view);
        cancelBtn.setOnClickListener(v -> mAnnouncementDialog.dismiss());
        // The trimmed text is sent as is, so saving an empty field sends an empty announcement.
        saveBtn.setOnClickListener(v -> saveAnnouncement(etAnnouncement.getText().toString().trim()));
        mAnnouncementDialog.show();

        if (TextUtils.isEmpty(mAnnouncement)) {
            LiveHttpUtil.getVoiceRoomAnnouncement(mLiveUid, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && mAnnouncementDialog != null && mAnnouncementDialog.isShowing()) {
                        mAnnouncement = parseAnnouncement(info);
                        etAnnouncement.setText(mAnnouncement);
                        etAnnouncement.setSelection(etAnnouncement.getText().length());
                    }
                }
            });
        }
    }

    /**
     * Without a stream no request is made and a failure toast is shown. The server message is
     * toasted on every reply, and only code 0 updates the cache and closes the dialog, so a
     * rejected save keeps the text open for another try.
     */
    private void saveAnnouncement(String announcement) {
        if (TextUtils.isEmpty(mStream)) {
            ToastUtil.show(com.torlera.common.R.string.load_failure_2);
            return;
        }
        LiveHttpUtil.setVoiceRoomAnnouncement(mLiveUid, mStream, announcement, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                if (code == 0) {
                    mAnnouncement = announcement;
                    if (mAnnouncementDialog != null) {
                        mAnnouncementDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil.show(com.torlera.common.R.string.load_failure);
            }
        });
    }

    /**
     * Clears any earlier pick so the preview starts from the stored thumb URL. Tapping the preview
     * opens the picker, and save runs the upload.
     */
    private void showCoverDialog() {
        if (mCoverDialog != null && mCoverDialog.isShowing()) {
            return;
        }
        mSelectedCoverFile = null;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_voice_room_cover, null);
        mCoverPreviewView = view.findViewById(R.id.iv_cover);
        TextView cancelBtn = view.findViewById(R.id.btn_cancel);
        TextView saveBtn = view.findViewById(R.id.btn_save);
        displayCoverPreview(mRoomThumbUrl);

        mCoverDialog = createCenterDialog(view);
        mCoverPreviewView.setOnClickListener(v -> chooseCoverImage());
        cancelBtn.setOnClickListener(v -> mCoverDialog.dismiss());
        saveBtn.setOnClickListener(v -> saveCover());
        mCoverDialog.show();
    }

    /**
     * The window gets a transparent background, is centered, and is 85% of the screen width, e.g.
     * 1080 px gives (int)(1080 × 0.85) = 918 px; back and outside touches close it.
     */
    private Dialog createCenterDialog(View view) {
        Dialog dialog = new Dialog(this, com.torlera.common.R.style.dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * An existing picked file wins over the URL; with neither, the preview is left unchanged.
     * After a pick it is called with null, so only the file can be shown.
     */
    private void displayCoverPreview(String coverUrl) {
        if (mCoverPreviewView == null) {
            return;
        }
        if (mSelectedCoverFile != null && mSelectedCoverFile.exists()) {
            ImgLoader.display(mContext, mSelectedCoverFile, mCoverPreviewView);
        } else if (!TextUtils.isEmpty(coverUrl)) {
            ImgLoader.displayRadius(mContext, coverUrl, mCoverPreviewView);
        }
    }

    /**
     * The menu item's tag is its string resource id, which selects camera or album; cancelling the
     * pick and the camera pre-hook do nothing.
     */
    private void chooseCoverImage() {
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{
                com.torlera.common.R.string.alumb,
                com.torlera.common.R.string.camera,
        }, (text, tag) -> {
            ImageResultCallback callback = new ImageResultCallback() {
                @Override
                public void beforeCamera() {
                }

                @Override
                public void onSuccess(File file) {
                    // A missing file keeps the previous pick and preview.
                    if (file == null || !file.exists()) {
                        ToastUtil.show(R.string.file_not_exist);
                        return;
                    }
                    mSelectedCoverFile = file;
                    displayCoverPreview(null);
                }

                @Override
                public void onFailure() {
                }
            };
            if (tag == com.torlera.common.R.string.camera) {
                MediaUtil.getImageByCamera(this, false, callback);
            } else if (tag == com.torlera.common.R.string.alumb) {
                MediaUtil.getImageByAlumb(this, false, callback);
            }
        });
    }

    /**
     * With no usable picked file, save only closes the dialog and sends nothing. Otherwise a
     * one-item list is uploaded behind a loading dialog. Each failure path here dismisses that
     * dialog, and on success submitCoverUpdate takes it over.
     */
    private void saveCover() {
        if (mSelectedCoverFile == null || !mSelectedCoverFile.exists()) {
            if (mCoverDialog != null) {
                mCoverDialog.dismiss();
            }
            return;
        }
        List<UploadBean> uploadList = new ArrayList<>();
        uploadList.add(new UploadBean(mSelectedCoverFile, 0));
        Dialog loading = DialogUitl.loadingDialog(mContext);
        loading.show();
        UploadUtil.startUpload(new CommonCallback<UploadStrategy>() {
            @Override
            public void callback(UploadStrategy strategy) {
                if (strategy == null) {
                    loading.dismiss();
                    ToastUtil.show("上传失败，请重试");
                    return;
                }
                strategy.upload(uploadList, true, new UploadCallback() {
                    @Override
                    public void onFinish(List<UploadBean> list, boolean isFinish) {
                        // Only a finished upload with at least one item moves on, and the first
                        // item's remote name becomes the thumb.
                        if (isFinish && list != null && !list.isEmpty()) {
                            submitCoverUpdate(list.get(0).getRemoteFileName(), loading);
                        } else {
                            loading.dismiss();
                            ToastUtil.show("上传失败，请重试");
                        }
                    }
                });
            }
        });
    }

    /**
     * Code 0 stores the remote name as the current thumb, so reopening the dialog previews it,
     * clears the pick and closes the dialog. Any other code toasts the message and leaves the
     * dialog open with the pick kept; the loading dialog from saveCover is dismissed in onFinish.
     */
    private void submitCoverUpdate(String thumb, Dialog loading) {
        LiveHttpUtil.updateVoiceRoomThumb(mLiveUid, thumb, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                if (code == 0) {
                    mRoomThumbUrl = thumb;
                    mSelectedCoverFile = null;
                    if (mCoverDialog != null) {
                        mCoverDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                loading.dismiss();
            }

            @Override
            public void onError() {
                ToastUtil.show(com.torlera.common.R.string.load_failure);
            }
        });
    }

    /**
     * Styles the labels and indicators so only the chosen tab looks selected, tells the adapter
     * whether to show host stats, and refilters the cached list without a request.
     */
    private void switchTab(int tab) {
        mCurrentTab = tab;
        boolean host = tab == TAB_HOST;
        int selectedColor = ContextCompat.getColor(this, R.color.global);
        int normalColor = ContextCompat.getColor(this, com.torlera.common.R.color.textColor2);
        mTabHost.setTextColor(host ? selectedColor : normalColor);
        mTabAdmin.setTextColor(host ? normalColor : selectedColor);
        mTabHost.getPaint().setFakeBoldText(host);
        mTabAdmin.getPaint().setFakeBoldText(!host);
        mTabHostIndicator.setBackgroundResource(host ? R.drawable.bg_voice_tab_indicator : android.R.color.transparent);
        mTabAdminIndicator.setBackgroundResource(host ? android.R.color.transparent : R.drawable.bg_voice_tab_indicator);
        mAdapter.setShowHostStats(host);
        filterAndShowList(mAllRoleList);
    }

    /**
     * Builds a new list of beans whose role type matches the current tab, e.g. roles [2, 1, 2]
     * show two rows on the host tab and one on the admin tab. A null source shows an empty list.
     */
    private void filterAndShowList(List<VoiceRoleBean> source) {
        List<VoiceRoleBean> filtered = new ArrayList<>();
        // host tab lists role type 2, admin tab lists role type 1
        int targetRole = mCurrentTab == TAB_HOST ? 2 : 1;
        if (source != null) {
            for (VoiceRoleBean bean : source) {
                if (bean.getRoleType() == targetRole) {
                    filtered.add(bean);
                }
            }
        }
        mAdapter.setList(filtered);
    }

    /**
     * Code 0 replaces the cache wholesale and shows it filtered for the current tab; a non-zero
     * code toasts the server message and keeps the old cache.
     */
    private void loadRoleList() {
        LiveHttpUtil.getVoiceRoleList(mLiveUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    mAllRoleList = parseRoleList(info);
                    filterAndShowList(mAllRoleList);
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onError() {
                ToastUtil.show(com.torlera.common.R.string.load_failure);
            }
        });
    }

    /**
     * Accepts two shapes. First it reads info[0] as an object with a "list" array of members. If
     * that yields no rows, including after an exception, every element of info, info[0] among
     * them, is parsed as a single member object. For example, ["{\"list\":[{...},{...}]}"] takes
     * the first path, while ["{\"uid\":\"1\"}","{\"uid\":\"2\"}"] takes the fallback.
     */
    private List<VoiceRoleBean> parseRoleList(String[] info) {
        List<VoiceRoleBean> rows = new ArrayList<>();
        if (info == null || info.length == 0) {
            return rows;
        }
        try {
            JSONObject obj = JSONUtil.parseObject(info[0]);
            if (obj != null) {
                JSONArray array = obj.getJSONArray("list");
                if (array != null && !array.isEmpty()) {
                    for (int i = 0; i < array.size(); i++) {
                        VoiceRoleBean bean = parseRoleItem(array.getJSONObject(i));
                        if (bean != null) {
                            rows.add(bean);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        if (!rows.isEmpty()) {
            return rows;
        }
        for (String item : info) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            try {
                JSONObject obj = JSONUtil.parseObject(item);
                VoiceRoleBean bean = parseRoleItem(obj);
                if (bean != null) {
                    rows.add(bean);
                }
            } catch (Exception ignored) {
            }
        }
        return rows;
    }

    /**
     * Items without a uid are dropped. If binding left the role type at 0 or below, the raw
     * "role_type" string is trimmed and parsed, e.g. " 2 " becomes 2; a value that cannot be
     * parsed leaves it as bound, and such a bean then matches neither tab.
     */
    private VoiceRoleBean parseRoleItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        VoiceRoleBean bean = JSONUtil.parseObject(obj, VoiceRoleBean.class);
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return null;
        }
        if (bean.getRoleType() <= 0) {
            String rawRole = obj.getString("role_type");
            if (!TextUtils.isEmpty(rawRole)) {
                try {
                    bean.setRoleType(Integer.parseInt(rawRole.trim()));
                } catch (Exception ignored) {
                }
            }
        }
        return bean;
    }

    /**
     * Closes any earlier popup first, so the field holds only one. On the host tab the share and
     * income buttons are shown and only toast their labels; the admin tab hides them and relabels
     * the dismiss button. The popup is 120 dp wide and focusable, and it drops below the anchor
     * shifted 40 dp left and 4 dp down.
     */
    private void showManagePopup(VoiceRoleBean bean, View anchor) {
        dismissManagePopup();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_voice_role_manage, null);
        TextView shareBtn = view.findViewById(R.id.btn_share_setting);
        TextView incomeBtn = view.findViewById(R.id.btn_income_detail);
        TextView dismissBtn = view.findViewById(R.id.btn_dismiss);

        boolean host = mCurrentTab == TAB_HOST;
        shareBtn.setVisibility(host ? View.VISIBLE : View.GONE);
        incomeBtn.setVisibility(host ? View.VISIBLE : View.GONE);
        dismissBtn.setText(host ? R.string.voice_role_dismiss : R.string.voice_role_cancel_admin);

        shareBtn.setOnClickListener(v -> {
            dismissManagePopup();
            ToastUtil.show(R.string.voice_role_share_setting);
        });
        incomeBtn.setOnClickListener(v -> {
            dismissManagePopup();
            ToastUtil.show(R.string.voice_role_income_detail);
        });
        dismissBtn.setOnClickListener(v -> {
            dismissManagePopup();
            // When admin management is off, the admin-tab dismiss ends here; dismissRole repeats
            // the same check.
            if (!mCanManageAdmin && mCurrentTab == TAB_ADMIN) {
                return;
            }
            dismissRole(bean);
        });

        mManagePopup = new PopupWindow(view, DpUtil.dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mManagePopup.setBackgroundDrawable(new ColorDrawable());
        mManagePopup.setOutsideTouchable(true);
        mManagePopup.showAsDropDown(anchor, -DpUtil.dp2px(40), DpUtil.dp2px(4), Gravity.END);
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    private void dismissManagePopup() {
        if (mManagePopup != null) {
            mManagePopup.dismiss();
            mManagePopup = null;
        }
    }

    /**
     * Ignores a null bean or one without a uid. It sends the member's uid with the current tab's
     * role type, 2 or 1, and type 1 is blocked when mCanManageAdmin is false. The server message
     * is toasted, and code 0 reloads the whole list so both tabs show the server's state.
     */
    private void dismissRole(VoiceRoleBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUid())) {
            return;
        }
        int targetRole = mCurrentTab == TAB_HOST ? 2 : 1;
        if (!mCanManageAdmin && targetRole == 1) {
            return;
        }
        LiveHttpUtil.setVoiceRole(mLiveUid, bean.getUid(), targetRole, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                ToastUtil.show(msg);
                if (code == 0) {
                    loadRoleList();
                }
            }
        });
    }

    /**
     * Dispatches by view id; the gift-flow screen gets the uid, 0 and mRoomName, which
     * bindRoomName may have replaced with the resolved display name.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.tab_host_group) {
            switchTab(TAB_HOST);
        } else if (id == R.id.tab_admin_group) {
            switchTab(TAB_ADMIN);
        } else if (id == R.id.btn_room_announcement) {
            showAnnouncementDialog();
        } else if (id == R.id.btn_room_cover) {
            showCoverDialog();
        } else if (id == R.id.btn_room_gift_flow) {
            LiveVoiceRoomGiftFlowActivity.forward(this, mLiveUid, 0, mRoomName);
        }
    }

    /**
     * Cancels this screen's requests by their tag names, then closes the popup and both dialogs
     * and drops the preview reference before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        LiveHttpUtil.cancel("getVoiceRoleList");
        LiveHttpUtil.cancel("setVoiceRole");
        LiveHttpUtil.cancel("getVoiceRoomAnnouncement");
        LiveHttpUtil.cancel("setVoiceRoomAnnouncement");
        LiveHttpUtil.cancel("updateVoiceRoomThumb");
        dismissManagePopup();
        if (mAnnouncementDialog != null) {
            mAnnouncementDialog.dismiss();
            mAnnouncementDialog = null;
        }
        if (mCoverDialog != null) {
            mCoverDialog.dismiss();
            mCoverDialog = null;
        }
        mCoverPreviewView = null;
        super.onDestroy();
    }

}
