/*
 * Drives an anchor-to-anchor link-mic inside one room. onLinkMicAnchorPlayUrl records the other
 * anchor's uid and stream, swaps any earlier player for a new TRTC play view holder in the right
 * container, and moves the own picture left through the ILiveLinkMicViewHolder. It then fills the
 * follow group from a room-info request. onLinkMicAnchorClose and clearData undo these steps. The
 * pk uid is the shared state: the room-info callback drops replies whose uid no longer matches it,
 * and taps do nothing while it is empty. At most one player is held at a time.
 */
package com.torlera.live.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlera.common.beanv2.LiveBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.JSONUtil;
import com.torlera.live.R;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.http.LiveHttpUtil;
import com.torlera.live.interfaces.ILiveLinkMicViewHolder;
import com.torlera.live.views.AbsLiveLinkMicPlayViewHolder;
import com.torlera.live.views.LiveLinkMicPlayTrtcViewHolder;

/**
 * Anchor-to-anchor link-mic in one room: the other anchor plays in the right container of the play
 * (or push) view holder, the own picture moves left, and the other anchor's avatar and follow
 * button show in the room's group_pk_follow. In an audience room a tap on that avatar enters the
 * other anchor's room.
 */
public class LiveLinkMicAnchorPresenter implements View.OnClickListener {

    protected Context mContext;
    protected boolean mIsAnchor;
    protected int mLiveSDK;
    protected View mRoot;
    protected ILiveLinkMicViewHolder mLiveRoomPlayViewHolder;
    protected ViewGroup mRightContainer;
    protected AbsLiveLinkMicPlayViewHolder mLiveLinkMicPlayViewHolder;
    /** the other anchor's stream */
    protected String mApplyStream;
    protected String mSelfStream;
    private String mPkUid;
    private View mPkFollowGroup;
    private ImageView mPkFollowAvatar;
    private TextView mPkFollowName;
    private View mPkFollowIcon;

    public LiveLinkMicAnchorPresenter(Context context, ILiveLinkMicViewHolder linkMicViewHolder, boolean isAnchor, int liveSDK, View root) {
        mContext = context;
        mIsAnchor = isAnchor;
        mLiveSDK = liveSDK;
        mRoot = root;
        mLiveRoomPlayViewHolder = linkMicViewHolder;
        // The right container is read once, here. If the holder is null, onLinkMicAnchorPlayUrl
        // still records the uid and stream but plays nothing.
        mRightContainer = linkMicViewHolder != null ? linkMicViewHolder.getRightContainer() : null;
        if (root != null) {
            mPkFollowGroup = root.findViewById(R.id.group_pk_follow);
            mPkFollowAvatar = root.findViewById(R.id.avatar_pk_follow);
            mPkFollowName = root.findViewById(R.id.name_pk_follow);
            mPkFollowIcon = root.findViewById(R.id.icon_pk_follow);
            // The presenter is the click listener for all three follow views, and onClick tells
            // them apart by identity.
            for (View v : new View[]{mPkFollowAvatar, mPkFollowName, mPkFollowIcon}) {
                if (v != null) {
                    v.setOnClickListener(this);
                }
            }
        }
        // The group starts hidden, so it shows only while a link is running.
        hidePkUidFollow();
    }

    /** The other anchor's stream plays on the right, the own picture moves left. */
    public void onLinkMicAnchorPlayUrl(String pkUid, String pkStream, String playUrl, String pkToken) {
        // The uid and stream are stored before the container check, so getPkUid and getPKStream
        // reflect the link even when nothing can be played.
        setPkUid(pkUid);
        setPkStream(pkStream);
        if (mRightContainer == null) {
            return;
        }
        // The old player is released first, so a second play url does not stack two players in the
        // same container.
        releasePlayer();
        LiveLinkMicPlayTrtcViewHolder holder = new LiveLinkMicPlayTrtcViewHolder(mContext, mRightContainer, pkUid);
        mLiveLinkMicPlayViewHolder = holder;
        holder.addToParent();
        holder.setTrtcToken(pkToken);
        holder.play(pkUid, pkStream);
        holder.setRatioWH(-1, 2, 3);
        if (mLiveRoomPlayViewHolder != null) {
            mLiveRoomPlayViewHolder.changeToLeft();
        }
        // This runs after mPkUid is set, so the uid check inside the room-info callback matches
        // this link.
        showPkUidFollow(pkUid);
    }

    /** The link ended: the other anchor's player goes, the own picture is full again. */
    public void onLinkMicAnchorClose() {
        releasePlayer();
        if (mLiveRoomPlayViewHolder != null) {
            mLiveRoomPlayViewHolder.changeToBig();
        }
        hidePkUidFollow();
        // Clearing the uid makes any room-info reply still in flight be dropped, and turns onClick
        // into a no-op.
        mPkUid = null;
        mApplyStream = null;
    }

    private void releasePlayer() {
        // Release comes before removal from the parent. Nulling the field makes repeated calls
        // harmless.
        if (mLiveLinkMicPlayViewHolder != null) {
            mLiveLinkMicPlayViewHolder.release();
            mLiveLinkMicPlayViewHolder.removeFromParent();
            mLiveLinkMicPlayViewHolder = null;
        }
    }

    /** The other anchor's mic state (micControl) on its player's mute button. */
    public void setPkMute(boolean mute) {
        // This is a no-op when no link player exists.
        if (mLiveLinkMicPlayViewHolder != null) {
            mLiveLinkMicPlayViewHolder.setMute(mute);
        }
    }

    public void setPkStream(String pkStream) {
        mApplyStream = pkStream;
    }

    public String getPKStream() {
        return mApplyStream;
    }

    /** The Kotlin property form (pkStream = ...) of setPkStream. */
    public void setPKStream(String pkStream) {
        setPkStream(pkStream);
    }

    public void setPkUid(String pkUid) {
        mPkUid = pkUid;
    }

    public String getPkUid() {
        return mPkUid;
    }

    public void setSelfStream(String selfStream) {
        mSelfStream = selfStream;
    }

    /** Shows the other anchor's avatar and name (from the room info) with a follow button. */
    public void showPkUidFollow(String pkUid) {
        // An empty uid or "0" counts as no other anchor, and the group keeps whatever visibility
        // it had.
        if (mPkFollowGroup == null || TextUtils.isEmpty(pkUid) || "0".equals(pkUid)) {
            return;
        }
        mPkFollowGroup.setVisibility(View.VISIBLE);
        // The views become visible before the reply arrives. If the request fails, the follow icon
        // still shows, and the name and avatar keep their earlier contents.
        setFollowViewsVisible(View.VISIBLE);
        LiveHttpUtil.getLiveInfo(pkUid, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // This drops stale replies. For example, after linking with A and then with B, A's
                // late reply is ignored because mPkUid is now B.
                if (code != 0 || info == null || info.length == 0 || !TextUtils.equals(pkUid, mPkUid)) {
                    return;
                }
                // Only the first info entry is read.
                LiveBean bean = JSONUtil.parseObject(info[0], LiveBean.class);
                if (bean == null) {
                    return;
                }
                if (mPkFollowName != null) {
                    mPkFollowName.setText(bean.getUserNiceName());
                }
                if (mPkFollowAvatar != null) {
                    ImgLoader.displayAvatar(mContext, bean.getAvatar(), mPkFollowAvatar);
                }
            }
        });
    }

    public void hidePkUidFollow() {
        if (mPkFollowGroup != null) {
            mPkFollowGroup.setVisibility(View.GONE);
        }
        setFollowViewsVisible(View.GONE);
    }

    private void setFollowViewsVisible(int visibility) {
        for (View v : new View[]{mPkFollowAvatar, mPkFollowName, mPkFollowIcon}) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no other anchor recorded, every tap is ignored.
        if (TextUtils.isEmpty(mPkUid)) {
            return;
        }
        // The follow icon sends a follow request. The avatar and name enter the other anchor's
        // room, but only for an audience member inside LiveAudienceActivityV2.
        if (v == mPkFollowIcon) {
            CommonHttpUtil.setAttention(mPkUid, new CommonCallback<Integer>() {
                @Override
                public void callback(Integer isAttention) {
                    // The icon hides only when the result is exactly 1; any other result, or null,
                    // leaves it showing.
                    if (isAttention != null && isAttention == 1 && mPkFollowIcon != null) {
                        mPkFollowIcon.setVisibility(View.GONE);
                    }
                }
            });
        } else if (!mIsAnchor && mContext instanceof LiveAudienceActivityV2) {
            ((LiveAudienceActivityV2) mContext).enterPkAnchorRoom();
        }
    }

    /**
     * Runs the full close path, then also forgets the own stream.
     */
    public void clearData() {
        onLinkMicAnchorClose();
        mSelfStream = null;
    }
}
