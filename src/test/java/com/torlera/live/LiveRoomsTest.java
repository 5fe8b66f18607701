package com.torlera.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.beanv2.LiveBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.live.activityv2.LiveVoiceRoomGiftFlowActivity;
import com.torlera.live.activityv2.LiveVoiceSettingActivity;
import com.torlera.main.presenter.CheckLivePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/**
 * The live rooms' jobs, each as the app runs it, with the server and IM/TRTC stand-ins behind.
 * Seeded: 13800000001 (uid 10001) is live in a video room, 13800000002 (10002) in a voice room.
 */
public class LiveRoomsTest extends AppTestBase {

    static final String VIDEO_ANCHOR = "10001", VOICE_ANCHOR = "10002";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A server call as the signed-in user. */
    static JSONObject mine(String service, String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = CommonAppConfig.getInstance().getUid();
        all[2] = "token";
        all[3] = CommonAppConfig.getInstance().getToken();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(service, all);
    }

    /** Signs the phone's user in on the server only (another party); uid and token. */
    public static String[] other(String phone) {
        call("Login.getCode", "mobile", phone);
        JSONObject info = call("Login.registerLogin", "mobile", phone, "code", standin.server.Store.smsCode(phone))
                .getJSONArray("info").getJSONObject(0);
        return new String[]{info.getString("id"), info.getString("token")};
    }

    /** The stream of the anchor's live room. */
    static String streamOf(String liveUid) {
        return call("Live.getLiveInfo", "liveuid", liveUid).getJSONArray("info").getJSONObject(0).getString("stream");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Activity host() {
        return Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
    }

    /** Whether a text view under the view shows the text. */
    static boolean shows(android.view.View v, String s) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().contains(s);
        if (!(v instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (shows(g.getChildAt(i), s)) return true;
        }
        return false;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---------------------------------------------------------------- voice-room settings, gift flow

    /** Voice-room settings: the owner saves an announcement, and the room answers it. */
    @Test
    public void voiceRoomSettingsSaveTheAnnouncement() {
        signIn("13800000002");
        Activity host = host();
        LiveVoiceSettingActivity.forward(host, VOICE_ANCHOR, streamOf(VOICE_ANCHOR), null, "阿杰的语音房");
        LiveVoiceSettingActivity a = start(LiveVoiceSettingActivity.class, nextStarted(host));
        assertEquals("阿杰的语音房", text(a, R.id.tv_name));
        a.findViewById(R.id.btn_room_announcement).performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_announcement)).setText("今晚八点开唱");
        d.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "今晚八点开唱".equals(mine("Live.getVoiceRoomAnnouncement", "liveuid", VOICE_ANCHOR)
                .getJSONArray("info").getJSONObject(0).getString("announcement")) ? true : null);
    }

    /** Voice-room gift flow: a gift given in the room is a row of the owner's flow, with its total. */
    @Test
    public void giftFlowListsTheRoomsGifts() {
        LiveVoiceRoomGiftFlowActivity a = giftFlowAfterAGift();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿杰", ((TextView) row.findViewById(R.id.tv_member)).getText().toString());
        assertEquals("星星", ((TextView) row.findViewById(R.id.tv_gift_sub)).getText().toString());
        assertTrue(Long.parseLong(text(a, R.id.tv_total)) > 0);
    }

    /** Voice-room gift flow: a switch to the sent tab while the received tab reloads shows the sent tab's total. */
    @Test
    public void giftFlowTabSwitchDuringALoadShowsTheNewTab() {
        LiveVoiceRoomGiftFlowActivity a = giftFlowAfterAGift();
        String sent = mine("Live.getRoomGiftFlow", "liveuid", VOICE_ANCHOR, "flow_type", "1")
                .getJSONArray("info").getJSONObject(0).getJSONObject("summary").getString("total_coin");
        assertTrue(!sent.equals(text(a, R.id.tv_total)));
        a.findViewById(R.id.btn_query).performClick();
        a.findViewById(R.id.tab_send_group).performClick();
        waitFor(() -> sent.equals(text(a, R.id.tv_total)) ? true : null);
    }

    /** A fan gives the voice room a gift; its owner opens the room's gift flow, which lists rows. */
    private LiveVoiceRoomGiftFlowActivity giftFlowAfterAGift() {
        String[] fan = other("13800000004");
        callAs(fan, "Gift.sendGift", "liveuid", VOICE_ANCHOR, "touids", VOICE_ANCHOR, "giftid", "1", "giftcount", "1", "ispack", "0");
        signIn("13800000002");
        Activity host = host();
        LiveVoiceRoomGiftFlowActivity.forward(host, VOICE_ANCHOR, 0, "阿杰的语音房");
        LiveVoiceRoomGiftFlowActivity a = start(LiveVoiceRoomGiftFlowActivity.class, nextStarted(host));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        return a;
    }

    /** Admin list: the anchor sees the admin set in the room and takes the admin role back from the list. */
    @Test
    public void adminListShowsAndRemovesTheRoomsAdmin() {
        signIn("13800000001");
        mine("Live.setAdmin", "liveuid", VIDEO_ANCHOR, "touid", "10003");
        Activity host = host();
        com.torlera.live.activity.LiveAdminListActivity.forward(host, VIDEO_ANCHOR);
        Activity a = start(com.torlera.live.activity.LiveAdminListActivity.class, nextStarted(host));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        assertTrue(text(a, R.id.text).endsWith("(1/5)"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("晴天", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> mine("Live.getAdminList", "liveuid", VIDEO_ANCHOR).getJSONArray("info").getJSONObject(0)
                .getIntValue("nums") == 0 ? true : null);
    }
    // ---------------------------------------------------------------- entering a room as audience

    /** The room check opens the video room for a viewer: the anchor's name shows, and a chat line pushed to the room's IM group lands in the chat. */
    @Test
    public void audienceEntersTheRoomFromTheRoomCheck() {
        signIn("13800000003");
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        LiveBean bean = call("Live.getLiveInfo", "liveuid", VIDEO_ANCHOR).getJSONArray("info").getJSONObject(0).toJavaObject(LiveBean.class);
        new CheckLivePresenter(host).watchLive(bean, "", 0);
        LiveAudienceActivityV2 a = start(LiveAudienceActivityV2.class, nextStarted(host));
        waitFor(() -> "小雨".equals(text(a, R.id.name)) ? true : null);
        V2TIMServerBridge.postGroupCustomMessage("group_" + VIDEO_ANCHOR, "10004",
                "{\"chat\":{\"id\":\"10004\",\"userName\":\"星星\",\"contentChat\":\"主播好\"}}".getBytes(StandardCharsets.UTF_8));
        RecyclerView chat = a.findViewById(R.id.chat_recyclerView);
        waitFor(() -> {
            chat.measure(0, 0);
            chat.layout(0, 0, 1080, 1920);
            return shows(chat, "主播好") ? true : null;
        });
    }
}
