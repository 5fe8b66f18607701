package com.torlera.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.RouteUtil;
import com.torlera.im.activity.ChatChooseImageActivity;
import com.torlera.im.activity.SupportChatRoomActivity;
import com.torlera.im.utils.BurnImage;
import com.torlera.im.utils.ImMessageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Private chat as the customer-service entry of the Mine tab opens it: messages both ways, red
 * packs claimed and sent, the picture picker, and a burn-after-reading picture.
 */
public class ImChatTest extends ImTestBase {

    /**
     * Moves the main looper's fake clock forward by ms and runs what was posted up to then; no
     * real time passes, so this suits countdowns and delayed toasts, while answers from the server
     * need settle or waitFor.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Each balance check is a fresh server call, reading coin from the first entry of info in the
     * answer's data.
     */
    private static long coin(String uid, String token) {
        return call("User.getBalance", "uid", uid, "token", token).getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    /** The support chat with that user, opened as the Mine tab does for the user the config names. */
    private static SupportChatRoomActivity supportChat(String uid) {
        // The route starts the chat from the Application context, so the intent is taken from the
        // app's started list (nextStarted with null); afterwards fake time and then real time
        // pass, so work posted at creation runs and server answers reach the screen.
        RouteUtil.forwardSupportChat(RuntimeEnvironment.getApplication(), Integer.parseInt(uid));
        SupportChatRoomActivity chat = start(SupportChatRoomActivity.class, nextStarted(null));
        later(600);
        settle(300);
        return chat;
    }

    /** The support chat as the Mine tab's 客服 opens it, in the app started from its launcher. */
    private static SupportChatRoomActivity supportChatFromMine() {
        // The launcher only moves on once the policy is agreed, so setting the flag here skips the
        // dialog and lets it start MainActivity.
        CommonAppConfig.getInstance().setPolicyAgreed(true);
        Activity launcher = Robolectric.buildActivity(com.torlera.jiayuanmiai.LauncherActivity.class).setup().get();
        Activity main = start(com.torlera.main.activity.MainActivity.class, nextStarted(launcher));
        ((android.view.ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        // After child 3 of the tab bar (the Mine tab) is clicked, its service entry starts the
        // support chat from main.
        main.findViewById(R.id.ll_mine_service).performClick();
        SupportChatRoomActivity chat = start(SupportChatRoomActivity.class, nextStarted(main));
        later(600);
        settle(300);
        return chat;
    }

    private static RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.recyclerView);
    }

    /**
     * Dialog fragments are committed asynchronously, so this waits until one with the tag is
     * found; it fails after 10 s, as waitFor does.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void supportChatShowsMessagesBothWaysAndClaimsARedPackOnce() {
        String me = appUser("13900000001");
        String token = CommonAppConfig.getInstance().getToken();
        String[] service = otherUser("13800000030"); // the customer service the app config names
        // The service user sends the red pack through the server first, and that answer, with
        // method set to RedPackMsg, is posted as a custom message, so the card refers to a pack
        // the server holds.
        JSONObject pack = callAs(service, "Im.sendPrivateRedPack", "touid", me, "coin", "10", "title", "恭喜发财")
                .getJSONArray("info").getJSONObject(0);
        pack.put("method", "RedPackMsg");
        customFrom(service, me, pack);
        // A text posted before the chat opens must show up from the chat's history.
        V2TIMServerBridge.postC2CTextMessage(me, service[0], "您好，请问有什么可以帮您？");

        SupportChatRoomActivity chat = supportChatFromMine();
        assertNotNull(row(list(chat), "您好，请问有什么可以帮您？"));
        ((EditText) chat.findViewById(R.id.edit)).setText("我的红包呢");
        // Sending from the edit box must add the outgoing row as well.
        chat.findViewById(R.id.btn_send).performClick();
        assertNotNull(row(list(chat), "我的红包呢"));

        // The balance is read just before the claim, so the +10 check holds whatever coins the new
        // user started with.
        long before = coin(me, token);
        // Tapping the card claims it: the result dialog shows 10, the server balance rises by
        // exactly 10 and the card shows the claimed mark.
        row(list(chat), "恭喜发财").performClick();
        DialogFragment result = dialog(chat, "PrivateRedPackResultDialogFragment");
        // Gives the dialog's posted setup a turn before its amount view is read.
        later(10);
        assertEquals("10", ((TextView) result.getDialog().findViewById(R.id.red_pack_amount)).getText().toString());
        assertEquals(before + 10, coin(me, token));
        assertNotNull(row(list(chat), "（已领取）"));

        // A second tap must not pay again: only a toast is expected, and the balance stays at
        // before + 10.
        row(list(chat), "恭喜发财").performClick();
        later(10); // the started app's toasts go through the toast library, which posts them
        assertEquals("红包已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 10, coin(me, token));
    }

    @Test
    public void aRedPackSentFromTheChatCostsItsAmountAndShowsItsCard() {
        String me = appUser("13800000003");
        String token = CommonAppConfig.getInstance().getToken();
        String[] other = otherUser("13800000004");
        // This chat is opened with an ordinary user rather than the configured service.
        SupportChatRoomActivity chat = supportChat(other[0]);
        long before = coin(me, token);

        // Sending 5 coins through the send dialog must show the card with its message, lower the
        // balance by exactly 5 and close the dialog.
        chat.findViewById(R.id.btn_red_pack).performClick();
        DialogFragment send = dialog(chat, "PrivateRedPackSendDialogFragment");
        // Lets the dialog build its views before they are looked up.
        later(10);
        ((EditText) send.getDialog().findViewById(R.id.edit_amount)).setText("5");
        ((EditText) send.getDialog().findViewById(R.id.edit_message)).setText("给你的");
        send.getDialog().findViewById(R.id.btn_send).performClick();

        assertNotNull(row(list(chat), "给你的"));
        assertEquals(before - 5, coin(me, token));
        assertFalse(send.isAdded());
    }

    @Test
    public void aRedPackWhoseCardFailedIsPaidOnceAndItsCardSentOnTheNextTap() {
        String me = appUser("13800000006");
        String token = CommonAppConfig.getInstance().getToken();
        String[] other = otherUser("13800000004");
        SupportChatRoomActivity chat = supportChat(other[0]);
        long before = coin(me, token);

        chat.findViewById(R.id.btn_red_pack).performClick();
        DialogFragment send = dialog(chat, "PrivateRedPackSendDialogFragment");
        later(10);
        ((EditText) send.getDialog().findViewById(R.id.edit_amount)).setText("5");
        ((EditText) send.getDialog().findViewById(R.id.edit_message)).setText("再给你的");
        // With IM logged out, the server takes the coins but the card cannot go out; the second
        // tap straight after checks that a repeat does not charge again.
        ImMessageUtil.getInstance().logoutImClient();
        send.getDialog().findViewById(R.id.btn_send).performClick();
        send.getDialog().findViewById(R.id.btn_send).performClick();
        // The failure toast comes back asynchronously, so it is waited for instead of asserted at
        // once.
        waitFor(() -> "红包消息发送失败".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(before - 5, coin(me, token));

        // Once IM reports logged in again, the next tap sends the card, and the balance still
        // shows a single 5-coin charge.
        ImMessageUtil.getInstance().checkAndReconnect();
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ? true : null);
        send.getDialog().findViewById(R.id.btn_send).performClick();
        assertNotNull(row(list(chat), "再给你的"));
        assertEquals(before - 5, coin(me, token));
    }

    @Test
    public void thePickerReturnsTheChosenPictureToTheChat() throws Exception {
        String me = appUser("13900000003");
        String[] other = otherUser("13800000004");
        File picture = picture("pick.png");
        // The picker reads pictures through the media store, so the fake provider gets one row: id
        // 7, the file's path and a modified time of 1000.
        MediaProvider.sImages = new MatrixCursor(new String[]{"_id", "_data", "date_modified"});
        MediaProvider.sImages.addRow(new Object[]{7L, picture.getAbsolutePath(), 1000L});
        // Registering under MediaStore.AUTHORITY routes the picker's queries to the fake provider.
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        SupportChatRoomActivity chat = supportChat(other[0]);

        chat.findViewById(R.id.btn_image).performClick();
        // The intent is kept so the picker's result can later be delivered back against this
        // request.
        Intent pick = nextStarted(chat);
        assertEquals(ChatChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        ChatChooseImageActivity picker = start(ChatChooseImageActivity.class, pick);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid gets its adapter only after loading; measuring and laying it out at 1080 by
        // 1920 then creates the child views, so the first cell can be clicked.
        waitFor(() -> grid.getAdapter() != null ? true : null);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_send).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The picker returns the chosen file under selectedImagePath.
        assertEquals(picture.getAbsolutePath(), result.getStringExtra("selectedImagePath"));

        // Handing that result to the chat must send an image message whose path is the chosen
        // file, read back as the conversation's newest message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, result);
        V2TIMMessage sent = waitFor(() -> lastMessage(other[0]));
        assertEquals(picture.getAbsolutePath(), sent.getImageElem().getPath());
    }

    @Test
    public void aBurnAfterReadingPictureShowsForFiveSecondsThenIsGone() throws Exception {
        String[] other = otherUser("13800000001");
        String me = signIn("13900000004");
        // the other user's app sends the picture while this app is signed out of IM
        File picture = picture("burn.png");
        // To put the picture in this user's history, the SDK logs in as the other user, sends an
        // image carrying BurnImage.encode(false) as cloud custom data, and logs out; init then
        // logs the app's own user back in.
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, null);
        V2TIMManager.getInstance().login(other[0], "sig", null);
        // Each later(10) between SDK steps lets the callbacks they post run before the next step.
        later(10);
        V2TIMMessage image = V2TIMManager.getMessageManager().createImageMessage(picture.getAbsolutePath());
        image.setCloudCustomData(BurnImage.encode(false));
        V2TIMManager.getMessageManager().sendMessage(image, me, null, 0, false, null, null);
        later(10);
        V2TIMManager.getInstance().logout(null);
        later(10);
        ImMessageUtil.getInstance().init();
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED ? true : null);

        SupportChatRoomActivity chat = supportChat(other[0]);
        // Tapping the placeholder row opens the burn dialog.
        row(list(chat), "点击查看").performClick();
        DialogFragment burn = dialog(chat, "ChatBurnImageDialog");
        // Waits until the count view is visible (0 is View.VISIBLE) and shows 5, where the
        // countdown starts.
        waitFor(() -> burn.getDialog() != null && burn.getDialog().findViewById(R.id.count).getVisibility() == 0
                && ((TextView) burn.getDialog().findViewById(R.id.count)).getText().toString().contains("5") ? true : null);
        // 5.5 s of fake time takes the countdown past zero: the dialog must be gone, the row must
        // show the burned label, the newest message must be a custom one whose method is
        // METHOD_VIEWED, and the file on disk must remain.
        later(5500);
        assertFalse(burn.isAdded());
        assertNotNull(row(list(chat), "已焚毁"));
        assertEquals(BurnImage.METHOD_VIEWED, JSONObject.parseObject(new String(lastMessage(other[0]).getCustomElem().getData()))
                .getString("method"));
        assertTrue(picture.exists());
    }

    /** The newest message of the chat with that user, or null. */
    private static V2TIMMessage lastMessage(String uid) {
        // Single-element arrays let the anonymous callback hand back results; done is also set on
        // error, so a failed query returns null at once instead of waiting out the 10 s.
        V2TIMMessage[] last = {null};
        boolean[] done = {false};
        // Asks for one message, counting from the newest because no starting message is given.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(uid, 1, null,
                new com.tencent.imsdk.v2.V2TIMValueCallback<java.util.List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(java.util.List<V2TIMMessage> messages) {
                        // An empty history gives null.
                        last[0] = messages.isEmpty() ? null : messages.get(0);
                        done[0] = true;
                    }

                    @Override
                    public void onError(int code, String desc) {
                        done[0] = true;
                    }
                });
        waitFor(() -> done[0] ? true : null);
        return last[0];
    }

    /** The device's media store, holding the pictures a test puts there. */
    public static class MediaProvider extends android.content.ContentProvider {
        /**
         * Static, so a test can fill it before the provider is built.
         */
        static MatrixCursor sImages;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same cursor, whatever the uri, projection, selection or sort order.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            return sImages;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
