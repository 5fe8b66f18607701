/*
 * Shows the state of camera permission, microphone permission and real-name verification, plus the
 * app version, and lets each row act on that state. main binds the views and click handlers and
 * writes the version text. It then starts the asynchronous auth-status request and reads the two
 * permissions synchronously. Clicks either toast that an item is already verified, request the
 * missing permission, open the real-name screen, open video settings or run a version check.
 * realName is shared between the auth response and the click handler, and permissionCB refreshes
 * both permission labels once a request is fully granted.
 */
package com.torlera.main.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.PermissionCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.common.utils.PermissionUtil;
import com.torlera.common.utils.RouteUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.VersionUtil;
import com.torlera.main.R;
import com.torlera.main.bean.AuthAllBean;
import com.torlera.main.http.MainHttpUtil;

public class CheckExceptionActivity extends AbsActivity implements View.OnClickListener {

    private TextView tv_video;
    private TextView tv_audio;
    private TextView tv_real;
    private TextView tv_version;
    private LinearLayout ll_version;
    private LinearLayout ll_video;
    private ImageView close_btn;

    /**
     * Holds real-name status from the last auth response; 1 means verified. It stays 0 until
     * checkReal's callback runs, so tapping the real-name row before then goes to the verification
     * screen.
     */
    private int realName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_exception;
    }

    @Override
    protected void main() {
        super.main();
        tv_video = findViewById(R.id.tv_video);
        tv_audio = findViewById(R.id.tv_audio);
        tv_real = findViewById(R.id.tv_real);
        tv_version = findViewById(R.id.tv_version);
        ll_video = findViewById(R.id.ll_video);
        close_btn = findViewById(R.id.close_btn);
        ll_version = findViewById(R.id.ll_version);


        tv_video.setOnClickListener(this);
        tv_audio.setOnClickListener(this);
        tv_real.setOnClickListener(this);
        close_btn.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_video.setOnClickListener(this);


        tv_version.setText("当前版本: "+VersionUtil.getVersion());

        // checkReal returns before its network result arrives, while checkVideo and checkAudio set
        // their labels right away.
        checkReal();
        checkVideo();
        checkAudio();
    }

    private void checkVideo() {
        // In the ungranted case this uses not_verified, while checkPermission uses go_verified;
        // the selected flag tracks whether the permission is held.
        if (!PermissionUtil.checkPermission(this,Manifest.permission.CAMERA)){
            tv_video.setText(R.string.not_verified);
            tv_video.setSelected(false);
        }else {

            tv_video.setText(R.string.verified);
            tv_video.setSelected(true);
        }
    }
    private void checkAudio() {
        if (!PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)
        ){
            tv_audio.setText(R.string.not_verified);
            tv_audio.setSelected(false);
        }else {

            tv_audio.setText(R.string.verified);
            tv_audio.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // canClick comes from the base activity; a false result drops the click.
        if (!canClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_video) {
            if (PermissionUtil.checkPermission(this,Manifest.permission.CAMERA)){
                ToastUtil.show("摄像头已认证");
            }else {
                // Requests CAMERA with a rationale title and message; the labels are refreshed
                // only through permissionCB, once all requested permissions are granted.
                PermissionUtil.checkPermission(this, R.string.need_camera_title, R.string.need_camera, permissionCB, Manifest.permission.CAMERA);
            }
        } else if (id == R.id.tv_audio) {
            if (PermissionUtil.checkPermission(this,Manifest.permission.RECORD_AUDIO)){
                ToastUtil.show("麦克风已认证");
            }else {
                PermissionUtil.checkPermission(this, R.string.need_audio_title, R.string.need_audio, permissionCB, Manifest.permission.RECORD_AUDIO);
            }
        } else if (id == R.id.tv_real) {
            if (realName == 1){
                ToastUtil.show(R.string.already_identified_real_name);
            }else {
                // Opens the verification screen by class name and closes this one, so a later
                // visit starts a fresh instance whose main reruns checkReal.
                RouteUtil.forward(mContext, "com.torlera.commonx.activity.RealNameAuthActivity");
                finish();
            }
        } else if (id == R.id.ll_video) {
            startActivity(new Intent(CheckExceptionActivity.this, VideoSetActivity.class));
        } else if (id == R.id.ll_version) {
            checkVersion();
        } else if (id == R.id.close_btn) {
            finish();
        }
    }

    /**
     * Only onAllGranted is overridden, so a denied request leaves the labels as they were.
     */
    private PermissionCallback permissionCB = new PermissionCallback() {
        @Override
        public void onAllGranted() {
            checkPermission();
        }
    };


    /**
     * 查看认证状态
     */
    private void checkReal() {
        MainHttpUtil.getAuthStatus(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // info[0] is parsed into an object and then bound to AuthAllBean; a
                    // realname_auth of 1 marks verified, and any other value offers verification.
                    JSONObject obj = JSONUtil.parseObject(info[0]);
                    AuthAllBean authAllBean = JSONUtil.parseObject(obj, AuthAllBean.class);
                    realName = authAllBean.getRealname_auth();
                    if (authAllBean.getRealname_auth() == 1){
                        tv_real.setText(R.string.verified);
                        tv_real.setSelected(true);
                    }else{
                        tv_real.setText(R.string.go_verified);
                        tv_real.setSelected(false);
                    }
                }
                // The server message is toasted for every response, whether the code is zero or
                // not.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Rechecks both permissions because one grant callback serves either request; e.g. after
     * granting only CAMERA, the video label reads verified and the audio label go_verified.
     */
    private void checkPermission() {
        boolean cameraHasPermission = PermissionUtil.checkPermission(this, Manifest.permission.CAMERA);
        boolean audioHasPermission = PermissionUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraHasPermission){
            tv_video.setText(R.string.verified);
            tv_video.setSelected(true);
        }else {
            tv_video.setText(R.string.go_verified);
            tv_video.setSelected(false);
        }
        if (audioHasPermission){
            tv_audio.setText(R.string.verified);
            tv_audio.setSelected(true);
        }else {
            tv_audio.setText(R.string.go_verified);
            tv_audio.setSelected(false);
        }
    }


    private void checkVersion() {
        // Hands the version lookup to VersionUtil with this activity's context.
        VersionUtil.checkLatest(mContext);
    }

}
