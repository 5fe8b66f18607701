/*
 * Opens a camera preview with FaceUnity beauty controls over a TRTC local video stream. main()
 * sets up FaceUnity, then starts the preview at once if camera and microphone are already granted.
 * Otherwise it routes through the callback's onLiveClick(), which asks for those permissions and
 * runs the same setup once all are granted. A loading dialog stays up until TRTC reports the first
 * local video frame. onDestroy() saves and releases FaceUnity and releases TRTC.
 */
package com.torlera.live.activity;

import android.Manifest;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.faceunity.nama.ui.FaceUnityView;
import com.torlera.beauty.fu.FUUtil;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.live.R;
import com.torlera.live.interfaces.MainStartChooseCallback;
import com.torlera.trtc.TRTCListener;
import com.torlera.trtc.TRTCManager;

/**
 * TRTC 美颜预览页面
 */
public class LiveBeautyActivity extends AbsActivity {
    /**
     * Passed to TRTCManager.init as the SDK app id on both preview paths.
     */
    private static final String TRTC_SDK_APP_ID = "YOUR_TRTC_SDK_APP_ID";

    protected View mPreView;
    protected ImageView closeBtn;
    protected TextView btnStartLive;
    protected FaceUnityView fuView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_beauty;
    }

    @Override
    protected void main() {
        super.main();
        //美颜
        FUUtil.init();
        // FaceUnity is initialised and created here, before any of the permission branches bind
        // its view or add the beauty panel.
        FUUtil.onCreate();

        mPreView = findViewById(R.id.camera_preview);
        closeBtn = findViewById(R.id.close_btn);
        btnStartLive = findViewById(R.id.btn_start_live);
        fuView = findViewById(R.id.fu_view);
        if (PermissionUtil.checkPermission(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            //打开trtc
            showLoadingDialog();
            // The setup order is to bind the beauty view, initialise TRTC with rtcListener, start
            // the preview on the TextureView under the current user's int uid, and then add the
            // beauty UI.
            FUUtil.bindView(fuView);
            TRTCManager.init(getApplicationContext(), TRTC_SDK_APP_ID, rtcListener);
            TRTCManager.startPreview((TextureView) mPreView, CommonAppConfig.getInstance().getIntUid()
                    , 1);
            //启动美颜
            beauty();
        } else {
            // This field is set when the object is constructed, so it is already usable here even
            // though it is declared lower down.
            mMainStartChooseCallback.onLiveClick();
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //开始直播按钮
        btnStartLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void beauty() {
        FUUtil.addView(this,2);
    }

    private final MainStartChooseCallback mMainStartChooseCallback = new MainStartChooseCallback() {
        @Override
        public void onVoiceClick(JSONObject extra) {

        }

        @Override
        public void onVideoClick() {
        }

        @Override
        public void onLiveClick() {
            // Runs the same setup as the granted branch in main(), but only after the permission
            // callback reports that all of them were granted.
            PermissionUtil.checkPermission(LiveBeautyActivity.this, R.string.need_camera_title, R.string.need_camera, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    //打开trtc
                    showLoadingDialog();
                    FUUtil.bindView(fuView);
                    TRTCManager.init(getApplicationContext(), TRTC_SDK_APP_ID, rtcListener);
                    TRTCManager.startPreview((TextureView) mPreView, CommonAppConfig.getInstance().getIntUid()
                            , 1);
                    //启动美颜
                    beauty();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }

        @Override
        public void onScreenRecordLive(JSONObject extra) {

        }

        @Override
        public void onLiveClick(JSONObject extra) {

        }
    };

    /**
     * Only the first-local-frame callback acts. The other events are ignored by this page.
     */
    private final TRTCListener rtcListener = new TRTCListener() {
        @Override
        public void onFirstLocalAudioFramePublished() {

        }

        @Override
        public void onFirstLocalVideoFramePublished() {

        }

        @Override
        public void onAudioVolumeIndication(Object[] userVolumes, int totalVolume, int u) {

        }

        @Override
        public void onFirstLocalVideoFrame() {
            //第一帧视频回调,此时表示trtc初始化完成
            hideLoadingDialog();
        }

        @Override
        public void onJoinChannelFailed(String channels, int result) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onFirstRemoteVideoFrame(int uid) {

        }

        @Override
        public void onStartVideoFailed(String channelId, int codecType) {


        }
    };

    @Override
    protected void onDestroy() {
        // FaceUnity state is saved before FaceUnity is released, and TRTC is released before the
        // base class teardown.
        FUUtil.save();
        FUUtil.release();
        TRTCManager.release();
        super.onDestroy();

    }
}
