/*
 * Shows a centered modal dialog with an anchor's invitation and accept and refuse buttons. Each
 * button reports to an optional ActionListener and then closes the dialog. newInstance packs four
 * strings into the fragment arguments, and onCreate reads them back into fields. onStart blocks
 * outside touches and the back key, binds the views, fills in the avatar and message, and wires
 * the buttons. getAnchorUid and getStream give the caller the stored values, for example to act on
 * the choice after the listener fires.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.live.R;

public class LinkmicInviteDialogFragment extends AbsDialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same key for a
     * value to round-trip.
     */
    private static final String KEY_ANCHOR_NAME = "anchor_name";
    private static final String KEY_ANCHOR_UID = "anchor_uid";
    private static final String KEY_ANCHOR_AVATAR = "anchor_avatar";
    private static final String KEY_STREAM = "stream";
    private TextView mInviteTitle;
    private RoundedImageView mInviteAvatar;
    private TextView mInviteContent;
    private TextView mBtnRefuse;
    private TextView mBtnAccept;

    private String mAnchorName;
    private String mAnchorUid;
    private String mAnchorAvatar;
    private String mStream;

    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private ActionListener mActionListener;

    public interface ActionListener {
        void onAccept();
        void onRefuse();
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they are restored by onCreate
     * when the fragment is recreated.
     */
    public static LinkmicInviteDialogFragment newInstance(String anchorName, String anchorUid, String anchorAvatar, String stream) {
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
    protected boolean canCancel() {
        // Together with onStart, this keeps the dialog up until one of the two buttons is pressed.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_linkmic_invite;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    /**
     * Width is 80% of the screen, capped at 320dp. For example, 1080px at density 3 gives min(864,
     * 960) = 864px, and 2000px at density 2 gives min(1600, 640) = 640px.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        Resources res = getResources();
        double widthPercent = 0.8;
        int maxWidth = (int) (res.getDisplayMetrics().widthPixels * widthPercent);
        int maxDpWidth = (int) (320 * res.getDisplayMetrics().density);
        int width = Math.min(maxWidth, maxDpWidth);
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the fields stay null, so onStart skips the avatar and message and the
        // getters return null.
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
            // Returning true for the back key consumes it, while other keys fall through to
            // default handling.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consume the back key so the invite has to be answered with a button
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        mInviteTitle = (TextView) findViewById(R.id.invite_title);
        mInviteAvatar = (RoundedImageView) findViewById(R.id.invite_avatar);
        mInviteContent = (TextView) findViewById(R.id.invite_content);
        mBtnRefuse = (TextView) findViewById(R.id.btn_refuse);
        mBtnAccept = (TextView) findViewById(R.id.btn_accept);

        // The avatar is loaded only when a non-empty URL was passed.
        if (mInviteAvatar != null && !TextUtils.isEmpty(mAnchorAvatar)) {
            ImgLoader.displayAvatar(getContext(), mAnchorAvatar, mInviteAvatar);
        }
        // The message is the anchor name followed by fixed text and is set only when a name was
        // supplied.
        if (mInviteContent != null && mAnchorName != null) {
            mInviteContent.setText(mAnchorName + " 邀请你上麦聊天");
        }
        if (mBtnRefuse != null) {
            mBtnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before dismiss, so it can still read getAnchorUid and
                    // getStream while the fragment is attached.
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

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Returns the value from the arguments, or null when none was given.
     */
    public String getAnchorUid() {
        return mAnchorUid;
    }

    public String getStream() {
        return mStream;
    }
}
