/*
 * Centered dialog that invites the user to a link-mic chat with an anchor and cannot be cancelled.
 * newInstance packs the name, uid, avatar and stream into arguments, onCreate copies them into
 * fields, and onStart binds the views and wires the refuse and accept buttons. Each button calls
 * the listener and then dismisses. Outside touches and the back key are blocked, so the two
 * buttons are the only way to close it from the UI. The host can read getAnchorUid and getStream
 * to act on the answer.
 */
package com.torlera.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.main.R;

public class LinkmicInviteDialogFragment extends AbsDialogFragment {

    private static final String KEY_ANCHOR_NAME = "anchor_name";
    private static final String KEY_ANCHOR_UID = "anchor_uid";
    private static final String KEY_ANCHOR_AVATAR = "anchor_avatar";
    private static final String KEY_STREAM = "stream";

    private String mAnchorName;
    private String mAnchorUid;
    private String mAnchorAvatar;
    private String mStream;

    private TextView mInviteTitle;
    private RoundedImageView mInviteAvatar;
    private TextView mInviteContent;
    private TextView mBtnRefuse;
    private TextView mBtnAccept;
    private ActionListener mActionListener;

    /**
     * The values travel in the arguments bundle so the fragment can be recreated with them; any of
     * them may be null.
     */
    public static LinkmicInviteDialogFragment newInstance(String anchorName, String anchorUid,
                                                           String anchorAvatar, String stream) {
        LinkmicInviteDialogFragment fragment = new LinkmicInviteDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ANCHOR_NAME, anchorName);
        bundle.putString(KEY_ANCHOR_UID, anchorUid);
        bundle.putString(KEY_ANCHOR_AVATAR, anchorAvatar);
        bundle.putString(KEY_STREAM, stream);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_linkmic_invite;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    /**
     * The width is the smaller of 80% of the screen width and 320dp. E.g. on a 1080 px wide screen
     * at density 3, min(864, 960) = 864 px.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        Resources res = getResources();
        int maxWidth = (int) (res.getDisplayMetrics().widthPixels * 0.8);
        int maxWidthDp = (int) (320 * res.getDisplayMetrics().density);
        params.width = Math.min(maxWidth, maxWidthDp);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * The fields stay null if no arguments were supplied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchorName = bundle.getString(KEY_ANCHOR_NAME);
            mAnchorUid = bundle.getString(KEY_ANCHOR_UID);
            mAnchorAvatar = bundle.getString(KEY_ANCHOR_AVATAR);
            mStream = bundle.getString(KEY_STREAM);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            // Swallow the back key so the invite has to be answered
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // All other keys return false and keep their default handling.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        mInviteTitle = findViewById(R.id.invite_title);
        mInviteAvatar = findViewById(R.id.invite_avatar);
        mInviteContent = findViewById(R.id.invite_content);
        mBtnRefuse = findViewById(R.id.btn_refuse);
        mBtnAccept = findViewById(R.id.btn_accept);
        if (mInviteAvatar != null && !TextUtils.isEmpty(mAnchorAvatar)) {
            ImgLoader.displayAvatar(getContext(), mAnchorAvatar, mInviteAvatar);
        }
        // The text is the anchor name followed by a fixed suffix. Nothing is set if the name is
        // null.
        if (mInviteContent != null && mAnchorName != null) {
            mInviteContent.setText(mAnchorName + " 邀请你上麦聊天");
        }
        if (mBtnRefuse != null) {
            mBtnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told before dismiss. With no listener, the button still
                    // closes the dialog.
                    if (mActionListener != null) {
                        mActionListener.onRefuse();
                    }
                    dismiss();
                }
            });
        }
        if (mBtnAccept != null) {
            mBtnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionListener != null) {
                        mActionListener.onAccept();
                    }
                    dismiss();
                }
            });
        }
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Returns the value passed to newInstance, or null if none was given.
     */
    public String getAnchorUid() {
        return mAnchorUid;
    }

    public String getStream() {
        return mStream;
    }

    /**
     * Each button press calls exactly one of these before the dialog is dismissed.
     */
    public interface ActionListener {
        void onAccept();

        void onRefuse();
    }
}
