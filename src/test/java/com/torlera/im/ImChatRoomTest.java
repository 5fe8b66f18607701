/*
 * Robolectric tests of the conversation list and the chat it opens, with messages injected through
 * V2TIMServerBridge and results checked in the chat's list and in the server's coin balance.
 * openChat taps the conversation row showing a given text and builds the started chat, send types
 * into the edit box and taps send, and coin reads the signed-in user's balance. The gift and
 * transfer tests take a panel from the fragment manager by tag and tap its send button, then
 * assert both the card in the chat and the balance change. The mention test reads ImMsgAtActivity
 * after ImServices.mention.
 */
package com.torlera.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.CommonAppConfig;
import com.torlera.im.activity.ChatActivity;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.im.activity.ImMsgAtActivity;
import com.torlera.im.utils.ImMessageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ImServices;

/**
 * The conversation list and the chat it opens: text both ways, the friend check before sending,
 * a gift card, a diamond transfer; and the @-mention list.
 */
public class ImChatRoomTest extends ImTestBase {

    /** The conversation list, tapped on the conversation that shows the text: the chat it opens. */
    private static ChatRoomActivity openChat(String text) {
        ChatActivity list = start(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        row(list.findViewById(R.id.recyclerView), text).performClick();
        Intent chat = nextStarted(list);
        // The tap must start ChatRoomActivity, not some other screen.
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        ChatRoomActivity room = start(ChatRoomActivity.class, chat);
        settle(200);
        return room;
    }

    private static RecyclerView list(ChatRoomActivity chat) {
        return chat.findViewById(R.id.recyclerView);
    }

    private static void send(ChatRoomActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /**
     * The balance is read with the current app token, so it belongs to whoever appUser signed in.
     */
    private static long coin(String uid) {
        return call("User.getBalance", "uid", uid, "token", CommonAppConfig.getInstance().getToken())
                .getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    /**
     * Depth-first search for the first visible view with the id; isShown skips hidden views that
     * share it.
     */
    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void theConversationListOpensTheChatWhereFriendsTalkBothWays() {
        String me = appUser("13800000003");
        String[] friend = otherUser("13800000001");
        V2TIMServerBridge.postC2CTextMessage(me, friend[0], "今晚一起看直播吗");
        ChatRoomActivity chat = openChat("今晚一起看直播吗");
        assertNotNull(row(list(chat), "今晚一起看直播吗"));

        // The sent text must appear at once, and a reply posted afterwards must appear in the same
        // open chat.
        send(chat, "好啊，几点？");
        assertNotNull(row(list(chat), "好啊，几点？"));
        V2TIMServerBridge.postC2CTextMessage(me, friend[0], "八点");
        assertNotNull(row(list(chat), "八点"));
    }

    @Test
    public void aStrangerMustBeAskedToBeFriendsBeforeAMessageGoes() {
        String me = appUser("13900000011");
        String[] stranger = otherUser("13800000002");
        V2TIMServerBridge.postC2CTextMessage(me, stranger[0], "你好");
        ChatRoomActivity chat = openChat("你好");

        send(chat, "在吗");
        // A friend request dialog titled "添加好友" is shown instead of sending the message.
        AlertDialog apply = waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertEquals("添加好友", shadowOf(apply).getTitle().toString());
        settle(200);
        // The message must not appear in the chat.
        assertFalse(contains(list(chat), "在吗"));
    }

    @Test
    public void aGiftSentInTheChatShowsItsCardAndCostsItsPrice() {
        String me = appUser("13800000003");
        String[] friend = otherUser("13800000001");
        V2TIMServerBridge.postC2CTextMessage(me, friend[0], "送我个礼物吧");
        ChatRoomActivity chat = openChat("送我个礼物吧");
        long before = coin(me);

        chat.findViewById(R.id.btn_gift).performClick();
        DialogFragment panel = waitFor(() -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("LiveGiftDialogFragmentV2"));
        // The panel's dialog exists only once it is shown, so the visible send button is searched
        // for in its decor view.
        View send = waitFor(() -> panel.getDialog() == null ? null : find(panel.getDialog().getWindow().getDecorView(), R.id.btn_send));
        settle(300);
        send.performClick();

        assertNotNull(row(list(chat), "[礼物]"));
        // Any decrease counts, because the gift's price is not fixed here.
        assertTrue(coin(me) < before);
    }

    @Test
    public void aTransferInTheChatMovesTheDiamondsAndShowsItsCard() {
        String me = appUser("13800000003");
        String[] friend = otherUser("13800000001");
        V2TIMServerBridge.postC2CTextMessage(me, friend[0], "借我点钻石");
        ChatRoomActivity chat = openChat("借我点钻石");
        long before = coin(me);

        chat.findViewById(R.id.btn_transfer).performClick();
        DialogFragment transfer = waitFor(() -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PrivateTransferSendDialogFragment"));
        settle(100);
        ((EditText) transfer.getDialog().findViewById(R.id.edit_amount)).setText("7");
        transfer.getDialog().findViewById(R.id.btn_send).performClick();

        assertNotNull(row(list(chat), "[转账] 7"));
        // Exactly the amount typed leaves the balance.
        assertEquals(before - 7, coin(me));
    }

    @Test
    public void aTransferWhoseCardFailedIsPaidOnceAndItsCardSentOnTheNextTap() {
        String me = appUser("13800000005");
        String[] friend = otherUser("13800000001");
        V2TIMServerBridge.postC2CTextMessage(me, friend[0], "再借我点");
        ChatRoomActivity chat = openChat("再借我点");
        long before = coin(me);

        chat.findViewById(R.id.btn_transfer).performClick();
        DialogFragment transfer = waitFor(() -> (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("PrivateTransferSendDialogFragment"));
        settle(100);
        ((EditText) transfer.getDialog().findViewById(R.id.edit_amount)).setText("7");
        // The IM client is logged out so that the card message fails after the payment has been
        // made.
        ImMessageUtil.getInstance().logoutImClient();
        transfer.getDialog().findViewById(R.id.btn_send).performClick();
        // A second tap while the first is failing must not pay twice.
        transfer.getDialog().findViewById(R.id.btn_send).performClick();
        waitFor(() -> "赠送消息发送失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // Only one deduction of 7 despite the two taps.
        assertEquals(before - 7, coin(me));

        ImMessageUtil.getInstance().checkAndReconnect();
        // The next tap waits until IM is logged in again.
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ? true : null);
        // This tap sends the pending card without charging again, as the unchanged balance shows.
        transfer.getDialog().findViewById(R.id.btn_send).performClick();
        assertNotNull(row(list(chat), "[转账] 7"));
        assertEquals(before - 7, coin(me));
    }

    @Test
    public void theMentionListShowsWhoMentionedTheUser() {
        String me = appUser("13900000012");
        String[] other = otherUser("13800000004");
        ImServices.mention(other[0], me, "@你 快来看这个");
        ImMsgAtActivity at = start(ImMsgAtActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImMsgAtActivity.class));
        // The mention list uses the common module's recyclerView id, not the im one.
        RecyclerView list = at.findViewById(com.torlera.common.R.id.recyclerView);
        assertNotNull(row(list, "@你 快来看这个"));
    }
}
