/*
 * Shows the outcome of a PK match in a fixed-width dialog: win, lose or draw icons for each side,
 * both scores, a progress bar split by blue's share of the total, and a ranked two-column grid of
 * each team's contributors. The result bean is handed in through newInstance and read once in
 * onActivityCreated, after initView has looked up every view that initData writes to. Each team's
 * members come from the contribution ranking when it has entries for that side, otherwise from the
 * gift ranking converted to the same user type. Window size is applied in setWindowAttributes and
 * again in onStart, and logHeight records window, root and decor heights at each stage.
 */
package com.torlera.live.dialogV2;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.beanv2.PkGiftUserBean;
import com.torlera.live.beanv2.PkResultBean;
import com.torlera.live.beanv2.PkTeamUserBean;
import com.torlera.live.custom.PkProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LivePkResultDialogFragmentV2 extends AbsDialogFragment {
    private static final String TAG = "PkResultDialog";
    private ImageView mIvBlueResult;
    private ImageView mIvRedResult;
    private PkProgressBar mPkProgressBar;
    private TextView mTvRedScore;
    private TextView mTvBlueScore;
    private LinearLayout mLayoutBlueTeam;
    private LinearLayout mLayoutRedTeam;
    /**
     * Set only by newInstance; when it is null, initData returns at once and the views keep their
     * layout defaults.
     */
    private PkResultBean mPkResult;

    /**
     * The result is stored straight on the instance field rather than in the fragment arguments
     * Bundle.
     */
    public static LivePkResultDialogFragmentV2 newInstance(PkResultBean pkResult) {
        LivePkResultDialogFragmentV2 fragment = new LivePkResultDialogFragmentV2();
        fragment.mPkResult = pkResult;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_result;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dark_dialog_1;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // This runs before the window attributes change; if mRootView is not set yet, it only logs
        // and returns.
        applyWrapContentHeight("setWindowAttributes.before");
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is pinned to 320 dp in pixels and height wraps content, so the dialog grows with
        // the number of team rows; setLayout below applies the same size again after
        // setAttributes.
        params.width = DpUtil.dp2px(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setLayout(DpUtil.dp2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
        logHeight("setWindowAttributes.after");
    }

    @Override
    public void onStart() {
        super.onStart();
        logHeight("onStart.before");
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The size is set again here, after super.onStart, and the root params are then reset.
            dialog.getWindow().setLayout(DpUtil.dp2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        applyWrapContentHeight("onStart");
        if (mRootView != null) {
            // The posted log runs after the next layout pass, so measured and actual heights are
            // filled in by then.
            mRootView.post(() -> logHeight("onStart.afterLayout"));
        }
    }

    /**
     * Replaces whatever layout params the root had with FrameLayout params of MATCH_PARENT width
     * and WRAP_CONTENT height.
     */
    private void applyWrapContentHeight(String stage) {
        if (mRootView == null) {
            Log.i(TAG, stage + " applyWrapContentHeight skip, mRootView=null");
            return;
        }
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        logHeight(stage + ".applyWrapContentHeight");
    }

    /**
     * Diagnostic only: every missing object is reported as "null" or -1 instead of being
     * dereferenced, so it can be called at any stage, even before the dialog or root view exist.
     */
    private void logHeight(String stage) {
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        WindowManager.LayoutParams attrs = window != null ? window.getAttributes() : null;
        View decorView = window != null ? window.getDecorView() : null;
        ViewGroup.LayoutParams rootLp = mRootView != null ? mRootView.getLayoutParams() : null;
        int screenHeight = mContext != null ? mContext.getResources().getDisplayMetrics().heightPixels : -1;
        Log.i(TAG, stage
                + " windowH=" + (attrs != null ? attrs.height : "null")
                + " windowW=" + (attrs != null ? attrs.width : "null")
                + " rootLp=" + describeLp(rootLp)
                + " rootMeasuredH=" + (mRootView != null ? mRootView.getMeasuredHeight() : -1)
                + " rootH=" + (mRootView != null ? mRootView.getHeight() : -1)
                + " decorH=" + (decorView != null ? decorView.getHeight() : -1)
                + " screenH=" + screenHeight
                + " childCount=" + (mRootView instanceof ViewGroup ? ((ViewGroup) mRootView).getChildCount() : -1));
    }

    /**
     * For example, FrameLayout params with MATCH_PARENT width and WRAP_CONTENT height print as
     * "LayoutParams{w=-1,h=-2}", because getSimpleName drops the outer class name.
     */
    private String describeLp(ViewGroup.LayoutParams params) {
        if (params == null) {
            return "null";
        }
        return params.getClass().getSimpleName() + "{w=" + params.width + ",h=" + params.height + "}";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first because initData writes to the view fields that initView fills.
        initView(mRootView);
        initData();
    }

    private void initView(View view) {
        mIvBlueResult = view.findViewById(R.id.iv_blue_result);
        mIvRedResult = view.findViewById(R.id.iv_red_result);
        mPkProgressBar = view.findViewById(R.id.pk_progress_bar);
        mTvRedScore = view.findViewById(R.id.tv_red_score);
        mTvBlueScore = view.findViewById(R.id.tv_blue_score);
        mLayoutBlueTeam = view.findViewById(R.id.layout_blue_team);
        mLayoutRedTeam = view.findViewById(R.id.layout_red_team);

        // dismissAllowingStateLoss lets the button close the dialog even after the host has saved
        // its state, where a plain dismiss would throw.
        view.findViewById(R.id.btn_know).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    private void initData() {
        if (mPkResult == null) {
            return;
        }

        String winner = mPkResult.getWinner();
        // Only the exact strings "red" and "blue" pick a winner; any other value, including null,
        // shows the draw icon on both sides.
        if ("red".equals(winner)) {
            mIvBlueResult.setImageResource(R.mipmap.icon_pk_loser);
            mIvRedResult.setImageResource(R.mipmap.icon_pk_win);
        } else if ("blue".equals(winner)) {
            mIvBlueResult.setImageResource(R.mipmap.icon_pk_win);
            mIvRedResult.setImageResource(R.mipmap.icon_pk_loser);
        } else {
            mIvBlueResult.setImageResource(R.mipmap.icon_pk_ping);
            mIvRedResult.setImageResource(R.mipmap.icon_pk_ping);
        }

        int redScore = mPkResult.getRedScore();
        int blueScore = mPkResult.getBlueScore();
        mTvBlueScore.setText("\u84dd\u65b9 " + blueScore);
        mTvRedScore.setText(redScore + " \u7ea2\u65b9");

        // The bar takes blue's share of the total, e.g. blue 30 and red 10 gives 0.75; blue 200
        // and red 1 gives about 0.995, which is clamped to 0.99. If both scores are zero, the
        // division is skipped and the bar sits at 0.5.
        int totalScore = redScore + blueScore;
        if (totalScore > 0) {
            // Keep both sides visible on the bar
            float blueProgress = (float) blueScore / totalScore;
            if (blueProgress >= 0.99f) {
                blueProgress = 0.99f;
            } else if (blueProgress <= 0.01f) {
                blueProgress = 0.01f;
            }
            mPkProgressBar.setProgress(blueProgress);
        } else {
            mPkProgressBar.setProgress(0.5f);
        }

        // The boolean argument means isRed, so false selects the blue lists.
        fillTeam(mLayoutBlueTeam, getTeamUsers(false), PkTeamAvatarSeat.BLUE);
        fillTeam(mLayoutRedTeam, getTeamUsers(true), PkTeamAvatarSeat.RED);
    }

    /**
     * Returns the contribution ranking list itself when it is non-empty; otherwise it builds a new
     * list from the gift ranking, copying id, nickname, avatar and score; if both are empty or
     * missing, it returns an immutable empty list.
     */
    private List<PkTeamUserBean> getTeamUsers(boolean isRed) {
        PkResultBean.ContributionRankBean contributionRank = mPkResult.getContributionRank();
        if (contributionRank != null) {
            List<PkTeamUserBean> users = isRed ? contributionRank.getRedTeam() : contributionRank.getBlueTeam();
            if (users != null && !users.isEmpty()) {
                return users;
            }
        }

        // Fall back to the gift contribution ranking
        PkResultBean.GiftContributionRankBean giftContributionRank = mPkResult.getGiftContributionRank();
        if (giftContributionRank != null) {
            List<PkGiftUserBean> giftUsers = isRed ? giftContributionRank.getRedTeam() : giftContributionRank.getBlueTeam();
            if (giftUsers != null && !giftUsers.isEmpty()) {
                List<PkTeamUserBean> users = new ArrayList<>();
                for (PkGiftUserBean giftUser : giftUsers) {
                    PkTeamUserBean user = new PkTeamUserBean();
                    user.setUserId(giftUser.getUserId());
                    user.setUserNickname(giftUser.getUserNickname());
                    user.setAvatar(giftUser.getAvatar());
                    user.setScore(giftUser.getScore());
                    users.add(user);
                }
                return users;
            }
        }

        return Collections.emptyList();
    }

    /**
     * Clears the layout first so that a repeated call does not stack rows. Users are laid out two
     * per row in list order, and rank counts up across rows, so list order alone decides rank.
     * With five users, the rows hold ranks 1–2, 3–4 and 5, and the last single item is centered at
     * its natural width.
     */
    private void fillTeam(LinearLayout teamLayout, List<PkTeamUserBean> users, int teamLevelType) {
        teamLayout.removeAllViews();
        if (users == null || users.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mContext);
        int rank = 1;
        int total = users.size();
        for (int i = 0; i < total; i += 2) {
            // Each row takes two users, or one for the last odd user.
            int itemCount = Math.min(2, total - i);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(itemCount == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.NO_GRAVITY);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            for (int j = 0; j < itemCount; j++) {
                View item = inflater.inflate(R.layout.item_pk_result_member, row, false);
                LinearLayout.LayoutParams itemParams;
                if (itemCount == 1) {
                    itemParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                } else {
                    // Zero width with weight 1 makes the two items in a full row share its width
                    // equally.
                    itemParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                }
                item.setLayoutParams(itemParams);
                bindMemberItem(item, users.get(i + j), rank++, teamLevelType);
                row.addView(item);
            }
            teamLayout.addView(row);
        }
    }

    /**
     * The rank badge background depends on the team constant, and the view named tv_level is made
     * visible and shows the user's score. A null or empty nickname shows as an empty name.
     */
    private void bindMemberItem(View itemView, PkTeamUserBean user, int rank, int teamLevelType) {
        AvatarView avatar = itemView.findViewById(R.id.avatar);
        TextView tvRank = itemView.findViewById(R.id.tv_rank);
        TextView tvLevel = itemView.findViewById(R.id.tv_level);
        TextView tvName = itemView.findViewById(R.id.tv_name);
        View layoutRank = itemView.findViewById(R.id.layout_rank);

        // Only RED selects the red background; every other value, including BLUE, gets the blue
        // one.
        layoutRank.setBackgroundResource(teamLevelType == PkTeamAvatarSeat.RED
                ? R.drawable.bg_pk_result_level_red
                : R.drawable.bg_pk_result_level_blue);
        tvRank.setText(String.valueOf(rank));
        avatar.setData(user.getAvatar(), null);
        String nickname = user.getUserNickname();
        tvName.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
        tvLevel.setVisibility(View.VISIBLE);
        tvLevel.setText(String.valueOf(user.getScore()));
    }

    /**
     * Plain int constants used as the teamLevelType argument of fillTeam and bindMemberItem.
     */
    private static final class PkTeamAvatarSeat {
        static final int BLUE = 0;
        static final int RED = 1;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

}
