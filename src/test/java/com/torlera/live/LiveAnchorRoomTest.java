package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.live.activityv2.LiveAnchorActivityV2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's side of a room, opened from the setup screen (LiveTestBase.goLive), with the server
 * and IM/TRTC stand-ins behind.
 */
public class LiveAnchorRoomTest extends LiveTestBase {

    @After
    public void endRoom() {
        leave();
    }

    /**
     * Going live from the setup screen, then ending: the server has the room live, kept alive (the keep-alive service on the
     * room's socket address, keep-alive requests), then ended with both stopped, and the end summary shows.
     */
    @Test
    public void anchorGoesLiveAndEndsTheLive() throws InterruptedException {
        LiveAnchorActivityV2 room = goLive(1);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(standin.server.SocketServer.URL, shadowOf(app).getNextStartedService().getStringExtra("KEEP_COMMAND_URL_KEY"));
        waitFor(() -> standin.server.Store.keepAlives(room.getLiveUid()) == 1 ? true : null);
        long first = System.currentTimeMillis();
        room.onBackPressed();
        confirm();
        waitFor(() -> room.findViewById(R.id.end_detail_container) != null ? true : null);
        assertEquals(1005, call("Live.getLiveInfo", "liveuid", room.getLiveUid()).getIntValue("code")); // 直播已结束
        assertEquals(com.torlera.live.service.KeepLiveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Thread.sleep(Math.max(0, first + 5500 - System.currentTimeMillis())); // the next keep-alive was due 5 s after the first
        assertEquals(1, standin.server.Store.keepAlives(room.getLiveUid()));
    }

    /** Ending before the server's answer to the room's opening came: the room it opens then is not left live. */
    @Test
    public void endingBeforeTheRoomIsOpenLeavesNoRoomLive() {
        String uid = signIn(newPhone());
        String token = com.torlera.common.CommonAppConfig.getInstance().getToken();
        JSONObject order = call("auth.faceAuth", "uid", uid, "token", token, "real_name", "测试", "id_card", "11010119900101123X")
                .getJSONObject("info");
        call("auth.authSuccess", "uid", uid, "token", token, "order_no", order.getString("order_no"));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        android.app.Activity ready = org.robolectric.Robolectric.buildActivity(com.torlera.live.activityv2.LiveReadyActivity.class).setup().get();
        pickRoomType(ready, "视频直播");
        ready.findViewById(R.id.ll_live_open).performClick();
        sAnchorRoom = org.robolectric.Robolectric.buildActivity(LiveAnchorActivityV2.class, nextStarted(ready)).create();
        sAnchorRoom.get().endLive(null);
        sAnchorRoom.start().postCreate(null).resume().visible();

        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end ? true : null); // the room's opening answer comes
        assertEquals(1005, call("Live.getLiveInfo", "liveuid", uid).getIntValue("code"));
    }

    /** The viewer enters the anchor's room and the anchor opens the viewer's card; the viewer's nickname. */
    private static String entersAndIsCarded(String[] viewer, LiveAnchorActivityV2 room) {
        callAs(viewer, "Live.enterRoom", "liveuid", room.getLiveUid(), "stream", room.getStream());
        room.showUserDialog(viewer[0]);
        return callAs(viewer, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
    }

    /** The user card's mute and kick: the server mutes, then puts the viewer out (no way back in), and the anchor's chat says so. */
    @Test
    public void anchorMutesAndKicksAViewerFromTheCard() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] viewer = LiveRoomsTest.other(newPhone());
        String name = entersAndIsCarded(viewer, room);
        DialogFragment card = shown(room, "LiveUserDialogFragmentV2");
        card.getDialog().findViewById(R.id.btn_shut_down).performClick();
        confirm();
        waitFor(() -> chatShows(room, name + "被禁言"));
        room.showUserDialog(viewer[0]);
        shown(room, "LiveUserDialogFragmentV2").getDialog().findViewById(R.id.btn_kick_out).performClick();
        confirm();
        waitFor(() -> chatShows(room, name + "被踢出房间"));
        assertEquals(1004, callAs(viewer, "Live.enterRoom", "liveuid", room.getLiveUid(), "stream", room.getStream()).getIntValue("code"));
    }

    /** A tap on a viewer's chat line in the anchor's room opens that viewer's card. */
    @Test
    public void anchorOpensAViewersCardFromTheChat() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] viewer = LiveRoomsTest.other(newPhone());
        String name = LiveRoomEntriesTest.nickname(viewer);
        com.tencent.imsdk.v2.V2TIMServerBridge.postGroupCustomMessage("group_" + room.getLiveUid(), viewer[0], ("{\"chat\":{\"id\":\"" + viewer[0]
                + "\",\"userName\":\"" + name + "\",\"contentChat\":\"主播好\"}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        waitFor(() -> chatShows(room, "主播好"));
        RecyclerView chat = room.findViewById(R.id.chat_recyclerView);
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (LiveRoomsTest.shows(chat.getChildAt(i), "主播好")) chat.getChildAt(i).performClick();
        }
        android.app.Dialog card = shown(room, "LiveUserDialogFragmentV2").getDialog();
        waitFor(() -> name.contentEquals(((android.widget.TextView) card.findViewById(R.id.name)).getText()) ? true : null);
    }

    /** Admin: the card's settings menu makes the viewer an admin: the server has the admin, the anchor's chat says so. */
    @Test
    public void anchorMakesAViewerAdminFromTheCard() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] viewer = LiveRoomsTest.other(newPhone());
        String name = entersAndIsCarded(viewer, room);
        android.app.Dialog card = shown(room, "LiveUserDialogFragmentV2").getDialog();
        waitFor(() -> name.contentEquals(((android.widget.TextView) card.findViewById(R.id.name)).getText()) ? true : null); // the server's user data came
        card.findViewById(R.id.btn_setting).performClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<CharSequence> items = java.util.Arrays.asList(shadowOf(menu).getItems());
        shadowOf(menu).clickOnItem(items.indexOf(room.getString(R.string.live_setting_admin)));
        waitFor(() -> chatShows(room, name + " 被设为管理员"));
        assertEquals(viewer[0], call("Live.getAdminList", "uid", room.getLiveUid(), "token", com.torlera.common.CommonAppConfig.getInstance().getToken(),
                "liveuid", room.getLiveUid()).getJSONArray("info").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("id"));
    }

    /** PK between anchors: the seeded video anchor asks, this anchor accepts in the wait popup; the server runs the PK and the PK bar counts down. */
    @Test
    public void anchorAcceptsAPkRequest() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] other = LiveRoomsTest.other("13800000001");
        callAs(other, "Livepk.setPK", "pkUid", room.getLiveUid());
        PopupWindow ask = waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ask.getContentView().findViewById(R.id.btn_accept).performClick();
        waitFor(() -> room.findViewById(R.id.time) != null && room.findViewById(R.id.time).isShown() ? true : null);
        JSONObject pk = callAs(other, "Livepk.getPkData", "liveuid", room.getLiveUid()).getJSONArray("info").getJSONObject(0).getJSONObject("pkinfo");
        assertEquals("10001", pk.getString("pkUid"));
        assertEquals("10001", room.getPkUid());
        callAs(other, "PK.endPk");
    }

    /** PK between anchors: the asking anchor ends its live before this anchor accepts; the server's check refuses it and the PK button is back. */
    @Test
    public void acceptingAPkOfAnEndedLiveGivesThePkButtonBack() {
        LiveAnchorActivityV2 room = goLive(1);
        String[] other = LiveRoomJobsTest.liveElsewhere();
        callAs(other, "Livepk.setPK", "pkUid", room.getLiveUid());
        PopupWindow ask = waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        callAs(other, "Live.stopRoom");
        ask.getContentView().findViewById(R.id.btn_accept).performClick();
        waitToast("对方已下播");
        assertEquals(android.view.View.VISIBLE, room.findViewById(R.id.btn_pk).getVisibility());
    }

    /** Opens the setup screen as the signed-in user, camera and mic granted. */
    static android.app.Activity ready() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        return org.robolectric.Robolectric.buildActivity(com.torlera.live.activityv2.LiveReadyActivity.class).setup().get();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    /** Going live stays behind teenager mode and the real-name check: neither lets the room open. */
    @Test
    public void goLiveNeedsNoTeenagerModeAndARealName() {
        signIn(newPhone());
        android.app.Activity ready = ready();
        pickRoomType(ready, "视频直播");
        com.torlera.common.CommonAppConfig.getInstance().setTeenagerType(true);
        try {
            ready.findViewById(R.id.ll_live_open).performClick();
            waitToast(ready.getString(R.string.a_137));
        } finally {
            com.torlera.common.CommonAppConfig.getInstance().setTeenagerType(false);
        }
        ready.findViewById(R.id.ll_live_open).performClick();
        waitToast("请实名认证后再开启直播");
        assertEquals(null, shadowOf(ready).getNextStartedActivity());
    }

    /** A room type not bought can't be opened; buying a day of it with diamonds (the server charges 100) opens it. */
    @Test
    public void goLiveInAPaidRoomTypeAfterBuyingIt() {
        String[] me = {signIn("13800000012"), com.torlera.common.CommonAppConfig.getInstance().getToken()};
        long coin = callAs(me, "User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin");
        android.app.Activity ready = ready();
        pickRoomType(ready, "四人视频");
        ready.findViewById(R.id.ll_live_open).performClick();
        waitToast("您没有该房间权限，请购买权限");
        ready.findViewById(R.id.tv_buy3).performClick();
        android.app.Dialog buy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("是否花费100钻石购买一天开播权限？", ((android.widget.TextView) buy.findViewById(R.id.tv_notice)).getText().toString());
        buy.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> LiveRoomsTest.text(ready, R.id.tv_time).isEmpty() ? null : true); // the bought day's end
        assertEquals(coin - 100, callAs(me, "User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin"));
        ShadowToast.reset();
        pickRoomType(ready, "四人视频");
        ready.findViewById(R.id.ll_live_open).performClick();
        waitToast("请实名认证后再开启直播"); // past the purchase, at the next check
    }

    /** The camera/mic permission screen closes with LIVE_PERMISSION_GRANTED once both are held, and not before. */
    @Test
    public void permissionScreenClosesOnceBothAreGranted() {
        org.robolectric.android.controller.ActivityController<com.torlera.live.activityv2.StartLiveNoPermissionActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.torlera.live.activityv2.StartLiveNoPermissionActivity.class).setup();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        screen.pause().resume();
        assertEquals(false, screen.get().isFinishing());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        screen.pause().resume();
        assertEquals(true, screen.get().isFinishing());
        assertEquals(com.torlera.common.Constants.LIVE_PERMISSION_GRANTED, shadowOf(screen.get()).getResultCode());
    }

    /** Taps the panel's button with that name; the button's icon as it showed before the tap. */
    static int tapFunction(LiveAnchorActivityV2 room, String name) {
        room.showFunctionDialog();
        RecyclerView items = shown(room, "LiveFunctionDialogFragmentV2").getDialog().findViewById(R.id.recyclerView);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            android.view.View row = items.findViewHolderForAdapterPosition(i).itemView;
            if (LiveRoomsTest.shows(row, name)) {
                int icon = shadowOf(((android.widget.ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
                row.performClick();
                LiveRoomsTest.idle(); // the panel closes
                return icon;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The anchor's function menu: the flash asks for the back camera first, the camera flips, the flash lights the torch (its icon
     * follows the torch, on and off), and invite opens the invite list. */
    @Test
    public void anchorFunctionMenu() {
        LiveAnchorActivityV2 room = goLive(1);
        tapFunction(room, "闪光灯");
        waitFor(() -> room.getString(R.string.live_open_flash).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        tapFunction(room, "翻转");
        ShadowToast.reset();
        int off = tapFunction(room, "闪光灯");
        int on = tapFunction(room, "闪光灯");
        assertEquals(false, com.tencent.trtc.TRTCCloud.sharedInstance(room).getDeviceManager().isCameraTorchOn());
        org.junit.Assert.assertNotEquals(off, on);
        assertEquals(off, tapFunction(room, "闪光灯"));
        LiveRoomsTest.idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(true, com.tencent.trtc.TRTCCloud.sharedInstance(room).getDeviceManager().isCameraTorchOn());
        tapFunction(room, "邀请");
        shown(room, "LiveInviteFragmentV2");
    }
}
