/*
 * Drives the gift panel and the must-read policy dialog under Robolectric and checks the rules
 * that gate them: teenager mode and a zero balance stop a gift, the panel's arguments decide which
 * page it opens on and how many pages it has, a policy must be read before agreeing, and an
 * agreement holds across later shows while a rejection does not. The gift tests sign in, open
 * LiveGiftDialogFragmentV2 on a host activity with a receiver uid, click its send buttons and read
 * the balance through coin(). The policy tests go through showPolicy, which counts agreements in a
 * one-element array shared with the test. The main looper is idled after clicks so posted toasts
 * and fragment transactions land before anything is asserted.
 */
package com.torlera.common;

import static com.torlera.common.CommonJobsTest.await;
import static com.torlera.common.CommonJobsTest.coin;
import static com.torlera.common.CommonJobsTest.find;
import static com.torlera.common.CommonJobsTest.host;
import static com.torlera.common.CommonJobsTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.dialog.MustReadPolicyDialog;
import com.torlera.common.fragment.LiveGiftDialogFragmentV2;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.jiayuanmiai.LauncherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the common jobs rest on: what stops a gift or a payment, and the policy read once.
 */
public class CommonRulesTest extends AppTestBase {

    /** The classic gifts page of a gift panel opened for user 10002, once its list is in. */
    static View giftPage() {
        // GIFT_TO_UIDS names the receiver; no openPack flag is put in, unlike the backpack test
        // below.
        Bundle args = new Bundle();
        args.putString("GIFT_TO_UIDS", CommonJobsTest.RECEIVER_UID);
        LiveGiftDialogFragmentV2 panel = show(host(), new LiveGiftDialogFragmentV2(), args);
        // The outer pager's first child is a container whose first child is the gift page, and
        // that page holds its own inner ViewPager of gifts.
        View page = ((ViewGroup) ((ViewPager) find(panel, R.id.viewPager)).getChildAt(0)).getChildAt(0);
        ViewPager gifts = page.findViewById(R.id.viewPager);
        // The gift list loads asynchronously, so the page is returned only once the inner pager
        // has an adapter with at least one page.
        await(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() > 0);
        return page;
    }

    @Test
    public void aGiftIsNotSentInTeenagerModeNorPaidWithDiamondsTheSenderLacks() {
        // (int) (Math.random() * 899) is 0 to 898, so the phone ends in 100 to 998; a phone
        // unlikely to be used before gives an account with no diamonds, as the next assertion
        // requires.
        signIn("13900000" + (100 + (int) (Math.random() * 899)));
        assertEquals(0, coin());
        View page = giftPage();
        // Teenager mode is switched on only after the page is built, so the rule is checked when
        // send is clicked, not when the panel opens.
        CommonAppConfig.getInstance().setTeenagerType(true);
        page.findViewById(R.id.btn_send).performClick();
        // Idling runs the posted toast so it can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.teenagers_never_threat), ShadowToast.getTextOfLatestToast());

        // With teenager mode off the same click goes on to payment; the refusal arrives
        // asynchronously, so the expected toast is awaited rather than read at once.
        CommonAppConfig.getInstance().setTeenagerType(false);
        page.findViewById(R.id.btn_send).performClick();
        await(() -> "余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance is still 0 and btn_send_lian stays INVISIBLE.
        assertEquals(0, coin());
        assertEquals(View.INVISIBLE, page.getRootView().findViewById(R.id.btn_send_lian).getVisibility());
    }

    @Test
    public void theGiftPanelOpensOnTheBackpackAndHasNoLuckPageOutsideAGameRoom() {
        // openPack makes the panel start on page index 1, and the adapter must hold 4 pages when
        // the host is not a game room.
        signIn(CommonJobsTest.SENDER);
        Bundle args = new Bundle();
        args.putString("GIFT_TO_UIDS", CommonJobsTest.RECEIVER_UID);
        args.putBoolean("openPack", true);
        LiveGiftDialogFragmentV2 panel = show(host(), new LiveGiftDialogFragmentV2(), args);
        ViewPager pages = (ViewPager) find(panel, R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(4, pages.getAdapter().getCount());
    }

    /** A policy dialog shown through safeShow on host, whose agree counts into agreed[0]. */
    static MustReadPolicyDialog showPolicy(FragmentActivity host, String url, int[] agreed) {
        // The agree callback is a Kotlin function type, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        MustReadPolicyDialog policy = new MustReadPolicyDialog(url);
        policy.setOnAgree(() -> {
            agreed[0]++;
            return kotlin.Unit.INSTANCE;
        });
        // safeShow takes an already begun transaction; idling runs it, so by the time this returns
        // the dialog is either added or, once a policy was agreed, the agree callback has already
        // fired.
        policy.safeShow(host.getSupportFragmentManager().beginTransaction());
        shadowOf(Looper.getMainLooper()).idle();
        return policy;
    }

    @Test
    public void aPolicyReadToTheEndOnceIsAgreedToWithoutShowingAgain() {
        FragmentActivity host = host();
        int[] agreed = {0};
        MustReadPolicyDialog first = showPolicy(host, HtmlConfig.HUIYUAN, agreed);
        View agree = first.requireView().findViewById(R.id.agree_btn);
        // This first click comes before the read time has passed, so it is refused with the
        // please-read toast and does not count.
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_read_policy_completely), ShadowToast.getTextOfLatestToast());
        // Advancing the clock 10 seconds lets the read time pass; the same button then agrees and
        // the counter reaches 1.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        agree.performClick();
        assertEquals(1, agreed[0]);

        // After one agreement a show with a different URL calls agree at once (counter 2) and
        // never adds the dialog.
        MustReadPolicyDialog second = showPolicy(host, HtmlConfig.LUCK_GIFT_TIP, agreed);
        assertEquals(2, agreed[0]);
        assertTrue(!second.isAdded());
    }

    @Test
    public void aPolicyReadToTheEndButRejectedIsAskedAgainAndNotTakenAsAgreed() {
        FragmentActivity host = host();
        int[] agreed = {0};
        MustReadPolicyDialog first = showPolicy(host, HtmlConfig.HUIYUAN, agreed);
        // The read time is let pass before rejecting, so the only difference from the agree test
        // is the button clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        first.requireView().findViewById(R.id.reject_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The same URL shown again is added once more and the counter stays 0, so a rejection
        // records no agreement.
        MustReadPolicyDialog second = showPolicy(host, HtmlConfig.HUIYUAN, agreed);
        assertEquals(0, agreed[0]);
        assertTrue(second.isAdded());
    }

    @Test
    public void aRotationDuringThePrivacyPolicyLeavesOnePolicyWhoseAgreeStartsTheApp() {
        // setup takes the launcher through create, start and resume, idle lets it show the privacy
        // policy, and recreate then acts as a rotation.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        launcher.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<MustReadPolicyDialog> shown = new java.util.ArrayList<>();
        // Every MustReadPolicyDialog in the recreated activity's fragment manager is collected;
        // exactly one means a restored dialog and a newly shown one were not both kept.
        for (androidx.fragment.app.Fragment f : launcher.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MustReadPolicyDialog) shown.add((MustReadPolicyDialog) f);
        }
        assertEquals(1, shown.size());
        // After the read time, agree on that single dialog must set the app-wide policy flag.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        shown.get(0).requireView().findViewById(R.id.agree_btn).performClick();
        assertTrue(CommonAppConfig.getInstance().isPolicyAgreed());
    }

    @Test
    public void aGarlandFromThePropsPageGoesThroughThePropServiceAtItsPrice() {
        signIn(CommonJobsTest.SENDER);
        long before = coin();
        Bundle args = new Bundle();
        args.putString("GIFT_TO_UIDS", CommonJobsTest.RECEIVER_UID);
        LiveGiftDialogFragmentV2 panel = show(host(), new LiveGiftDialogFragmentV2(), args);
        ViewPager pages = (ViewPager) find(panel, R.id.viewPager);
        // Page index 2 is the props page; idling lets the pager create it before its child is
        // read.
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View props = ((ViewGroup) pages.getChildAt(2)).getChildAt(0);
        ViewPager items = props.findViewById(R.id.viewPager);
        await(() -> items.getAdapter() != null && items.getAdapter().getCount() > 0);
        // Sends the first props item; both the server balance and the page's coin label are polled
        // until each equals the starting balance minus 300.
        props.findViewById(R.id.btn_send).performClick();
        // the first garland (星光头饰, 300 diamonds) for 10002
        await(() -> coin() == before - 300);
        await(() -> String.valueOf(before - 300).equals(((android.widget.TextView) props.findViewById(R.id.coin)).getText().toString()));
    }
}
