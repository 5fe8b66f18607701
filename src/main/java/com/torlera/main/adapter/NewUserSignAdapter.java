/*
 * Builds a sign-in reward calendar by filling a caller-supplied GridLayout with one inflated card
 * per day, rather than using a RecyclerView. setDays clears the grid and, for each non-null day,
 * inflates a card, styles it through bind, and adds it with layout params that let a grand-prize
 * day take two columns. bind derives every visual choice from the day's claimable and grand-prize
 * flags plus its texts and icon URL. Cards are rebuilt from scratch on each call, so setDays can
 * be called again with fresh data.
 */
package com.torlera.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.glide.ImgLoader;
import com.torlera.common.utils.DpUtil;
import com.torlera.main.R;
import com.torlera.main.bean.NewUserSignDay;

import java.util.List;

/**
 * 新人签到日历适配器。
 */
public class NewUserSignAdapter {

    /**
     * Used only to load reward icons through ImgLoader.
     */
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The grid belongs to the caller, and its column count and auto-placement decide how the cards
     * wrap into rows.
     */
    private final GridLayout mGrid;

    public NewUserSignAdapter(Context context, GridLayout grid) {
        mContext = context;
        mGrid = grid;
        mInflater = LayoutInflater.from(context);
    }

    public void setDays(List<NewUserSignDay> days) {
        // Clearing first means a null or empty list leaves an empty grid instead of the cards from
        // the previous call.
        mGrid.removeAllViews();
        if (days == null || days.isEmpty()) {
            return;
        }

        int marginDp = 4;
        int cellMargin = DpUtil.dp2px(marginDp);

        for (int i = 0; i < days.size(); i++) {
            NewUserSignDay day = days.get(i);
            // Null entries are skipped without leaving a gap, so later days move back one cell.
            if (day == null) {
                continue;
            }

            // The grid is passed as parent with attachToRoot false, so the layout resolves against
            // the grid while addView below supplies the real params.
            View view = mInflater.inflate(R.layout.item_new_user_sign, mGrid, false);
            bind(view, day);

            // 大奖占两列
            boolean isGrand = day.isGrandPrize();
            int span = isGrand ? 2 : 1;

            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // A width of 0 combined with a column weight makes cells share the grid width by
            // weight instead of by content size.
            params.width = 0;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            // The start is UNDEFINED, so GridLayout auto-places the card in the next free slot.
            // Span serves as both the column count and the weight, so a grand day (span 2) fills
            // two columns and gets twice a normal day's share of spare width, which keeps the
            // columns aligned.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, span, GridLayout.FILL, span);
            params.setGravity(Gravity.FILL_HORIZONTAL);
            // The same 4dp margin on every side leaves 8dp between neighbouring cards.
            params.setMargins(cellMargin, cellMargin, cellMargin, cellMargin);

            mGrid.addView(view, params);
        }
    }

    private void bind(View root, NewUserSignDay day) {
        View card = root.findViewById(R.id.card);
        TextView dayTitle = root.findViewById(R.id.day_title);
        ImageView icon = root.findViewById(R.id.icon);
        TextView reward = root.findViewById(R.id.reward);
        View rewardGrand = root.findViewById(R.id.reward_grand);
        TextView grandReward = root.findViewById(R.id.grand_reward);
        TextView status = root.findViewById(R.id.status);

        // The claimable flag drives both the card background here and the status colour below.
        boolean claimable = day.isClaimable();
        card.setBackgroundResource(claimable
                ? R.drawable.bg_sign_day_selected
                : R.drawable.bg_sign_day);

        dayTitle.setText(day.dayTitle());
        ViewGroup.MarginLayoutParams dayTitleParams =
                (ViewGroup.MarginLayoutParams) dayTitle.getLayoutParams();
        // Both branches set the same 5dp vertical padding and a zero top margin. Only the title
        // background and text colour differ between grand and normal days.
        if (day.isGrandPrize()) {
            dayTitle.setBackgroundResource(R.drawable.bg_sign_day_title);
            dayTitle.setTextColor(Color.WHITE);
            int titlePadding = DpUtil.dp2px(5);
            dayTitle.setPadding(0, titlePadding, 0, titlePadding);
            dayTitleParams.topMargin = 0;
        } else {
            dayTitle.setBackground(null);
            dayTitle.setTextColor(Color.parseColor("#333333"));
            int titlePadding = DpUtil.dp2px(5);
            dayTitle.setPadding(0, titlePadding, 0, titlePadding);
            dayTitleParams.topMargin = 0;
        }
        // The params object is set again so the view picks up the changed topMargin.
        dayTitle.setLayoutParams(dayTitleParams);

        // Grand days hide the plain reward text and show the separate grand block instead. Its
        // label is hidden when the reward text is empty, so no blank line appears.
        if (day.isGrandPrize()) {
            reward.setVisibility(View.GONE);
            rewardGrand.setVisibility(View.VISIBLE);
            String name = day.rewardText();
            grandReward.setText(name);
            grandReward.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        } else {
            reward.setVisibility(View.VISIBLE);
            rewardGrand.setVisibility(View.GONE);
            reward.setText(day.rewardText());
        }
        status.setText(day.statusText());

        // Claimable days show the status in #FF4F8B and all other days in grey.
        if (claimable) {
            status.setTextColor(Color.parseColor("#FF4F8B"));
        } else {
            status.setTextColor(Color.parseColor("#999999"));
        }

        String iconUrl = day.rewardIcon();
        // An empty URL clears the image instead of starting a load.
        if (TextUtils.isEmpty(iconUrl)) {
            icon.setImageDrawable(null);
        } else {
            ImgLoader.display(mContext, iconUrl, icon);
        }
    }
}
