/*
 * Shows a centered, dimmed sign-in reward popup with an icon, a reward name and a day-reward text,
 * and tells a caller-supplied listener when the user chooses to claim. Callers build it with
 * newInstance, which puts the three strings into the fragment arguments, and may then attach an
 * OnClaimListener. onActivityCreated reads the arguments back into the views and wires both
 * buttons to onClick. Either button closes the dialog, and only the claim button also fires the
 * listener.
 */
package com.torlera.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.glide.ImgLoader;
import com.torlera.main.R;

public class NewUserSignClaimDialog extends AbsDialogFragment implements View.OnClickListener {

    private static final String KEY_ICON = "icon";
    private static final String KEY_REWARD = "reward";
    private static final String KEY_DAY = "day";
    /**
     * Optional and set after newInstance through setOnClaimListener; when it is null, the claim
     * button only closes the dialog.
     */
    private OnClaimListener mOnClaimListener;

    /**
     * Stores the three strings in the arguments Bundle, which Android keeps and restores with the
     * fragment; null values are stored as given.
     */
    public static NewUserSignClaimDialog newInstance(String icon, String reward, String dayReward) {
        NewUserSignClaimDialog dialog = new NewUserSignClaimDialog();
        Bundle args = new Bundle();
        args.putString(KEY_ICON, icon);
        args.putString(KEY_REWARD, reward);
        args.putString(KEY_DAY, dayReward);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnClaimListener(OnClaimListener onClaimListener) {
        mOnClaimListener = onClaimListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_user_sign_claim;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Fills the screen width, wraps the height and centers the window; dimAmount 0.45 darkens
        // what lies behind by 45 percent, and FLAG_DIM_BEHIND is what makes that dim take effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.45f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String icon, reward, dayReward;
        Bundle args = getArguments();
        // With no arguments each value is an empty string, but with arguments a missing key gives
        // null; setText shows nothing for null, and TextUtils.isEmpty treats null and empty alike.
        icon = args == null ? "" : args.getString(KEY_ICON);
        reward = args == null ? "" : args.getString(KEY_REWARD);
        dayReward = args == null ? "" : args.getString(KEY_DAY);
        ImageView imageView = findViewById(R.id.icon);
        TextView rewardNameView = findViewById(R.id.reward_name);
        TextView dayRewardView = findViewById(R.id.day_reward);
        rewardNameView.setText(reward);
        dayRewardView.setText(dayReward);
        // An empty or null icon clears the image, otherwise ImgLoader loads the picture from the
        // string into the view.
        if (TextUtils.isEmpty(icon)) {
            imageView.setImageDrawable(null);
        } else {
            ImgLoader.display(mContext, icon, imageView);
        }
        findViewById(R.id.btn_later).setOnClickListener(this);
        findViewById(R.id.btn_now).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returns without acting when canClick() is false, so a blocked click neither dismisses
        // nor claims.
        if (!canClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_later) {
            dismiss();

        } else if (id == R.id.btn_now) {
            // The dialog is dismissed first and the listener is told afterwards, so onClaim runs
            // after the close has been requested.
            dismiss();
            if (mOnClaimListener != null) {
                mOnClaimListener.onClaim();
            }
        }
    }

    @Override
    protected boolean canCancel() {
        return true;
    }


    public interface OnClaimListener {
        void onClaim();
    }
}
