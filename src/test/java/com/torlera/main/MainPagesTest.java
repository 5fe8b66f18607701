/*
 * Robolectric tests of MainActivity after a user is signed in with appUser. Each test builds the
 * activity, drives it with tab taps and clicks, and checks either the text shown or the next
 * started intent through nextStarted. The main looper is paused, so idleFor advances its clock for
 * delayed work such as the home list's auto-refresh. waitFor keeps polling its lambda while it
 * returns null and hands back the first non-null value. Server state is set up beforehand with
 * call(...) requests, or with IM messages posted through V2TIMServerBridge. The last test builds a
 * live list adapter on its own to check the click wiring on its holder.
 */
package com.torlera.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppConfig;
import com.torlera.im.ImTestBase;
import com.tencent.imsdk.v2.V2TIMServerBridge;
import com.torlera.commonx.activity.MyWalletNewActivity;
import com.torlera.im.activity.ChatRoomActivity;
import com.torlera.main.activity.CheckExceptionActivity;
import com.torlera.main.activity.LiveVoiceRoomListActivity;
import com.torlera.main.activity.MainActivity;
import com.torlera.main.activity.PropBagActivity;
import com.torlera.main.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The main screen after login: its four pages (home hot list, recommend list, conversations, Mine),
 * the home page's voice rooms, and what the Mine tab opens.
 */
public class MainPagesTest extends ImTestBase {

    /** Taps the tab and lets the page load (the home list starts with a delayed auto-refresh). */
    private static void tab(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(position).performClick();
        // One second of looper time lets the page's delayed load start before the caller inspects
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The home page's hot list, once loaded (on its refresh view's auto-refresh, which runs on the looper's clock). */
    private static RecyclerView hotList(MainActivity main) {
        // Child 0 of the view pager is the home page, and its recyclerView is the hot list.
        RecyclerView hot = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(0)).findViewById(R.id.recyclerView);
        settle(1000);
        // The settle calls frame a two-second advance of the looper clock: that advance fires the
        // refresh view's auto-refresh, and the second settle leaves time for its rows to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle(300);
        return hot;
    }

    @Test
    public void theMainScreenShowsItsPagesAfterLogin() {
        appUser("13900000041");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup pages = main.findViewById(R.id.viewPager);
        RecyclerView hot = hotList(main);
        assertNotNull(row(hot, "小雨"));
        assertNotNull(row(hot, "阿杰"));

        // Tab positions 0 to 3 are home, recommend, conversations and Mine; each waitFor polls for
        // a text that only the page just opened shows.
        tab(main, 1);
        waitFor(() -> contains(pages, "直播中") ? true : null);
        tab(main, 2);
        waitFor(() -> contains(pages, "暂无消息") ? true : null);
        tab(main, 3);
        // The Mine page is recognised by the signed-in user's nickname taken from the app config.
        waitFor(() -> contains(pages, CommonAppConfig.getInstance().getUserBean().getUserNiceName()) ? true : null);
        assertEquals(3, ((com.torlera.common.custom.MyViewPager) pages).getCurrentItem());
    }

    @Test
    public void theMessagesTabOpensTheChatOfAConversation() {
        String me = appUser("13900000047");
        String[] other = otherUser("13800000004");
        // The message is posted before the screen is built, so the conversation is there when the
        // messages page first loads.
        V2TIMServerBridge.postC2CTextMessage(me, other[0], "在忙什么呢");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 2);
        // Pager child 2 is the conversations page.
        ViewGroup messages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.viewPager)).getChildAt(2);
        row(messages.findViewById(R.id.recyclerView), "在忙什么呢").performClick();
        Intent chat = nextStarted(main);
        assertEquals(ChatRoomActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the other side as the parcelable userBean extra, whose id must
        // match the sender.
        assertEquals(other[0], ((com.torlera.common.bean.UserBean) chat.getParcelableExtra("userBean")).getId());
    }

    @Test
    public void theHomeVoiceRowShowsTheVoiceRoomsOnly() {
        appUser("13900000042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The voice row sits inside the hot list page and must list the voice-room anchor but not
        // the other seeded user.
        RecyclerView voice = hotList(main).findViewById(R.id.recyclerView_voice);
        assertNotNull(row(voice, "阿杰"));
        assertFalse(contains(voice, "小雨"));
    }

    @Test
    public void moreOnTheHomePageListsTheVoiceRooms() {
        appUser("13900000044");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        hotList(main);
        main.findViewById(R.id.btn_full_function).performClick(); // base function mode ignores "more"
        ((ViewGroup) main.findViewById(R.id.viewPager)).findViewById(R.id.btn_more_recom).performClick();
        // start launches the captured intent as that activity, so the list is read from the real
        // screen.
        LiveVoiceRoomListActivity more = start(LiveVoiceRoomListActivity.class, nextStarted(main));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertNotNull(row(list, "阿杰"));
        assertFalse(contains(list, "小雨"));
    }

    @Test
    public void theMineTabShowsTheDiamondsAndTakesANewUsersAvatar() throws Exception {
        String uid = appUser("13900000045");
        String token = CommonAppConfig.getInstance().getToken();
        // Claiming day 1 of the new-user sign-in puts on the account the diamonds the Mine tab is
        // then expected to show as 10.
        call("NewuserSignin.claim", "uid", uid, "token", token, "day_no", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 3);
        TextView diamonds = main.findViewById(R.id.tv_mine_diamond_count);
        waitFor(() -> "10".equals(diamonds.getText().toString()) ? true : null);

        // a user with the default avatar is asked for one: album, then the picture goes up
        DialogFragment prompt = waitFor(() -> { // shown 300 ms (looper clock) after the avatar check answers, whenever that came
            // Each poll advances the looper by 100 ms, so the prompt's 300 ms delay passes within
            // a few polls whenever the avatar check answered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UploadAvatarDialog");
        });
        settle(600);
        assertFalse(contains(prompt.getDialog().getWindow().getDecorView(), "标题"));
        prompt.getDialog().findViewById(R.id.iv_avatar).performClick();
        // Item 0 of the chooser is the album, which must produce an ACTION_PICK intent.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = nextStarted(main);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file comes back as the activity result; the upload that follows is confirmed
        // on the server by polling for isAvatar to equal 1.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("avatar.png"))));
        waitFor(() -> call("User.getBaseInfo", "uid", uid, "token", token).getJSONArray("info").getJSONObject(0)
                .getIntValue("isAvatar") == 1 ? true : null);
        settle(600);
        // Submit must close the prompt, which the final isAdded check confirms.
        prompt.getDialog().findViewById(R.id.tv_submit).performClick();
        settle(200);
        assertFalse(prompt.isAdded());
    }

    @Test
    public void theMineTabOpensSettingsWalletPropBagAndTheAccountCheck() {
        appUser("13900000046");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 3);
        ViewGroup mine = main.findViewById(R.id.viewPager);
        mine.findViewById(R.id.ll_mine_setting).performClick();
        // nextStarted takes the intents in order, so each click's intent is checked straight after
        // that click.
        assertEquals(SettingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        mine.findViewById(R.id.cl_mine_wallet).performClick();
        assertEquals(MyWalletNewActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        mine.findViewById(R.id.ll_package).performClick();
        PropBagActivity bag = start(PropBagActivity.class, nextStarted(main));
        androidx.viewpager.widget.ViewPager pages = bag.findViewById(R.id.viewPager);
        // Page 1 of the bag is the one whose list must contain the rename card.
        pages.setCurrentItem(1);
        assertNotNull(row(((ViewGroup) pages.getChildAt(1)).findViewById(R.id.recyclerView), "改名卡"));

        mine.findViewById(R.id.ll_mine_check).performClick();
        CheckExceptionActivity check = start(CheckExceptionActivity.class, nextStarted(main));
        TextView realName = check.findViewById(R.id.tv_real);
        // The real-name row must offer the verification action while the video row reads verified;
        // both come from the account's seeded state.
        waitFor(() -> "去认证".equals(realName.getText().toString()) ? true : null);
        assertEquals("已认证", ((TextView) check.findViewById(R.id.tv_video)).getText().toString());
    }

    @Test
    public void theHomeTabsBannerShowsAFollowedUserWhoIsLiveAndOpensTheirList() {
        String uid = appUser("13900000050");
        call("User.setAttention", "uid", uid, "token", CommonAppConfig.getInstance().getToken(), "touid", "10001"); // live in 10001
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the banner's first refresh
        com.torlera.common.widget.FollowStepsView banner = main.findViewById(R.id.follow_steps_view);
        waitFor(() -> banner.getBinding().getRoot().getVisibility() == android.view.View.VISIBLE ? true : null);
        // The banner text is the _is_live string formatted with a count of 1, for the one followed
        // user who is live.
        assertEquals(main.getString(R.string._is_live, 1), banner.getBinding().friendsNum.getText().toString());
        banner.getBinding().getRoot().performClick();
        assertEquals("com.torlera.commonx.activity.FriendsRoomActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theMineTabsFunctionListsOpenTheirScreens() {
        appUser("13900000049");
        CommonAppConfig.getInstance().setPolicyAgreed(true); // started from the launcher, which loads the config
        // The launcher is started first, and its next intent is then started as MainActivity, so
        // the main screen opens the way it does from the launcher.
        MainActivity main = start(MainActivity.class, nextStarted(start(com.torlera.jiayuanmiai.LauncherActivity.class, null)));
        tab(main, 3);
        ViewGroup upper = main.findViewById(R.id.recyclerView1), lower = main.findViewById(R.id.recyclerView2);
        String[][] opens = {{"我的钱包", "commonx.activity.MyWalletNewActivity"}, {"我的钻石", "commonx.activity.DiamondActivity"},
                {"基本资料", "commonx.activity.UserBaseProfileActivity"}, {"认证中心", "commonx.activity.AuthCenterActivity"},
                {"道具商城", "commonx.activity.UserItemShopActivity"}, {"邀请好友", "commonx.activity.InviteFriendActivity"},
                {"家族中心", "commonx.activity.MyTeamActivity"}, {"设置", "main.activity.SettingActivity"},
                {"在线客服", "im.activity.SupportChatRoomActivity"}};
        // The first five labels are looked up in the upper list and the remaining four in the
        // lower one; each tap must start the named class.
        for (int i = 0; i < opens.length; i++) {
            row(i < 5 ? upper : lower, opens[i][0]).performClick();
            assertEquals("com.torlera." + opens[i][1], nextStarted(main).getComponent().getClassName());
        }
        row(lower, "青少年模式").performClick();
        // The teen-mode row opens a dialog fragment tagged teen_confirm instead of an activity.
        assertNotNull(waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("teen_confirm")));
    }

    /** Nothing was started from the screen or the app. */
    private static void assertNothingStarted(MainActivity main) {
        // Settling first gives any delayed start time to happen; both the activity and the
        // application are checked, since a start can go through either context.
        settle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theMineTabKeepsVisitorsForVipAndSpendingFromTeenagers() {
        appUser("13900000048");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, 3);
        ViewGroup mine = main.findViewById(R.id.viewPager);
        // The visitors entry is expected to start nothing for this user.
        mine.findViewById(R.id.btn_visit).performClick();
        assertNothingStarted(main);

        // With teenager mode on, the store, diamond, wallet and transfer entries must all start
        // nothing.
        CommonAppConfig.getInstance().setTeenagerType(true);
        mine.findViewById(R.id.ll_mine_store).performClick();
        mine.findViewById(R.id.cl_mine_diamond).performClick();
        mine.findViewById(R.id.cl_mine_wallet).performClick();
        mine.findViewById(R.id.ll_mine_transfer).performClick();
        assertNothingStarted(main);
    }

    /** A live list item tapped after its holder got its click listener hands the tap to that listener. */
    @Test
    public void aTappedLiveItemReachesTheListenerSetOnItsHolder() {
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        // The holder is created straight from the adapter with no binding, so only the holder's
        // own click wiring is exercised.
        com.torlera.main.adapterv2.LiveItemVhV2 item = new com.torlera.main.adapterv2.LiveListAdapterV2(host).onCreateViewHolder(list, 0);
        android.view.View[] tapped = new android.view.View[1];
        // The listener is set after the holder was created, and the tap on itemView must still
        // reach it.
        item.setMOnClickListener(v -> tapped[0] = v);
        item.itemView.performClick();
        assertEquals(item.itemView, tapped[0]);
    }
}
