package com.torlera.live;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.activityv2.LiveAnchorActivityV2;
import com.torlera.live.activityv2.LiveReadyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rooms as the anchor opens them: a new user, real-name verified on the server (as the face check
 * does), goes live from the app's own setup screen (LiveReadyActivity: room type, permission,
 * real-name, camera and mic) into LiveAnchorActivityV2.
 */
public abstract class LiveTestBase extends AppTestBase {

    /** The anchor room opened last (end it with {@link #leave}). */
    public static ActivityController<LiveAnchorActivityV2> sAnchorRoom;

    /** A phone no earlier sign-in used. */
    public static String newPhone() {
        return "136" + (10000000 + (System.nanoTime() / 1000) % 89999999);
    }

    /**
     * Signs a new user in, verifies the real name on the server, and goes live in a room of the
     * type from the setup screen (1 video and 3 voice are free; 4 nine-video and 5 K-song are
     * bought first); returns the anchor room once its push runs and the server has it live.
     */
    public static LiveAnchorActivityV2 goLive(int roomType) {
        String uid = signIn(newPhone());
        String token = CommonAppConfig.getInstance().getToken();
        JSONObject order = call("auth.faceAuth", "uid", uid, "token", token, "real_name", "测试", "id_card", "11010119900101123X")
                .getJSONObject("info");
        call("auth.authSuccess", "uid", uid, "token", token, "order_no", order.getString("order_no"));
        if (roomType == 4 || roomType == 5) { // a paid type: 300 diamonds topped up (a paid order), a day of it bought
            standin.server.Store.markPaid(call("UserCoin.toBuyCoin", "uid", uid, "token", token, "rule_id", "2", "pay_type", "wx")
                    .getJSONObject("info").getString("order_no"));
            call("Live.getBuyLivePermission", "uid", uid, "token", token, "room_type", String.valueOf(roomType), "duration_code", "day");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity ready = Robolectric.buildActivity(LiveReadyActivity.class).setup().get();
        if (roomType == 3 || roomType == 5) {
            ready.findViewById(R.id.tv_type2).performClick();
        }
        pickRoomType(ready, roomType == 1 ? "视频直播" : roomType == 3 ? "语音房" : roomType == 4 ? "九人视频" : roomType == 5 ? "K歌房" : "");
        ready.findViewById(R.id.ll_live_open).performClick();
        return enterAnchorRoom(ready);
    }

    /** Taps the setup screen's room type of that name, once the server's list shows it. */
    public static void pickRoomType(Activity ready, String name) {
        RecyclerView types = ready.findViewById(R.id.room_type_list);
        waitFor(() -> {
            types.measure(0, 0);
            types.layout(0, 0, 1080, 1920);
            for (int i = 0; i < types.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder vh = types.findViewHolderForAdapterPosition(i);
                if (vh != null && LiveRoomsTest.shows(vh.itemView, name)) {
                    vh.itemView.performClick();
                    return true;
                }
            }
            return null;
        });
    }

    private static LiveAnchorActivityV2 enterAnchorRoom(Activity ready) {
        sAnchorRoom = Robolectric.buildActivity(LiveAnchorActivityV2.class, nextStarted(ready)).setup();
        LiveAnchorActivityV2 room = sAnchorRoom.get();
        return waitFor(() -> room.isLive() && call("Live.getLiveInfo", "liveuid", room.getLiveUid()).getJSONArray("info")
                .getJSONObject(0).getIntValue("islive") == 1 ? room : null);
    }

    /** The audience room opened last (closed by {@link #leave}). */
    public static ActivityController<com.torlera.live.activityv2.LiveAudienceActivityV2> sRoom;

    /** The signed-in user enters the anchor's room through the room check, as the home list does; returns the room once its enter answer came. */
    public static com.torlera.live.activityv2.LiveAudienceActivityV2 enter(String liveUid) {
        sRoom = Robolectric.buildActivity(com.torlera.live.activityv2.LiveAudienceActivityV2.class, roomCheck(liveUid)).setup();
        com.torlera.live.activityv2.LiveAudienceActivityV2 room = sRoom.get();
        waitFor(() -> room.getSocketClient());
        return room;
    }

    /** The multi-person room opened last (closed by {@link #leave}). */
    public static ActivityController<com.torlera.livex.activity.MultiRoomAudienceActivity> sMultiRoom;

    /** The signed-in user enters a multi-person room (any type but 1 and 99) through the room check, as the home list does. */
    public static com.torlera.livex.activity.MultiRoomAudienceActivity enterMultiRoom(String liveUid) {
        sMultiRoom = Robolectric.buildActivity(com.torlera.livex.activity.MultiRoomAudienceActivity.class, roomCheck(liveUid)).setup();
        return sMultiRoom.get();
    }

    /** The room check of the anchor's room, as the home list runs it; the room start it makes. */
    private static android.content.Intent roomCheck(String liveUid) {
        com.torlera.common.beanv2.LiveBean bean = call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0)
                .toJavaObject(com.torlera.common.beanv2.LiveBean.class);
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        laterTap();
        new com.torlera.main.presenter.CheckLivePresenter(host).watchLive(bean);
        return nextStarted(host);
    }

    /** The next tap comes later than the test's previous one (the room check's debounce lasts a second). */
    public static void laterTap() {
        try {
            java.lang.reflect.Field keys = com.torlera.live.utils.ClickUtil.class.getDeclaredField("callMap");
            keys.setAccessible(true);
            ((java.util.Map<?, ?>) keys.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes the rooms' activities (an anchor room's server room ends as on leaving). */
    public static void leave() {
        if (sRoom != null) {
            sRoom.pause().stop().destroy();
            sRoom = null;
        }
        if (sAnchorRoom != null) {
            sAnchorRoom.pause().stop().destroy();
            sAnchorRoom = null;
        }
        if (sMultiRoom != null) {
            sMultiRoom.pause().stop().destroy();
            sMultiRoom = null;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment the room shows under the tag. */
    public static DialogFragment shown(androidx.fragment.app.FragmentActivity room, String tag) {
        return waitFor(() -> showing(room, tag));
    }

    /** The room's dialog under tag when it is showing now, else null (no wait). */
    public static DialogFragment showing(androidx.fragment.app.FragmentActivity room, String tag) {
        Fragment x = room.getSupportFragmentManager().findFragmentByTag(tag);
        return x instanceof DialogFragment && ((DialogFragment) x).getDialog() != null ? (DialogFragment) x : null;
    }

    /**
     * A broadcast of the room's chat server ({"_method_": ...} fields), handed to SocketClient's handler as
     * the room socket hands it over (luckWin, jackpot*, SendBarrage are read only off that socket).
     */
    public static void socketPush(com.torlera.live.activityv2.LiveActivityV2 room, String fields) {
        new com.torlera.live.socket.SocketClient.SocketHandler(room)
                .obtainMessage(1, "{\"retcode\":\"000000\",\"retmsg\":\"OK\",\"msg\":[{" + fields + "}]}").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Whether the room's chat shows the text. */
    public static Boolean chatShows(android.app.Activity room, String text) {
        RecyclerView chat = room.findViewById(R.id.chat_recyclerView);
        chat.measure(0, 0);
        chat.layout(0, 0, 1080, 1920);
        return LiveRoomsTest.shows(chat, text) ? true : null;
    }
}
