/*
 * Builds explicit intents to the app's activities and starts them. Every route goes through
 * intent(), which adds FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity, so calls
 * made with the application context still start. forwardLauncher and forwardLoginInvalid take the
 * application context themselves and also clear the task. Several routes only delegate:
 * forwardUserHome goes to forwardUserCenter, forwardMyCoin to forwardBuyDiamond, and the two guest
 * lists to forwardGuestList.
 */
package com.torlera.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.torlera.common.CommonAppContext;
import com.torlera.common.R;
import com.torlera.common.bean.UserBean;

/**
 * Opens the app's screens. Screens of other modules are named by class name, so this compiles
 * without them; each method puts the extras its screen reads.
 */
public class RouteUtil {

    public static final String LAUNCHER = "com.torlera.jiayuanmiai.LauncherActivity";
    public static final String LOGIN_INVALID = "com.torlera.main.activity.LoginInvalidActivity";
    public static final String MAIN = "com.torlera.main.activity.MainActivity";
    public static final String LOGIN = "com.torlera.commonx.activity.LoginActivity";
    /**
     * A prefix joined with a simple class name; for example, COMMONX + "GuardActivity" gives
     * com.torlera.commonx.activity.GuardActivity.
     */
    private static final String COMMONX = "com.torlera.commonx.activity.";

    /**
     * setClassName with a context resolves className inside that context's package, so every
     * target must live in this app.
     */
    private static Intent intent(Context context, String className) {
        Intent intent = new Intent().setClassName(context, className);
        // Starting an activity from a non-Activity context without NEW_TASK throws an
        // AndroidRuntimeException. From an Activity, the new screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void forward(Context context, String className) {
        context.startActivity(intent(context, className));
    }

    /**
     * The start screen, in a new task: it leads to login or to the main screen.
     */
    public static void forwardLauncher() {
        // This is the application context, so intent() adds NEW_TASK here. CLEAR_TASK together
        // with it finishes every activity already in that task, leaving only the launcher.
        Context context = CommonAppContext.getInstance();
        context.startActivity(intent(context, LAUNCHER).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The server no longer accepts the login: the login-invalid screen, which signs out, replaces
     * the task.
     */
    public static void forwardLoginInvalid(String tip) {
        Context context = CommonAppContext.getInstance();
        // The caller's text goes under the key tip, and CLEAR_TASK drops the screens behind it, so
        // back cannot return to them.
        context.startActivity(intent(context, LOGIN_INVALID).putExtra("tip", tip)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void forwardUserCenter(Context context, String uid) {
        // VIEW_UID carries the id of the user whose page opens; forwardGuard, forwardCp and
        // forwardGuestIncomeRecord use the same key.
        context.startActivity(intent(context, COMMONX + "UserCenterActivity").putExtra("VIEW_UID", uid));
    }

    public static void forwardUserHome(Context context, String uid) {
        forwardUserCenter(context, uid);
    }

    /**
     * From a live room: the same user page; the room stays as it is.
     */
    public static void forwardUserHome(Context context, String uid, boolean fromLiveRoom, String liveUid) {
        forwardUserCenter(context, uid);
    }

    public static void forwardFriend(Context context, String className, int index) {
        context.startActivity(intent(context, className).putExtra("index", index));
    }

    public static void forwardVisitor(Context context) {
        // This opens the relation screen with KEY_IS_VISITOR set to true.
        context.startActivity(intent(context, COMMONX + "UserRelationActivity").putExtra("KEY_IS_VISITOR", true));
    }

    public static void forwardGuard(Context context, String uid) {
        context.startActivity(intent(context, COMMONX + "GuardActivity").putExtra("VIEW_UID", uid));
    }

    public static void forwardGuardFromMine(Context context, String uid) {
        // This is the same as forwardGuard plus a boolean fromMine that is always true.
        context.startActivity(intent(context, COMMONX + "GuardActivity").putExtra("VIEW_UID", uid)
                .putExtra("fromMine", true));
    }

    public static void forwardCp(Context context, String uid) {
        context.startActivity(intent(context, COMMONX + "CpActivity").putExtra("VIEW_UID", uid));
    }

    public static void forwardCp(Context context, String userUid, String userAvatar, String userGarlandUrl,
                                 String cpUid, String cpAvatar, String cpGarlandUrl, String giftName,
                                 String giftIcon, String cpDay, String cpLevel, String cpExplain) {
        // Delegates with from set to null, so the fromMine extra ends up false.
        forwardCp(context, userUid, userAvatar, userGarlandUrl, cpUid, cpAvatar, cpGarlandUrl, giftName,
                giftIcon, cpDay, cpLevel, cpExplain, null);
    }

    /**
     * @param from "fromMine" when opened from the user's own page
     */
    public static void forwardCp(Context context, String userUid, String userAvatar, String userGarlandUrl,
                                 String cpUid, String cpAvatar, String cpGarlandUrl, String giftName,
                                 String giftIcon, String cpDay, String cpLevel, String cpExplain, String from) {
        context.startActivity(intent(context, COMMONX + "CpActivity")
                .putExtra("userUid", userUid).putExtra("userAvatar", userAvatar)
                .putExtra("userGarlandUrl", userGarlandUrl).putExtra("cpUid", cpUid)
                .putExtra("cpAvatar", cpAvatar).putExtra("cpGarlandUrl", cpGarlandUrl)
                .putExtra("giftName", giftName).putExtra("giftIcon", giftIcon).putExtra("cpDay", cpDay)
                .putExtra("cpLevel", cpLevel).putExtra("cp_explain", cpExplain)
                .putExtra("fromMine", "fromMine".equals(from)));
    }

    /**
     * The coin top-up screen; nothing happens without a context.
     */
    public static void forwardBuyDiamond(Context context) {
        if (context != null) {
            // KEY_PURCHASE selects the purchase mode. forwardExchangeDiamond passes KEY_EXCHANGE
            // under the same key to a different activity.
            context.startActivity(intent(context, COMMONX + "DiamondActivity")
                    .putExtra("DiamondPurchaseKey", "KEY_PURCHASE"));
        }
    }

    public static void forwardMyCoin(Context context) {
        forwardBuyDiamond(context);
    }

    public static void forwardExchangeDiamond(Context context) {
        // Unlike forwardBuyDiamond, there is no null check here, so a null context throws.
        context.startActivity(intent(context, COMMONX + "DiamondNewActivity")
                .putExtra("DiamondPurchaseKey", "KEY_EXCHANGE"));
    }

    public static void forwardWithdraw(Context context) {
        forward(context, COMMONX + "WithdrawNewActivity");
    }

    /**
     * @param type KEY_INCOME_DETAIL, KEY_TOPUP_DETAIL or KEY_WITHDRAW_DETAIL
     */
    public static void forwardBillDetail(Context context, String type) {
        context.startActivity(intent(context, COMMONX + "BillDetailNewActivity").putExtra("KEY_TYPE", type));
    }

    /**
     * The guests whose income is shared with the user, under the given title.
     */
    public static void forwardGuestNewList(Context context, String title) {
        // The string resource id itself, an int and not its text, goes in as RELATION_TYPE_KEY.
        // The two guest lists differ only by which id they pass.
        forwardGuestList(context, R.string.my_guest, title);
    }

    /**
     * The people the user invited, under the given title.
     */
    public static void forwardGuestPeopleNewList(Context context, String title) {
        forwardGuestList(context, R.string.my_guest_people, title);
    }

    private static void forwardGuestList(Context context, int type, String title) {
        context.startActivity(intent(context, COMMONX + "UserListNewActivityV2")
                .putExtra("RELATION_TYPE_KEY", type).putExtra("TITLE", title));
    }

    public static void forwardGuestIncomeRecord(Context context, String uid) {
        context.startActivity(intent(context, COMMONX + "MyGuestRecordActivity").putExtra("VIEW_UID", uid));
    }

    public static void forwardLiveDetail(Context context, String uid, String userName) {
        context.startActivity(intent(context, COMMONX + "TLiveDetailActivity")
                .putExtra("searchUserUid", uid).putExtra("searchUserName", userName));
    }

    public static void forwardLiveIncomeDetail(Context context, String showId, String uid) {
        context.startActivity(intent(context, COMMONX + "TLiveIncomeDetailActivity")
                .putExtra("searchShowId", showId).putExtra("searchUserUid", uid));
    }

    /**
     * @param type 1 or 2, the two approval lists of a team
     */
    public static void forwardTeamApproval(Context context, String teamId, int type) {
        // Family_TEAM_ID carries the team, and TEAM_APPROVAL_KEY carries which of the two lists to
        // open.
        context.startActivity(intent(context, COMMONX + "TeamMemberApprovalActivity")
                .putExtra("Family_TEAM_ID", teamId).putExtra("TEAM_APPROVAL_KEY", type));
    }

    /**
     * The private chat with customer service, user uid.
     */
    public static void forwardSupportChat(Context context, int uid) {
        // A UserBean with only the id and a fixed display name is built for the chat screen.
        // putExtra accepts it only because UserBean is Parcelable or Serializable.
        UserBean userBean = new UserBean();
        userBean.setId(String.valueOf(uid));
        userBean.setUserNiceName("客服");
        // follow is always true and imFromHome is always false on this route.
        context.startActivity(intent(context, "com.torlera.im.activity.SupportChatRoomActivity")
                .putExtra("userBean", userBean).putExtra("follow", true).putExtra("imFromHome", false));
    }

    /**
     * A multi-seat room, as the audience.
     */
    public static void forwardMultiRoom(Context context, Parcelable liveBean, String key, int position) {
        // The room bean travels as a Parcelable, liveKey and livePosition pass through from the
        // caller, and isChatRoom is always true here.
        context.startActivity(intent(context, "com.torlera.livex.activity.MultiRoomAudienceActivity")
                .putExtra("liveBean", liveBean).putExtra("liveKey", key).putExtra("livePosition", position)
                .putExtra("isChatRoom", true));
    }
}
