/*
 * Shows a PK team's member ranking as rows of rank number, avatar, nickname and score, with
 * detailed logging of row creation and binding. Each row's rank is the start rank plus its
 * position, so the list is expected to arrive already in ranking order.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.beanv2.PkTeamUserBean;

import java.util.List;

public class PkRankAdapter extends RecyclerView.Adapter<PkRankAdapter.RankViewHolder> {

	private Context mContext;
	private List<PkTeamUserBean> mRankList;
	/**
	 * No shown code changes this value, so the first row is always rank 1.
	 */
	private int mStartRank = 1; // 起始排名，默认为1

	public PkRankAdapter(Context context, List<PkTeamUserBean> rankList) {
		mContext = context;
		mRankList = rankList;
	}

	@NonNull
	@Override
	public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		Log.d("PkRankAdapter", "onCreateViewHolder: 创建ViewHolder");
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_pk_rank, parent, false);
		return new RankViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
		// There is no bound check here; positions come from RecyclerView, which keeps them below
		// getItemCount, the list size.
		PkTeamUserBean user = mRankList.get(position);
		Log.d("PkRankAdapter", "onBindViewHolder: position=" + position + ", 用户数据=" + (user != null ? "有数据" : "无数据"));
		if (user != null) {
			Log.d("PkRankAdapter", "onBindViewHolder: 用户详情 - 昵称:" + user.getUserNickname() + ", 分数:" + user.getScore());
		}
		// The rank is derived from the position: position 0 shows 1, and position 2 shows 3.
		holder.bind(user, mStartRank + position);
	}

	@Override
	public int getItemCount() {
		// A null list reports zero rows, so onBindViewHolder never reaches the list.
		int count = mRankList != null ? mRankList.size() : 0;
		Log.d("PkRankAdapter", "getItemCount: " + count);
		return count;
	}

	class RankViewHolder extends RecyclerView.ViewHolder {
		private TextView mTvRank;
		private AvatarView mAvatar;
		private TextView mTvName;
		private TextView mTvScore;

		public RankViewHolder(@NonNull View itemView) {
			super(itemView);
			mTvRank = itemView.findViewById(R.id.tv_rank);
			mAvatar = itemView.findViewById(R.id.avatar);
			mTvName = itemView.findViewById(R.id.tv_name);
			mTvScore = itemView.findViewById(R.id.tv_score);
			// Logs whether each view was found, which shows when the layout's ids do not match
			// these lookups.
			Log.d("PkRankAdapter", "RankViewHolder构造函数: 找到的组件 - mTvRank=" + (mTvRank != null) + ", mAvatar=" + (mAvatar != null) + ", mTvName=" + (mTvName != null) + ", mTvScore=" + (mTvScore != null));
		}

		public void bind(PkTeamUserBean user, int rank) {
			// A null user leaves the row's views untouched and logs an error.
			if (user == null) {
				Log.e("PkRankAdapter", "bind: user为null");
				return;
			}
			
			// 设置排名
			mTvRank.setText(String.valueOf(rank));

			// 设置头像
			mAvatar.setData(user.getAvatar(), null);

			// 设置昵称
			String nickname = user.getUserNickname();
			// A null or empty nickname shows fallback text instead of a blank name.
			if (nickname == null || nickname.isEmpty()) {
				nickname = "未知用户";
			}
			mTvName.setText(nickname);
			Log.d("PkRankAdapter", "bind: 设置昵称=" + nickname + ", TextView=" + (mTvName != null));

			// 设置分数
			int score = user.getScore();
			// The score is printed as a plain integer, so 850 appears as "850".
			mTvScore.setText(String.valueOf(score));
			Log.d("PkRankAdapter", "bind: 设置分数=" + score + ", TextView=" + (mTvScore != null));

			// 调试日志
			Log.d("PkRankAdapter", "bind: rank=" + rank + ", nickname=" + nickname + ", score=" + score + ", avatar=" + user.getAvatar());
		}
	}

}
