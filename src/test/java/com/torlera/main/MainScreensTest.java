/*
 * Drives screens of the main module under Robolectric against a backend reached through call. Each
 * test signs a user in, then opens a screen by its route or hosts a dialog fragment in a bare
 * FragmentActivity. It taps views and checks on-screen text, toasts, the login and teenager flags
 * in CommonAppConfig, or balances read back from the server. route, coin and dialog do the
 * repeated work of starting a routed screen, reading the coin balance and finding a shown dialog.
 * clickText taps a settings-style row by its text.
 */
package com.torlera.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.RouteUtil;
import com.torlera.im.ImTestBase;
import com.torlera.live.activityv2.LiveAudienceActivityV2;
import com.torlera.main.activity.AnchorInfoActivity2;
import com.torlera.main.activity.AnchorInfoDetailActivity;
import com.torlera.main.activity.MePrenticeActivity;
import com.torlera.main.activity.GreetSettingActivity;
import com.torlera.main.activity.NewUserSignActivity;
import com.torlera.main.activity.PhoneChangeActivity;
import com.torlera.main.activity.SettingActivity;
import com.torlera.main.activity.ShareLandingActivity;
import com.torlera.main.activity.TeenagerActivity;
import com.torlera.main.activity.VideoSetActivity;
import com.torlera.main.dialog.GreetPhraseDialogFragment;
import com.torlera.main.dialog.LoginForbiddenDialogFragment;
import com.torlera.main.dialog.RecommendRoomDialogFragment;
import com.torlera.main.dialog.TeenagerDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

/**
 * The screens the Mine tab and the recommend tab open, each started by the route the app uses:
 * new-user sign-in, greeting phrases, change of the bound phone, teenager mode, anchor room
 * management, video settings, the anchor's apprentices, a shared room link; and the login-banned
 * and recommended-room notices.
 */
public class MainScreensTest extends ImTestBase {

    /**
     * Starts a screen the way the app does: RouteUtil.forward records a start intent,
     * nextStarted(null) takes it, and start launches cls with that intent, so the screen gets the
     * intent the route built rather than a bare one.
     */
    private static <T extends Activity> T route(Class<T> cls) {
        RouteUtil.forward(RuntimeEnvironment.getApplication(), cls.getName());
        return start(cls, nextStarted(null));
    }

    /**
     * Reads the signed-in user's coin balance from the first object of the info array, using the
     * uid and token CommonAppConfig holds at call time; tests compare it before and after an
     * action.
     */
    private static long coin() {
        return call("User.getBalance", "uid", CommonAppConfig.getInstance().getUid(), "token",
                CommonAppConfig.getInstance().getToken()).getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    /**
     * DialogFragment.show commits asynchronously, so a lookup right after show can find nothing;
     * the lambda returns null until the fragment is attached and its Dialog exists, then yields
     * the fragment.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return waitFor(() -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null ? f : null;
        });
    }

    @Test
    public void aNewUserClaimsTodaysSignInOnce() {
        signIn("13900000031");
        long before = coin();
        NewUserSignActivity sign = route(NewUserSignActivity.class);
        TextView claim = sign.findViewById(R.id.btn_claim);
        // The claim button is only tapped once it is enabled.
        waitFor(() -> claim.isEnabled() ? true : null);
        settle(600); // a tap within 500 ms of the last one is dropped (ClickUtil)
        claim.performClick();
        // The first tap opens a claim dialog, and its confirm button does the actual claim.
        View now = dialog(sign, "NewUserSignClaimDialog").getDialog().findViewById(R.id.btn_now);
        settle(600);
        now.performClick();
        // The button turning disabled marks the claim as done; the balance must then be exactly 10
        // above the starting value.
        waitFor(() -> claim.isEnabled() ? null : true);
        assertEquals(before + 10, coin());
        settle(600);
        // A second tap after the debounce window must not pay again, so the balance stays at
        // before + 10.
        claim.performClick();
        settle(200);
        assertEquals(before + 10, coin());
    }

    @Test
    public void aGreetingPhraseIsListedPassedOrRejectedWithItsReason() {
        signIn("13900000032");
        GreetSettingActivity.forward(RuntimeEnvironment.getApplication());
        GreetSettingActivity greet = start(GreetSettingActivity.class, nextStarted(null));
        settle(200);
        EditText content = greet.findViewById(R.id.et_content);
        // A harmless phrase is expected to be listed at once as passed (已通过).
        content.setText("周末有空一起喝咖啡吗");
        greet.findViewById(R.id.btn_submit).performClick();
        assertShows(row(greet.findViewById(R.id.phrase_list), "周末有空一起喝咖啡吗"), "已通过");

        settle(600);
        // This phrase contains 微信, so its row shows 未通过, and tapping the row fills tv_reason with
        // the sensitive word that caused the rejection.
        content.setText("加我微信聊");
        greet.findViewById(R.id.btn_submit).performClick();
        View rejected = row(greet.findViewById(R.id.phrase_list), "加我微信聊");
        assertShows(rejected, "未通过");
        settle(600);
        rejected.performClick();
        assertEquals("包含敏感内容：微信", ((TextView) greet.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    public void deletingAnEarlierGreetingPhraseKeepsTheChosenOne() {
        String uid = signIn("13900002801");
        String token = CommonAppConfig.getInstance().getToken();
        // The three phrases go straight through the server API, so the dialog's list loads them
        // without any screen input.
        for (String phrase : new String[]{"早上好，今天天气不错", "晚上一起看电影吗", "最近在读什么书"}) {
            call("Greet.submitGreetPhrase", "uid", uid, "token", token, "content", phrase);
        }
        // A bare FragmentActivity hosts the dialog, so no app screen is needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GreetPhraseDialogFragment greet = new GreetPhraseDialogFragment();
        String[] sent = {null};
        // sent is a one-element array so the lambda can write what the listener receives.
        greet.setActionListener(phrase -> sent[0] = phrase.getContent());
        greet.show(host.getSupportFragmentManager(), "GreetPhraseDialogFragment");
        android.app.Dialog shown = dialog(host, "GreetPhraseDialogFragment").getDialog();
        ViewGroup list = shown.findViewById(R.id.recyclerView);
        // The last phrase is chosen first and a different, earlier one is then deleted by long
        // press; the greet button must still send the chosen phrase, so the selection has to
        // survive the list shrinking.
        row(list, "最近在读什么书").performClick();
        row(list, "早上好，今天天气不错").performLongClick();
        // The long press opens a confirm dialog; its delete button removes the phrase, and the
        // 删除成功 toast marks it done.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        shown.findViewById(R.id.btn_greet).performClick();
        assertEquals("最近在读什么书", sent[0]);
    }

    @Test
    public void theBoundPhoneChangesWithBothCodesAndTheLoginEnds() {
        signIn("13900000033");
        SettingActivity settings = route(SettingActivity.class);
        clickText(settings, "更换绑定手机");
        PhoneChangeActivity change = start(PhoneChangeActivity.class, nextStarted(settings));
        ((EditText) change.findViewById(R.id.edit_phone)).setText("13900000033");
        // Each number asks for its own code: btn_code for the current phone, btn_code2 for the new
        // one.
        change.findViewById(R.id.btn_code).performClick();
        ((EditText) change.findViewById(R.id.edit_phone_new)).setText("13900000034");
        change.findViewById(R.id.btn_code2).performClick();
        // The pause lets both code requests reach the server before the codes are read back from
        // Store.
        settle(300);
        ((EditText) change.findViewById(R.id.edit_code)).setText(Store.smsCode("13900000033"));
        ((EditText) change.findViewById(R.id.edit_code2)).setText("000000");
        // With the old code right and the new code wrong, the change is refused with a toast and
        // the login stays.
        change.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "新手机号验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(CommonAppConfig.getInstance().isLogin());

        ((EditText) change.findViewById(R.id.edit_code2)).setText(Store.smsCode("13900000034"));
        // With both codes right, the app starts the LOGIN_INVALID route and clears the login, so
        // the user must sign in again.
        change.findViewById(R.id.btn_register).performClick();
        Intent invalid = nextStarted(null);
        assertEquals(RouteUtil.LOGIN_INVALID, invalid.getComponent().getClassName());
        assertFalse(CommonAppConfig.getInstance().isLogin());
    }

    @Test
    public void teenagerModeTurnsOnFromThePromptAndOffOnlyWithItsPassword() {
        signIn("13900000035");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The prompt's open button leads to TeenagerActivity, where the first password entered
        // turns the mode on.
        new TeenagerDialogFragment().show(host.getSupportFragmentManager(), "teen_confirm");
        dialog(host, "teen_confirm").getDialog().findViewById(R.id.btn_open).performClick();
        TeenagerActivity teen = start(TeenagerActivity.class, nextStarted(host));
        ((EditText) teen.findViewById(R.id.password)).setText("1234");
        teen.findViewById(R.id.btn_confirm).performClick();
        // Both the stored flag and checkIsTeenager report the mode on.
        assertTrue(CommonAppConfig.getInstance().isTeenagerType());
        assertTrue(CommonAppConfig.getInstance().checkIsTeenager());

        ((EditText) teen.findViewById(R.id.password)).setText("4321");
        // A wrong password shows 密码错误 and leaves the mode on; only the password that was set turns
        // it off.
        teen.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(CommonAppConfig.getInstance().isTeenagerType());
        ((EditText) teen.findViewById(R.id.password)).setText("1234");
        teen.findViewById(R.id.btn_confirm).performClick();
        assertFalse(CommonAppConfig.getInstance().isTeenagerType());
    }

    @Test
    public void teenagerModeEndsWithTheLoginThatTurnedItOn() {
        signIn("13900001101");
        // The mode is set straight on the config rather than through the screen.
        CommonAppConfig.getInstance().setTeenagerType(true);
        SettingActivity settings = route(SettingActivity.class);
        // Logging out from settings ends the login; a different user signing in afterwards must
        // not inherit the mode.
        clickText(settings, "退出登录");
        assertFalse(CommonAppConfig.getInstance().isLogin());
        signIn("13900001102");
        assertFalse(CommonAppConfig.getInstance().isTeenagerType());
    }

    @Test
    public void anchorRoomManagementHasATabPerRoomTypeTheAnchorMayOpen() {
        signIn("13900000036");
        AnchorInfoDetailActivity anchor = route(AnchorInfoDetailActivity.class);
        TabLayout tabs = anchor.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() > 0 ? true : null);
        // Exactly two tabs are expected, video live first and voice room second.
        assertEquals(2, tabs.getTabCount());
        assertShows(tabs.getTabAt(0).getCustomView(), "视频直播");
        assertShows(tabs.getTabAt(1).getCustomView(), "语音房");
    }

    /** Rotated, the anchor room management screen keeps each tab's sessions: the voice-room tab still lists the voice-room session, the video tab none. */
    @Test
    public void anchorRoomManagementTabsKeepTheirRoomTypeOnRotation() {
        String uid = signIn("13900000051");
        String token = CommonAppConfig.getInstance().getToken();
        // Face authentication is started and then completed with its order number before a room is
        // created and stopped, leaving one finished session; the assertions expect it under the
        // voice-room tab only.
        String order = call("auth.faceAuth", "uid", uid, "token", token, "real_name", "测试", "id_card", "11010119900101123X")
                .getJSONObject("info").getString("order_no");
        call("auth.authSuccess", "uid", uid, "token", token, "order_no", order);
        call("Live.createRoom", "uid", uid, "token", token, "room_type", "3");
        call("Live.stopRoom", "uid", uid, "token", token);
        RouteUtil.forward(RuntimeEnvironment.getApplication(), AnchorInfoDetailActivity.class.getName());
        // ActivityController is used instead of start so the test can call recreate.
        ActivityController<AnchorInfoDetailActivity> anchor =
                Robolectric.buildActivity(AnchorInfoDetailActivity.class, nextStarted(null)).setup();
        waitFor(() -> ((TabLayout) anchor.get().findViewById(R.id.tab_layout)).getTabCount() > 0 ? true : null);
        // recreate destroys and rebuilds the activity as on rotation, and the pager fragments are
        // restored by the FragmentManager.
        anchor.recreate();
        FragmentManager fm = anchor.get().getSupportFragmentManager();
        int pager = R.id.view_pager;
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
        // position 0 is the video tab and 1 the voice tab.
        RecyclerView video = fm.findFragmentByTag("android:switcher:" + pager + ":0").requireView().findViewById(R.id.recyclerView);
        RecyclerView voice = fm.findFragmentByTag("android:switcher:" + pager + ":1").requireView().findViewById(R.id.recyclerView);
        // each list gets its adapter with its first page
        waitFor(() -> video.getAdapter() != null && voice.getAdapter() != null ? true : null);
        assertEquals(1, voice.getAdapter().getItemCount());
        assertEquals(0, video.getAdapter().getItemCount());
    }

    @Test
    public void videoSettingsShowAndChangeThePriceOfPaidCalls() {
        signIn("13900000037");
        VideoSetActivity video = route(VideoSetActivity.class);
        // The price row is the container's first child; it is taken only once some view shows /分钟.
        TextView price = waitFor(() -> contains(video.getWindow().getDecorView(), "/分钟")
                ? (TextView) ((android.view.ViewGroup) video.findViewById(R.id.container)).getChildAt(0) : null);
        assertEquals("视频通话价格：20/分钟", price.getText().toString());
        price.performClick();
        // Tapping the row opens the price choice dialog; picking 50 and confirming must rewrite
        // the row text.
        DialogFragment choose = dialog(video, "ExclusiveRoomPriceDialog");
        androidx.recyclerview.widget.RecyclerView options = choose.getDialog().findViewById(R.id.recyclerView);
        row(options, "50").performClick();
        choose.getDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> price.getText().toString().contains("50/分钟") ? true : null);
    }

    @Test
    public void theLoginBannedNoticeShowsTheReasonAndStays() {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginForbiddenDialogFragment notice = new LoginForbiddenDialogFragment();
        Bundle args = new Bundle();
        // Both argument strings must appear in the dialog: tip as the reason and the second string
        // as the other line.
        args.putString("tip", "发布违规内容");
        args.putString("uid", "封禁至2099-01-01");
        notice.setArguments(args);
        notice.show(login.getSupportFragmentManager(), "LoginForbiddenDialogFragment");
        DialogFragment shown = dialog(login, "LoginForbiddenDialogFragment");
        assertShows(shown.getDialog().getWindow().getDecorView(), "发布违规内容");
        assertShows(shown.getDialog().getWindow().getDecorView(), "封禁至2099-01-01");
        // Back must not dismiss the notice: the dialog is still showing afterwards.
        shown.getDialog().onBackPressed();
        assertTrue(shown.getDialog().isShowing());
    }

    @Test
    public void theRecommendedRoomShowsItsAnchorAndWatchesOnTap() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last three strings fill the nickname and the city and age line, which the dialog
        // joins as 北京 ｜ 25.
        RecommendRoomDialogFragment room = RecommendRoomDialogFragment.newInstance("10001", "stream_10001", null, "小雨", "北京", "25");
        // watched starts at -1, so a missing callback is told apart from index 0.
        int[] watched = {-1};
        room.setRecommendRoomCallBack(which -> watched[0] = which);
        room.show(host.getSupportFragmentManager(), "RecommendRoomDialogFragment");
        DialogFragment shown = dialog(host, "RecommendRoomDialogFragment");
        assertEquals("小雨", ((TextView) shown.getDialog().findViewById(R.id.recommend_nickname)).getText().toString());
        assertEquals("北京 ｜ 25", ((TextView) shown.getDialog().findViewById(R.id.recommend_age_city)).getText().toString());
        shown.getDialog().findViewById(R.id.btn_watch).performClick();
        assertEquals(0, watched[0]);
    }

    @Test
    public void theAnchorCentreListsMyApprenticesWithTheirDetails() {
        String[] apprentice = otherUser("13900000038");
        String name = callAs(apprentice, "User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        String master = signIn("13900000039");
        // The apprentice submits the master's uid as invite code, which makes the signed-in user
        // its master.
        callAs(apprentice, "agent.submitInviteCode", "code", master);
        AnchorInfoActivity2 centre = route(AnchorInfoActivity2.class);
        clickText(centre, "我的徒弟");
        MePrenticeActivity prentices = start(MePrenticeActivity.class, nextStarted(centre));
        // The apprentice's row is found by nickname; tapping its description opens a dialog
        // showing "ID: " plus the apprentice's id.
        View row = row(prentices.findViewById(R.id.recyclerView), name);
        settle(600);
        row.findViewById(R.id.tv_desc).performClick();
        assertShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ID: " + apprentice[0]);
    }

    @Test
    public void aSharedRoomLinkOpensTheRoom() {
        appUser("13900000040");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiayuanmiai://share?roomnum=10001"))
                .setClass(RuntimeEnvironment.getApplication(), ShareLandingActivity.class);
        // With a signed-in user and room 10001, the landing screen goes straight to the audience
        // screen.
        ShareLandingActivity landing = start(ShareLandingActivity.class, link);
        assertEquals(LiveAudienceActivityV2.class.getName(), nextStarted(landing).getComponent().getClassName());
    }

    @Test
    public void aSharedRoomLinkSendsAGuestOrAnUnknownRoomToTheLauncher() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jiayuanmiai://share?roomnum=10001"))
                .setClass(RuntimeEnvironment.getApplication(), ShareLandingActivity.class);
        // With no user signed in, the same link goes to the launcher.
        assertEquals(RouteUtil.LAUNCHER, nextStarted(start(ShareLandingActivity.class, link)).getComponent().getClassName());

        appUser("13900000030");
        // Signed in but with an unknown room number, the link also falls back to the launcher.
        link.setData(Uri.parse("jiayuanmiai://share?roomnum=99999"));
        assertEquals(RouteUtil.LAUNCHER, nextStarted(start(ShareLandingActivity.class, link)).getComponent().getClassName());
    }

    /**
     * Only direct children of R.id.container are candidates, and the first whose subtree shows the
     * text is tapped; if none matches, the test fails.
     */
    private static void clickText(Activity activity, String text) {
        android.view.ViewGroup container = activity.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (contains(container.getChildAt(i), text)) {
                container.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
