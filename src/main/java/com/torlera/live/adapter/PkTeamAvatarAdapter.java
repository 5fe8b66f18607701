/*
 * Shows one PK team as a fixed row of three seats. Each seat holds a user's avatar or, when it is
 * free, a red or blue placeholder chosen by team when the adapter is built. Users after the third
 * in the list are not shown.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.beanv2.PkTeamUserBean;

import java.util.List;

public class PkTeamAvatarAdapter extends RecyclerView.Adapter<PkTeamAvatarAdapter.AvatarViewHolder> {

	/** 每个队伍固定显示的位数 */
	private static final int SEAT_COUNT = 3;

	/** 红队 */
	public static final int TEAM_RED = 1;
	/** 蓝队 */
	public static final int TEAM_BLUE = 0;

	private final Context mContext;
	private final List<PkTeamUserBean> mUserList;
	/** 1=红队，0=蓝队 */
	private final int mTeamType;
	/** 空位占位图资源 ID */
	private final int mEmptySeatRes;

	public PkTeamAvatarAdapter(Context context, List<PkTeamUserBean> list) {
		// Without a team argument the adapter draws blue placeholders.
		this(context, list, TEAM_BLUE);
	}

	public PkTeamAvatarAdapter(Context context, List<PkTeamUserBean> list, int teamType) {
		mContext = context;
		mUserList = list;
		mTeamType = teamType;
		// The placeholder is picked once here. Any value other than TEAM_RED, not just TEAM_BLUE,
		// gets the blue seat.
		mEmptySeatRes = (teamType == TEAM_RED) ? R.mipmap.icon_pk_red_seat : R.mipmap.icon_pk_blue_seat;
	}

	@NonNull
	@Override
	public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_pk_team_avatar, parent, false);
		return new AvatarViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
		// A null list, or a position past its end, gives null, which is drawn as an empty seat.
		// With one user, seat 0 shows the avatar and seats 1 and 2 show placeholders.
		PkTeamUserBean user = mUserList != null && position < mUserList.size()
				? mUserList.get(position)
				: null;
		holder.bind(user);
	}

	/** 始终显示 3 个位置（每队固定 3 位） */
	@Override
	public int getItemCount() {
		return SEAT_COUNT;
	}

	class AvatarViewHolder extends RecyclerView.ViewHolder {
		private final ImageView mIvSeat;
		private final AvatarView mAvatar;

		public AvatarViewHolder(@NonNull View itemView) {
			super(itemView);
			mIvSeat = itemView.findViewById(R.id.iv_pk_seat);
			mAvatar = itemView.findViewById(R.id.avatar);
			// The placeholder is shown from creation, before the first bind.
			mIvSeat.setImageResource(mEmptySeatRes);
		}

		public void bind(PkTeamUserBean user) {
			// A user with no avatar address also counts as an empty seat. Both branches set both
			// views' visibility, so a recycled holder always shows exactly one of them.
			if (user == null || TextUtils.isEmpty(user.getAvatar())) {
				mAvatar.setVisibility(View.GONE);
				mIvSeat.setVisibility(View.VISIBLE);
				mIvSeat.setImageResource(mEmptySeatRes);
			} else {
				mIvSeat.setVisibility(View.GONE);
				mAvatar.setVisibility(View.VISIBLE);
				mAvatar.setData(user.getAvatar(), null);
			}
		}
	}
}
