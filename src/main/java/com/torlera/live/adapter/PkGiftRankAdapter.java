/*
 * Shows a PK gift ranking as rows of rank number, avatar, nickname and score, logging each step of
 * creating and binding rows. The rank shown is the start rank plus the row's position, so the list
 * must already be sorted in ranking order.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.beanv2.PkGiftUserBean;

import java.util.List;

public class PkGiftRankAdapter extends RecyclerView.Adapter<PkGiftRankAdapter.RankViewHolder> {

	private Context mContext;
	private List<PkGiftUserBean> mRankList;
	/**
	 * No shown code changes this value, so ranks always start at 1.
	 */
	private int mStartRank = 1; // 起始排名，默认为1

	public PkGiftRankAdapter(Context context, List<PkGiftUserBean> rankList) {
		mContext = context;
		mRankList = rankList;
	}

	@NonNull
	@Override
	public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		android.util.Log.d("PkGiftRankAdapter", "onCreateViewHolder: 创建ViewHolder");
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_pk_rank, parent, false);
		return new RankViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
		android.util.Log.d("PkGiftRankAdapter", "onBindViewHolder: position=" + position);
		// Positions past the end of the list are skipped instead of throwing.
		if (position < mRankList.size()) {
			PkGiftUserBean user = mRankList.get(position);
			// Position 0 gets rank 1, and position 4 gets rank 5.
			int rank = mStartRank + position;
			holder.bind(user, rank);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so binding never runs on it.
		int count = mRankList != null ? mRankList.size() : 0;
		android.util.Log.d("PkGiftRankAdapter", "getItemCount: " + count);
		return count;
	}

	static class RankViewHolder extends RecyclerView.ViewHolder {
		private TextView mTvRank;
		private AvatarView mAvatar;
		private TextView mTvName;
		private TextView mTvScore;

		public RankViewHolder(@NonNull View itemView) {
			super(itemView);
			android.util.Log.d("PkGiftRankAdapter", "RankViewHolder: 构造函数");
			mTvRank = itemView.findViewById(R.id.tv_rank);
			mAvatar = itemView.findViewById(R.id.avatar);
			mTvName = itemView.findViewById(R.id.tv_name);
			mTvScore = itemView.findViewById(R.id.tv_score);
		}
		
		public void bind(PkGiftUserBean user, int rank) {
			// A null user returns before any view is set, so the row keeps whatever an earlier
			// bind put there.
			if (user == null) {
				android.util.Log.e("PkGiftRankAdapter", "bind: user为null");
				return;
			}
			
			// 设置排名
			mTvRank.setText(String.valueOf(rank));
			
			// 设置头像
			mAvatar.setData(user.getAvatar(), null);
			
			// 设置昵称
			String nickname = user.getUserNickname();
			// A missing or empty nickname is replaced with fallback text, so the name cell is
			// never blank.
			if (nickname == null || nickname.isEmpty()) {
				nickname = "未知用户";
			}
			mTvName.setText(nickname);
			android.util.Log.d("PkGiftRankAdapter", "bind: 设置昵称=" + nickname + ", TextView=" + (mTvName != null));
			
			// 设置分数
			int score = user.getScore();
			// The score is shown as a plain integer with no grouping: 1200 shows "1200".
			mTvScore.setText(String.valueOf(score));
			android.util.Log.d("PkGiftRankAdapter", "bind: 设置分数=" + score + ", TextView=" + (mTvScore != null));
			
			// 调试日志
			android.util.Log.d("PkGiftRankAdapter", "bind: rank=" + rank + ", nickname=" + nickname + ", score=" + score + ", avatar=" + user.getAvatar());
		}
	}
}
