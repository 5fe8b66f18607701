/*
 * Runs the live-room chat list. Messages arrive through insertItem or insertList, and each
 * message's type picks one of three holder layouts. Every insert scrolls the list to the newest
 * entry. Single inserts keep at most 30 entries by dropping the oldest. Exclusive-room mode and
 * wearing info are held on the adapter and read during binding, so changing them rebinds every
 * row. Clicks reach the listener through the bean that the normal chat holder stores as its row's
 * tag.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.BadgeBubbleBean;
import com.torlera.common.bean.LevelBean;
import com.torlera.common.bean.WearingInfoBean;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.interfaces.OnItemClickListener;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.views.AvatarView;
import com.torlera.live.R;
import com.torlera.live.bean.LiveChatBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * @Description 直播间聊天列表
 */
public class LiveChatAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Backing list in display order, oldest first. Index size-1 is always the newest message and
     * is the target of every scroll to the bottom.
     */
    private List<LiveChatBean> mList;
    private LayoutInflater mInflater;
    private OnItemClickListener<LiveChatBean> mOnItemClickListener;
    /**
     * One instance is shared by every normal chat row. It reads the bean from the row's tag, so it
     * depends on Vh.setData having tagged the view first.
     */
    private View.OnClickListener mOnClickListener;
    /**
     * Second scroll to the last item, posted 50 ms after the direct one. It rechecks the list size
     * and the RecyclerView because either can change before it runs.
     */
    private Runnable mRunnable;
    /**
     * Null until onAttachedToRecyclerView runs. While it is null, every scroll request is skipped.
     */
    private RecyclerView mRecyclerView;
    /**
     * Assigned only by setWearingInfo and read by getBadgeDisplayInfo and getBubbleDisplayInfo.
     */
    private WearingInfoBean mWearingInfo;
    /**
     * Vh.setData reads this on every bind to choose between the compact single-line body and the
     * full row.
     */
    private boolean mIsExclusiveRoomMode = false; // 是否为专属房模式

    public LiveChatAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    // The tag can only be a LiveChatBean, because Vh.setData is the only place in
                    // this adapter that sets tags.
                    LiveChatBean bean = (LiveChatBean) object;
                    // 类型1为系统消息，不响应点击
                    if (bean.getType() != 1 && mOnItemClickListener != null) {
                        // The position is always passed as 0 whatever the row, so listeners must
                        // identify the message by the bean, not by the index.
                        mOnItemClickListener.onItemClick(bean, 0);
                    }
                }
            }
        };
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mList.size() > 0 && mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(mList.size() - 1);
                }
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener<LiveChatBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used directly as the view type, so onCreateViewHolder receives the
        // same number, such as 1 or 5.
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the system layout and type 5 the red-pack layout. Any other value, including
        // 2, falls back to the full chat row. A type-2 message, for example, builds a Vh whose
        // text setData then tints 0xFFFF5878.
        if (viewType == 1) {
            return new SystemVh(mInflater.inflate(R.layout.item_live_chat_system, parent, false));
        }else if (viewType == 5) {
            return new RedPackVh(mInflater.inflate(R.layout.item_live_chat_red_pack, parent, false));
        }
        return new Vh(mInflater.inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Dispatch is by holder class rather than by view type. Each branch binds the bean at the
        // same position.
        if (vh instanceof SystemVh) {
            ((SystemVh) vh).setData(mList.get(position));
        }else if (vh instanceof Vh) {
            ((Vh) vh).setData(mList.get(position));
        }else if (vh instanceof RedPackVh) {
            ((RedPackVh) vh).setData(mList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Keeps the RecyclerView so that inserts can scroll it. Nothing scrolls before this
        // callback has run.
        mRecyclerView = recyclerView;
    }

    /**
     * 插入一条聊天信息
     */
    public void insertItem(LiveChatBean bean) {
        // A null bean, or a bean whose content is null, is dropped with no notification and no
        // scroll. An empty content string still passes.
        if (!Optional.ofNullable(bean).map(LiveChatBean::getContent).isPresent()) {
            return;
        }

        // 记录CP徽章信息
        Log.d("LiveActivityV2==2", "发送消息 - 使用CP铭牌信息: cpHostName=" + bean.getCpHostName() + ", cpLevel=" + bean.getCpLevel());

        // The index is captured before adding, so it equals the new item's position in the
        // notification.
        int position = mList.size();
        mList.add(bean);
        notifyItemInserted(position);
        // Caps the list at 30 rows. When a 31st message is added, the entry at index 0 is removed,
        // so the size goes 30 → 31 → 30. The insert is notified before the removal, so each
        // notification matches the list state at that moment.
        if (mList.size() > 30) {
            mList.remove(0);
            notifyItemRemoved(0);
        }
        scrollToBottom();
    }

    /**
     * 插入多条聊天信息
     */
    public void insertList(List<LiveChatBean> list) {
        // Null or empty input is ignored, which avoids a zero-length range notification and a
        // needless scroll.
        if (list == null || list.size() == 0) {
            return;
        }
        int position = mList.size();
        // Items are appended in the given order. Only insertItem applies the 30-row trim, so after
        // a bulk load the list can hold more than 30 entries until the next single insert removes
        // one from the head.
        mList.addAll(list);
        notifyItemRangeInserted(position, list.size());
        scrollToBottom();
    }

    /**
     * 将列表滚动到底部
     */
    public void scrollToBottom() {
        // Scrolls at once and again 50 ms later through mRunnable. Does nothing on an empty list
        // or before the adapter is attached.
        if (mList.size() > 0 && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(mList.size() - 1);
            mRecyclerView.postDelayed(mRunnable, 50);
        }
    }

    /**
     * Empties the list in place and refreshes every row. The list stays empty until the next
     * insert.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置用户佩戴信息
     */
    public void setWearingInfo(WearingInfoBean wearingInfo) {
        Log.d("LiveChatAdapter", "setWearingInfo: " + wearingInfo);
        // Triggers a full rebind, because wearing info belongs to the whole adapter rather than to
        // one message.
        this.mWearingInfo = wearingInfo;
        notifyDataSetChanged();
    }

    /**
     * 设置是否为专属房模式
     */
    public void setExclusiveRoomMode(boolean isExclusiveRoomMode) {
        // Rebinds only when the mode actually changes, so repeated calls with the same value do no
        // work.
        if (mIsExclusiveRoomMode != isExclusiveRoomMode) {
            mIsExclusiveRoomMode = isExclusiveRoomMode;
            notifyDataSetChanged(); // 通知适配器数据已更改，重新绑定所有ViewHolder
            Log.d("LiveChatAdapter", "setExclusiveRoomMode: 已设置专属房模式=" + isExclusiveRoomMode);
        }
    }

    /**
     * 获取用户佩戴的徽章信息（根据优先级：守护徽章 > CP徽章）
     */
    private BadgeBubbleBean getBadgeDisplayInfo() {
        // The guardian badge wins when it is present and its isWearingBadge flag is 1. Otherwise
        // the CP badge is checked under the same rule, and failing both the result is null. A
        // guardian badge with flag 0 does not block a worn CP badge.
        if (mWearingInfo == null) {
            return null;
        }

        // 优先级：守护徽章 > CP徽章
        if (mWearingInfo.getGuardianBadge() != null && mWearingInfo.getGuardianBadge().getIsWearingBadge() == 1) {
            return mWearingInfo.getGuardianBadge();
        }
        else if (mWearingInfo.getCpBadge() != null && mWearingInfo.getCpBadge().getIsWearingBadge() == 1) {
            return mWearingInfo.getCpBadge();
        }
        else {
            return null;
        }
    }

    /**
     * 获取用户佩戴的气泡信息（根据优先级：守护气泡 > CP气泡）
     */
    private BadgeBubbleBean getBubbleDisplayInfo() {
        // Same precedence as the badge lookup, but it tests isWearingBubble: a worn guardian
        // bubble first, then a worn CP bubble, else null.
        if (mWearingInfo == null) {
            return null;
        }

        // 优先级：守护气泡 > CP气泡
        if (mWearingInfo.getGuardianBubble() != null && mWearingInfo.getGuardianBubble().getIsWearingBubble() == 1) {
            return mWearingInfo.getGuardianBubble();
        }
        else if (mWearingInfo.getCpBubble() != null && mWearingInfo.getCpBubble().getIsWearingBubble() == 1) {
            return mWearingInfo.getCpBubble();
        }
        else {
            return null;
        }
    }

    /**
     * 根据徽章代码获取图片资源
     */
    private int getBadgeImageResource(String badgeCode, int guardianType) {
        // 没有徽章代码时使用默认守护铭牌
        if (badgeCode == null) {
            // A null code gives guardian nameplate 1, the same result as any unrecognised code in
            // the default branch.
            return R.mipmap.guard_nameplate_1;
        }

        // 根据徽章代码获取本地图片
        switch (badgeCode) {
            case "top_guardian": // 守护徽章
                // guardianType 1 selects nameplate 1, and any other value selects nameplate 2. For
                // example, both 0 and 3 give guard_nameplate_2.
                return guardianType == 1 ? R.mipmap.guard_nameplate_1 : R.mipmap.guard_nameplate_2;
            // Vh.setData builds CP codes as "cp_level" + level + "_badge". Level "3" therefore
            // reaches cp_nameplate_3, while a level such as "4" falls to the default guardian
            // nameplate.
            case "cp_level1_badge": // CP一级徽章
                return R.mipmap.cp_nameplate_1;
            case "cp_level2_badge": // CP二级徽章
                return R.mipmap.cp_nameplate_2;
            case "cp_level3_badge": // CP三级徽章
                return R.mipmap.cp_nameplate_3;
            // guardianType is not consulted for this code, so the value Vh passes for auction
            // nameplates has no effect on the result.
            case "auction_badge": // 拍拍徽章
                return R.mipmap.auction_bubble;
            default:
                return R.mipmap.guard_nameplate_1;
        }
    }

    /**
     * 根据气泡代码获取图片资源
     */
    private int getBubbleImageResource(String bubbleCode) {
        // Null and unrecognised codes both return bg_live_chat_item. Vh.setData compares the
        // result with that resource to decide whether to apply extra padding.
        if (bubbleCode == null) {
            return R.drawable.bg_live_chat_item;
        }

        // 根据气泡代码获取本地图片
        switch (bubbleCode) {
            case "top_bubble":
                return R.drawable.shouhu1;
            case "normal_bubble": // 普通气泡
                return R.drawable.shouhu2;
            case "cp_level1_bubble": // CP一级气泡
                return R.drawable.cp1;
            case "cp_level2_bubble": // CP二级气泡
                return R.drawable.cp2;
            case "cp_level3_bubble": // CP三级气泡
                return R.drawable.cp3;
            default:
                return R.drawable.bg_live_chat_item;
        }
    }

    /**
     * Holds a normal chat row, which has two alternative bodies: a compact exclusive-room line, or
     * a full row with avatar, level, tags, nameplates and a bubble background. setData checks
     * several of the optional views for null before touching them.
     */
    class Vh extends RecyclerView.ViewHolder {

        AvatarView userAvatar;
        TextView mUserName;
        ImageView mLevel;
        View mVip;
        View mManage;
        ImageView mGuard;
        View mLiang;
        TextView mTextView;
        ImageView cpImg;
        ImageView sysIcon;
        ImageView liangImg;
        ImageView imgSex;
        ImageView imgNew;
        View guardianNameplateContainer;
        TextView guardianNameplateText;
        View cpNameplateContainer;
        TextView cpNameplateText;
        View auctionNameplateContainer;
        TextView auctionNameplateText;
        View chatContainer; // 整体聊天容器（用于设置气泡背景）
        View normalChatContainer; // 普通聊天模式容器
        View exclusiveRoomChatContainer; // 专属房聊天模式容器
        TextView exclusiveRoomUserName; // 专属房模式：昵称
        TextView exclusiveRoomText; // 专属房模式：消息内容

        public Vh(View vh) {
            super(vh);
            userAvatar = vh.findViewById(R.id.user_avatar);
            mUserName = vh.findViewById(R.id.user_name);
            mLevel = vh.findViewById(R.id.level);
            mVip = vh.findViewById(R.id.vip);
            mManage = vh.findViewById(R.id.manage);
            mGuard = vh.findViewById(R.id.guard);
            mLiang = vh.findViewById(R.id.liang_group);
            mTextView = vh.findViewById(R.id.text);
            cpImg = vh.findViewById(R.id.cp_img);
            sysIcon = vh.findViewById(R.id.sys_icon);
            liangImg = vh.findViewById(R.id.liang_img);
            imgSex = vh.findViewById(R.id.imgsex);
            imgNew = vh.findViewById(R.id.img_new);
            guardianNameplateContainer = vh.findViewById(R.id.guardian_nameplate_container);
            guardianNameplateText = vh.findViewById(R.id.guardian_nameplate_text);
            cpNameplateContainer = vh.findViewById(R.id.cp_nameplate_container);
            cpNameplateText = vh.findViewById(R.id.cp_nameplate_text);
            auctionNameplateContainer = vh.findViewById(R.id.auction_nameplate_container);
            auctionNameplateText = vh.findViewById(R.id.auction_nameplate_text);
            // Every normal row shares the adapter's click listener. The bean it reports comes from
            // the tag that setData sets.
            vh.setOnClickListener(mOnClickListener);
            chatContainer = vh.findViewById(R.id.chat_container); // 获取整体容器
            normalChatContainer = vh.findViewById(R.id.normal_chat_container);
            exclusiveRoomChatContainer = vh.findViewById(R.id.exclusive_room_chat_container);
            exclusiveRoomUserName = vh.findViewById(R.id.exclusive_room_user_name);
            exclusiveRoomText = vh.findViewById(R.id.exclusive_room_text);
        }

        /**
         * Binds one message into a holder that may be reused from another message. Most branches
         * therefore set visibility in both directions, so earlier state is replaced. In
         * exclusive-room mode the method returns before any full-row view is touched, which leaves
         * those views as the last full bind set them.
         */
        void setData(LiveChatBean bean) {
            // 聊天消息渲染调试信息
            Log.d("LiveChatAdapter", "=== 渲染聊天消息 ===");
            Log.d("LiveChatAdapter", "消息内容: " + bean.getContent());
            Log.d("LiveChatAdapter", "用户名: " + bean.getUserNiceName());
            Log.d("LiveChatAdapter", "守护铭牌信息 - guardianHostName: " + bean.getGuardianHostName() + ", guardianType: " + bean.getGuardianType());
            Log.d("LiveChatAdapter", "CP铭牌信息 - cpHostName: " + bean.getCpHostName() + ", cpLevel: " + bean.getCpLevel());
            Log.d("LiveChatAdapter", "守护类型: " + bean.getGuardianType());
            Log.d("LiveChatAdapter", "CP等级: " + bean.getCpLevel());
            Log.d("LiveChatAdapter", "========================");

            // The tag is set before the mode split, so rows are clickable in both exclusive-room
            // and normal mode.
            itemView.setTag(bean);

            // 根据专属房模式切换不同的UI显示
            if (mIsExclusiveRoomMode) {
                // 专属房模式：显示单行布局（昵称：内容）
                if (normalChatContainer != null) {
                    normalChatContainer.setVisibility(View.GONE);
                }
                if (exclusiveRoomChatContainer != null) {
                    exclusiveRoomChatContainer.setVisibility(View.VISIBLE);
                }

                // 设置专属房模式的昵称和内容
                if (exclusiveRoomUserName != null) {
                    exclusiveRoomUserName.setText(bean.getUserNiceName());
                }
                if (exclusiveRoomText != null) {
                    exclusiveRoomText.setText(bean.getContent());
                }
                return; // 专属房模式下不需要处理其他UI元素
            } else {
                // 普通聊天模式：显示原有布局
                if (normalChatContainer != null) {
                    normalChatContainer.setVisibility(View.VISIBLE);
                }
                if (exclusiveRoomChatContainer != null) {
                    exclusiveRoomChatContainer.setVisibility(View.GONE);
                }
            }

            // One Glide request manager tied to this row's view. It is reused below for the system
            // icon and the liang image.
            RequestManager requestManager = Glide.with(itemView);

            //设置头像
            userAvatar.setData(bean.getAvatar(), bean.getGarland());
            //设置名字
            mUserName.setText(bean.getUserNiceName());
            //设置等级
            LevelBean levelBean = CommonAppConfig.getInstance().getLevel(bean.getLevel());
            // Anchors always get 0xFFFF5878 for their name. Other users get the level's colour, or
            // white when the level is unknown, in which case the level icon is hidden as well.
            if (levelBean != null) {
                mUserName.setTextColor(bean.isAnchor() ? 0xFFFF5878 : levelBean.getColorValue());
                // Visibility is written only when it differs from the current state, which skips
                // redundant view updates on recycled rows.
                if (mLevel.getVisibility() != View.VISIBLE) {
                    mLevel.setVisibility(View.VISIBLE);
                }
                ImgLoader.display(mContext, levelBean.getThumb(), mLevel);
            } else {
                mUserName.setTextColor(bean.isAnchor() ? 0xFFFF5878 : 0xFFffffff);
                if (mLevel.getVisibility() != View.GONE) {
                    mLevel.setVisibility(View.GONE);
                }
            }
            //设置vip
            if (bean.getVipType() != 0) {
                if (mVip.getVisibility() != View.VISIBLE) {
                    mVip.setVisibility(View.VISIBLE);
                }
            } else {
                if (mVip.getVisibility() != View.GONE) {
                    mVip.setVisibility(View.GONE);
                }
            }
            //设置标签
            if (bean.isManager()) {
                if (mManage.getVisibility() != View.VISIBLE) {
                    mManage.setVisibility(View.VISIBLE);
                }
            } else {
                if (mManage.getVisibility() != View.GONE) {
                    mManage.setVisibility(View.GONE);
                }
            }
            //设置守护
            if (bean.getGuardType() != 0) {
                if (mGuard.getVisibility() != View.VISIBLE) {
                    mGuard.setVisibility(View.VISIBLE);
                }
                // guardType 2 picks the second guard icon, and any other non-zero value picks the
                // first.
                mGuard.setImageResource(bean.getGuardType() == 2 ? R.mipmap.icon_live_chat_guard_2 : R.mipmap.icon_live_chat_guard_1);
            } else {
                if (mGuard.getVisibility() != View.GONE) {
                    mGuard.setVisibility(View.GONE);
                }
            }
            //设置靓号
            if (!TextUtils.isEmpty(bean.getLiangName())) {
                if (mLiang.getVisibility() != View.VISIBLE) {
                    mLiang.setVisibility(View.VISIBLE);
                }
            } else {
                if (mLiang.getVisibility() != View.GONE) {
                    mLiang.setVisibility(View.GONE);
                }
            }
            //设置文字
            if (bean.getType() == 2) {
                // The base text colour comes from the message type: type 2 is 0xFFFF5878 and every
                // other type 0xFFf1f1f1. A title colour below may override it.
                mTextView.setTextColor(0xFFFF5878);
            } else {
                mTextView.setTextColor(0xFFf1f1f1);
            }
            String txtColor = bean.getTitleColor();
            if (!TextUtils.isEmpty(txtColor)) {
                // Color.parseColor throws on a string it cannot parse. The failure is only
                // printed, so the base colour set just above stays in place.
                try {
                    int textColor = Color.parseColor(txtColor);
                    mTextView.setTextColor(textColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A non-empty icon URL shows the system icon and loads it. Otherwise the icon is
            // hidden, so a reused row does not keep an old image.
            if (!TextUtils.isEmpty(bean.getIcon())) {
                sysIcon.setVisibility(View.VISIBLE);
                requestManager.load(bean.getIcon()).into(sysIcon);
            } else {
                sysIcon.setVisibility(View.GONE);
            }
            // The liang group's visibility is decided again here from the URL, and this result
            // replaces the name-based check above. For example, a bean with a liang name but no
            // URL ends with the group hidden.
            if (!TextUtils.isEmpty(bean.getLiangUrl())) {
                mLiang.setVisibility(View.VISIBLE);
                requestManager.load(bean.getLiangUrl()).into(liangImg);
            } else {
                mLiang.setVisibility(View.GONE);
            }
            if (imgSex != null) {
                int sex = bean.getSex();
                // Sex 1 shows the male icon and 2 the female icon. Any other value, including 0,
                // hides the icon.
                if (sex == 1) {
                    imgSex.setVisibility(View.VISIBLE);
                    imgSex.setImageResource(R.mipmap.icon_sex_male);
                } else if (sex == 2) {
                    imgSex.setVisibility(View.VISIBLE);
                    imgSex.setImageResource(R.mipmap.icon_sex_female);
                } else {
                    imgSex.setVisibility(View.GONE);
                }
            }
            if (imgNew != null) {
                imgNew.setVisibility(bean.isNewUser() ? View.VISIBLE : View.GONE);
            }

            // 处理守护铭牌显示
            if (guardianNameplateContainer != null && guardianNameplateText != null) {
                // The guardian nameplate is shown only when the host name is non-null and
                // non-empty. Its background is always the guardian variant chosen by guardianType.
                if (bean.getGuardianHostName() != null && !bean.getGuardianHostName().isEmpty()) {
                    guardianNameplateContainer.setVisibility(View.VISIBLE);
                    Log.d("LiveChatAdapter", "显示守护铭牌 - guardianHostName: " + bean.getGuardianHostName() + ", guardianType: " + bean.getGuardianType());

                    // 使用守护铭牌背景资源
                    int badgeImg = getBadgeImageResource("top_guardian", bean.getGuardianType());
                    guardianNameplateContainer.setBackgroundResource(badgeImg);

                    // 设置守护铭牌文字：格式为"主播昵称的守护"
                    String guardianText = bean.getGuardianHostName() + "的守护";
                    // The text is the host name followed by the fixed suffix 的守护. Truncating at
                    // the start keeps that suffix readable when a long host name overflows the
                    // single line.
                    guardianNameplateText.setText(guardianText);
                    Log.d("LiveChatAdapter", "设置守护铭牌文字: " + guardianText);
                    // 设置单行显示，超出部分在开头用省略号
                    guardianNameplateText.setSingleLine(true);
                    guardianNameplateText.setEllipsize(android.text.TextUtils.TruncateAt.START);
                } else {
                    guardianNameplateContainer.setVisibility(View.GONE);
                    Log.d("LiveChatAdapter", "隐藏守护铭牌 - 无守护铭牌信息");
                }
            } else {
                Log.e("LiveChatAdapter", "守护铭牌UI组件为空");
            }

            // 处理CP铭牌显示
            if (cpNameplateContainer != null && cpNameplateText != null) {
                // 检查必要信息是否完整
                if (bean.getCpHostName() != null && !bean.getCpHostName().isEmpty() &&
                    bean.getCpLevel() != null && !bean.getCpLevel().isEmpty()) {
                    // Both the host name and the level must be non-empty. A host name with a
                    // missing level still hides the CP nameplate.
                    cpNameplateContainer.setVisibility(View.VISIBLE);
                    Log.d("LiveChatAdapter", "显示CP铭牌 - cpHostName: " + bean.getCpHostName() + ", cpLevel: " + bean.getCpLevel());

                    // 使用CP铭牌背景资源
                    String cpBadgeCode = "cp_level" + bean.getCpLevel() + "_badge";
                    // The level text is spliced into the code. For example, cpLevel "1" gives
                    // cp_level1_badge, which maps to cp_nameplate_1.
                    int badgeImg = getBadgeImageResource(cpBadgeCode, 0);
                    cpNameplateContainer.setBackgroundResource(badgeImg);

                    // 设置CP铭牌文字：格式为"主播昵称的情侣"
                    String cpText = bean.getCpHostName() + "的情侣";
                    cpNameplateText.setText(cpText);
                    Log.d("LiveChatAdapter", "设置CP铭牌文字: " + cpText);
                    // 设置单行显示，超出部分在开头用省略号
                    cpNameplateText.setSingleLine(true);
                    cpNameplateText.setEllipsize(android.text.TextUtils.TruncateAt.START);

                } else {
                    cpNameplateContainer.setVisibility(View.GONE);
                    Log.d("LiveChatAdapter", "隐藏CP铭牌 - cpHostName: " + bean.getCpHostName() + ", cpLevel: " + bean.getCpLevel() + " (缺少必要信息)");
                }
            } else {
                Log.e("LiveChatAdapter", "CP铭牌UI组件为空");
            }

            // 处理拍拍铭牌显示
            if (auctionNameplateContainer != null && auctionNameplateText != null) {
                // 检查拍拍信息是否完整
                if (bean.getAuctionHostName() != null && !bean.getAuctionHostName().isEmpty()) {
                    // The auction nameplate needs only a non-empty auction host name. Its
                    // background always resolves to the auction image.
                    auctionNameplateContainer.setVisibility(View.VISIBLE);

                    // 使用拍拍铭牌背景资源
                    int auctionBadgeImg = getBadgeImageResource("auction_badge", bean.getGuardianType());
                    auctionNameplateContainer.setBackgroundResource(auctionBadgeImg);

                    // 设置拍拍铭牌文字
                    String auctionText = bean.getAuctionHostName();
                    // Unlike the guardian and CP nameplates, the auction text is the host name
                    // alone, with no suffix.
                    auctionNameplateText.setText(auctionText);
                    Log.d("LiveChatAdapter", "设置拍拍铭牌文字: " + auctionText);
                    // 设置单行显示，超出部分在开头用省略号
                    auctionNameplateText.setSingleLine(true);
                    auctionNameplateText.setEllipsize(android.text.TextUtils.TruncateAt.START);

                } else {
                    auctionNameplateContainer.setVisibility(View.GONE);
                }
            } else {
                Log.e("LiveChatAdapter", "拍拍铭牌UI组件为空");
            }

            // 设置消息内容
            mTextView.setText(bean.getContent());

            // 对于非专属房模式，设置整体聊天容器的气泡背景
            if (chatContainer != null) {
                // 有气泡样式则使用对应气泡，否则使用默认气泡背景
                int finalBubbleRes;
                Log.d("LiveChatAdapter", "setData: 检查专属房模式, mIsExclusiveRoomMode=" + mIsExclusiveRoomMode);
                
                // 如果明确不是专属房模式，直接使用自定义气泡
                if (!mIsExclusiveRoomMode) {
                    // 检查是否有气泡样式信息
                    if (bean.getBubbleStyle() != null && !bean.getBubbleStyle().isEmpty()) {
                        // The style string maps through getBubbleImageResource. For example,
                        // cp_level2_bubble gives cp2, and an unknown style gives the default
                        // background.
                        finalBubbleRes = getBubbleImageResource(bean.getBubbleStyle());
                        Log.d("LiveChatAdapter", "设置气泡背景 - bubbleStyle: " + bean.getBubbleStyle() + ", mIsExclusiveRoomMode=" + mIsExclusiveRoomMode + " (非专属房模式，使用自定义气泡)");
                    } else {
                        // 如果没有气泡样式信息，使用默认气泡背景
                        finalBubbleRes = R.drawable.bg_live_chat_item;
                        Log.d("LiveChatAdapter", "无气泡样式信息，使用默认气泡背景, mIsExclusiveRoomMode=" + mIsExclusiveRoomMode);
                    }
                } else {
                    // 专属房模式强制使用默认气泡背景
                    finalBubbleRes = R.drawable.bg_live_chat_item;
                    Log.d("LiveChatAdapter", "专属房模式，强制使用默认气泡背景, mIsExclusiveRoomMode=" + mIsExclusiveRoomMode);
                }
                
                // The background is set on every normal bind, so a reused row does not keep
                // another message's bubble. Padding of 5dp at the sides and 10dp at the top and
                // bottom is applied only for the default background. With a custom bubble, the
                // container keeps whatever padding it already had.
                chatContainer.setBackgroundResource(finalBubbleRes);

                // 如果使用的是默认气泡背景，可能需要调整padding以确保内容不会太贴近边框
                if (finalBubbleRes == R.drawable.bg_live_chat_item) {
                    // 为默认背景添加适当的padding
                    chatContainer.setPadding(DpUtil.dp2px(5), DpUtil.dp2px(10), DpUtil.dp2px(5), DpUtil.dp2px(10));
                }
            } else {
                Log.w("LiveChatAdapter", "setData: chatContainer为null，无法设置气泡背景, mIsExclusiveRoomMode=" + mIsExclusiveRoomMode);
            }
        }
    }

    /**
     * Holds a type-1 system row, which shows only the message content. This holder sets no click
     * listener, so system rows never reach the adapter's listener.
     */
    class SystemVh extends RecyclerView.ViewHolder {

        TextView mTextView;

        public SystemVh(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            mTextView = (TextView) itemView;
        }

        void setData(LiveChatBean bean) {
            mTextView.setText(bean.getContent());
        }

    }

    /**
     * Holds a type-5 red-pack row. Like the system holder, it uses its layout root as the TextView
     * and has no click handling.
     */
    class RedPackVh extends RecyclerView.ViewHolder {

        TextView mTextView;
        public RedPackVh(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView;
        }

        void setData(LiveChatBean bean) {
            // Shows the sender's name and the content on two lines. A null name or content is
            // concatenated as the text "null".
            mTextView.setText(bean.getUserNiceName() + "\n" + bean.getContent());
        }

    }

}
