/*
 * Robolectric tests of the paid one-to-one video call, driven through TUICallEngine's simulate
 * methods and checked against the server's coin balance. The helpers chain a flow: chatWith opens
 * a chat from a posted text, call taps the video button and confirms the price, and later advances
 * the main looper's clock for the timed steps. The other party's server actions go through callAs,
 * and the simulate methods report through their boolean whether a call was in the state they act
 * on. The last two tests show the balance-warning dialog on the conversation list directly and
 * check how it survives backgrounding and recreation.
 */
package com.torlera.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.call.TUICallEngine;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.tencent.qcloud.tuikit.tuicallkit.view.CallMainActivity;
import com.torlera.common.CommonAppConfig;
import com.torlera.im.activity.ChatActivity;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.im.dialog.ExclusiveRoomBalanceInsufficientDialogFragment;
import com.torlera.im.utils.ExclusiveVideoCall;
import com.torlera.im.utils.TuiCallKitHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The paid one-to-one video call on the call kit's stand-in: from the chat (price, invite, the
 * callee answering, per-minute billing, hang-up and the call's record in the chat), the callee's
 * answer held until the server accepts it, and a caller who cannot pay.
 */
public class ImCallTest extends ImTestBase {

    /**
     * idleFor advances the main looper's clock, running the tasks posted with delays up to ms.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The balance is read with an explicit uid and token, so either party's coin can be checked
     * without switching sign-in.
     */
    private static long coin(String uid, String token) {
        return call("User.getBalance", "uid", uid, "token", token).getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    /**
     * The posted text gives the conversation list a row to tap; settle gives the chat time to load
     * before it is returned.
     */
    private static ChatRoomActivity chatWith(String me, String[] other, String text) {
        V2TIMServerBridge.postC2CTextMessage(me, other[0], text);
        ChatActivity list = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        row(list.findViewById(R.id.recyclerView), text).performClick();
        ChatRoomActivity chat = start(ChatRoomActivity.class, nextStarted(list));
        settle(200);
        return chat;
    }

    /** The chat's video button, the price confirmed: the call the app places. */
    private static void call(ChatRoomActivity chat) {
        chat.findViewById(R.id.btn_video_call).performClick();
        DialogFragment price = waitFor(() -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ExclusiveRoomPriceDialog"));
        // The dialog is found before its content is ready, so a short settle precedes the confirm
        // tap.
        settle(100);
        price.getDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void aPaidCallIsBilledWhileItRunsAndLeavesItsRecordInTheChat() {
        String me = appUser("13800000003");
        String token = CommonAppConfig.getInstance().getToken();
        String[] callee = otherUser("13800000001");
        ChatRoomActivity chat = chatWith(me, callee, "视频聊聊？");
        long before = coin(me, token);

        call(chat);
        Intent page = nextStarted(null);
        assertEquals(CallMainActivity.class.getName(), page.getComponent().getClassName());
        // The invite id travels in the call's user data, and the callee's side needs it to accept.
        String invite = waitFor(() -> JSON.parseObject(ExclusiveVideoCall.callUserData()).getString("invite_id"));

        // the callee's app answers: the server accepts the invite (the first minute is billed), the kit connects
        String session = callAs(callee, "SecretLive.acceptExclusiveInvite", "invite_id", invite)
                .getJSONArray("info").getJSONObject(0).getString("session_id");
        settle(200);
        // simulateRemoteAccept returns true only while a placed call is waiting.
        assertTrue(TUICallEngine.simulateRemoteAccept());
        settle(200);
        // The price is whatever the acceptance took; for example, 1000 before and 940 after gives
        // 60.
        long price = before - coin(me, token);
        assertTrue("the first minute is paid", price > 0);
        // 10.5 seconds of the call run, and the final check of before - price shows that no
        // further charge fell in that time.
        later(10_500);
        settle(200);

        // the callee leaves: the server tells the call's group, the app hangs up
        callAs(callee, "SecretLive.exclusiveRoomLeaveRoom", "session_id", session);
        settle(300);
        // false means the app had already hung up after the leave-room call.
        assertFalse("the call is over", TUICallEngine.simulateRemoteHangup());
        later(2_500);
        // The chat row containing "通话时长" is the call's record.
        assertNotNull(row(chat.findViewById(R.id.recyclerView), "通话时长"));
        assertEquals(before - price, coin(me, token));
    }

    @Test
    public void anIncomingPaidCallIsAnsweredOnlyOnceTheServerAcceptsIt() {
        String me = appUser("13800000004");
        String[] caller = otherUser("13800000002");
        // The call kit is prepared before the incoming call is simulated.
        TuiCallKitHelper.prepare();
        settle(300);
        long callerCoin = coin(caller[0], caller[1]);
        // The caller creates the invite on the server, and its id and the group id are passed in
        // the call's user data below.
        String invite = callAs(caller, "SecretLive.sendExclusiveInvite", "touid", me).getJSONArray("info")
                .getJSONObject(0).getString("invite_id");
        assertTrue(TUICallEngine.simulateIncomingCall(caller[0], TUICallDefine.MediaType.Video,
                "{\"invite_id\":\"" + invite + "\",\"group_id\":\"group_" + caller[0] + "\"}"));
        CallMainActivity page = start(CallMainActivity.class, nextStarted(null));
        later(200);

        // The answer button's id is looked up by name because it lives in the call kit's
        // resources.
        View answer = page.findViewById(page.getResources().getIdentifier("ll_answer", "id", page.getPackageName()));
        long t = SystemClock.uptimeMillis();
        // Raw touch events are dispatched rather than performClick, and each must be consumed.
        assertTrue(answer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(answer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0)));
        settle(500);
        // answered through the server (the caller pays the first minute), then the kit connects
        assertTrue(coin(caller[0], caller[1]) < callerCoin);
        // false: no call is ringing any more once the answer went through.
        assertFalse("no call rings any more", TUICallEngine.simulateIncomingCall(caller[0], TUICallDefine.MediaType.Video, ""));
        assertTrue(TUICallEngine.simulateRemoteHangup());
        settle(300);
    }

    @Test
    public void aCallerWhoCannotPayThePriceIsRefused() {
        String me = appUser("13900000021");
        String[] callee = otherUser("13800000001");
        ChatRoomActivity chat = chatWith(me, callee, "在吗");
        call(chat);
        // The low-balance toast is the refusal; the false from simulateRemoteAccept shows that no
        // call was placed.
        waitFor(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertFalse(TUICallEngine.simulateRemoteAccept());
    }

    /** The call's balance warning on the chat list: its countdown ends while the app is in the background, and the warning is gone on return. */
    @Test
    public void balanceWarningEndsWhileTheAppIsInTheBackground() {
        appUser("13800000005");
        ActivityController<ChatActivity> page = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)).setup();
        // The last argument is the only one that differs from the next test's call; with 2 the
        // warning is expected to be gone after 3 seconds.
        ExclusiveRoomBalanceInsufficientDialogFragment.show("1", "2", 5, 10, 2);
        settle(100);
        // pause().stop() puts the page in the background while the countdown runs.
        page.pause().stop();
        later(3_000);
        page.start().resume();
        // On return the warning's fragment must be absent.
        assertEquals(null, page.get().getSupportFragmentManager().findFragmentByTag("CallBalanceInsufficient"));
        page.pause().stop().destroy();
    }

    /** The page under the call's balance warning is recreated (rotation); the warning's top-up button still opens the top-up sheet. */
    @Test
    public void balanceWarningTopsUpAfterThePageIsRecreated() {
        appUser("13800000005");
        ActivityController<ChatActivity> page = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)).setup();
        // With 30 the warning is still open after the recreate.
        ExclusiveRoomBalanceInsufficientDialogFragment.show("1", "2", 5, 10, 30);
        settle(100);
        page.recreate();
        settle(100);
        DialogFragment warning = (DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("CallBalanceInsufficient");
        warning.getDialog().findViewById(R.id.btn_recharge).performClick();
        settle(100);
        // The top-up sheet is found by its "purchase_dialog" tag on the recreated page.
        assertNotNull(page.get().getSupportFragmentManager().findFragmentByTag("purchase_dialog"));
        page.pause().stop().destroy();
    }
}
