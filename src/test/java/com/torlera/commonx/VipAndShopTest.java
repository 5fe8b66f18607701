/*
 * Tests the VIP centre, invite code and decoration shop screens, and holds helpers other test
 * classes use. dialog waits for a DialogFragment by tag and then for its view, since a fragment
 * can be found before its view exists. buyFirstGarland and cpWith set up the shop tests: the first
 * opens the garland page and taps buy on its first item, the second pairs two users by buying
 * diamonds through an order marked paid and sending a gift. Payment screens are tapped through but
 * never completed, so balances and VIP status are checked to stay the same.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.InviteFriendActivity;
import com.torlera.commonx.activity.UserItemShopActivity;
import com.torlera.commonx.activity.VipCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * VIP centre (its purchase stays unpaid), the invite code, the decoration shop (a garland bought
 * with diamonds; too few diamonds offer a top-up that stays unpaid; a CP badge worn).
 */
public class VipAndShopTest extends CommonxTestBase {

    /**
     * The first wait returns the fragment once the manager holds it; the second returns it only
     * when its view exists, so callers can look up views at once.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = waitFor(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag));
        return waitFor(() -> dialog.getView() != null ? dialog : null);
    }

    @Test
    public void vipPurchaseStaysUnpaid() {
        signIn("13900000301");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.VipCenterActivity");
        VipCenterActivity activity = open(VipCenterActivity.class);
        // The price label loads asynchronously; waiting for .00 ensures a price is shown before
        // buying.
        waitFor(() -> text(activity, R.id.total_fee).contains(".00") ? true : null);
        activity.findViewById(R.id.pay_btn_one).performClick();
        DialogFragment policy = dialog(activity, "MustReadPolicyDialog");
        // Advances the paused main looper so the policy dialog's delayed work runs before agree is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        policy.getView().findViewById(R.id.agree_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The dialog's removal after agree shows the flow moved on to payment; the screen stays
        // open and VIP type stays 0 because nothing is paid.
        waitFor(() -> policy.isAdded() ? null : true);
        assertFalse(activity.isFinishing());
        assertEquals(0, callAsUser("User.getVipStatus").getJSONObject("info").getIntValue("type"));
    }

    @Test
    public void inviteScreenShowsTheInviteCode() {
        signIn("13900000302");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.InviteFriendActivity");
        InviteFriendActivity activity = open(InviteFriendActivity.class);
        String code = mine("user_code");
        // With the | separators removed, the texts of invite_code_group must read as the user's
        // user_code.
        waitFor(() -> texts(activity.findViewById(R.id.invite_code_group)).replace("|", "").equals(code) ? true : null);
    }

    /** The shop's garland page, its first item tapped and bought. */
    static UserItemShopActivity buyFirstGarland() {
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserItemShopActivity");
        UserItemShopActivity activity = open(UserItemShopActivity.class);
        // The garland page is the first fragment the activity's manager holds; waitFor polls until
        // the pager has added it.
        Fragment garlands = waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0));
        // The shop list sits inside shop_item_list and exists only once the page's view is
        // created.
        RecyclerView shop = waitFor(() -> garlands.getView() == null ? null : garlands.getView().findViewById(R.id.shop_item_list)
                .findViewById(R.id.recyclerView));
        waitFor(() -> shop.getAdapter() != null && shop.getAdapter().getItemCount() > 0 ? true : null);
        row(shop, shop.getAdapter().getItemCount(), 0).performClick();
        // The item detail dialog may be added to the page's child manager or to the activity's, so
        // both are searched and the first DialogFragment found is used.
        DialogFragment detail = waitFor(() -> {
            for (Fragment f : garlands.getChildFragmentManager().getFragments()) if (f instanceof DialogFragment) return (DialogFragment) f;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) return (DialogFragment) f;
            return null;
        });
        waitFor(() -> detail.getView()).findViewById(R.id.button_buy).performClick();
        return activity;
    }

    @Test
    public void aGarlandIsBoughtWithDiamonds() {
        signIn("13800000001");
        // The server balance before buying is the reference the purchase must lower.
        long coin = Long.parseLong(mine("coin"));
        UserItemShopActivity activity = buyFirstGarland();
        RecyclerView mine = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.my_item_list);
        // The bought garland must appear in the user's own item list.
        waitFor(() -> mine.getAdapter().getItemCount() > 0 ? true : null);
        // The server balance must fall below the value read before the purchase.
        waitFor(() -> Long.parseLong(mine("coin")) < coin ? true : null);
    }

    @Test
    public void tooFewDiamondsOfferATopUpThatStaysUnpaid() {
        // This account is expected to lack diamonds, so buying opens the top-up dialog tagged
        // purchasedialog.
        signIn("13900000303");
        String coin = mine("coin");
        UserItemShopActivity activity = buyFirstGarland();
        DialogFragment topUp = dialog(activity, "purchasedialog");
        RecyclerView rules = topUp.getView().findViewById(R.id.rule_list);
        // Passes 4 as the expected rule rows and taps the first.
        row(rules, 4, 0).performClick();
        RecyclerView methods = topUp.getView().findViewById(R.id.pay_method_list);
        // Taps the first payment method once the list has loaded.
        row(methods, methods.getAdapter().getItemCount(), 0).performClick();
        topUp.getView().findViewById(R.id.pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With payment never completed, the balance read before buying must be unchanged.
        assertEquals(coin, mine("coin"));
    }

    /** Signs in partnerPhone, then me, who buys diamonds (paid by the test) and sends partner the CP gift; gives the partner's nickname. */
    static String cpWith(String partnerPhone, String me) {
        String partner = signIn(partnerPhone);
        String partnerName = mine("user_nickname");
        signIn(me);
        // The order's order_no is then marked paid through Store, so the coins arrive without any
        // payment screen.
        com.alibaba.fastjson.JSONObject order = callAsUser("UserCoin.toBuyCoin", "rule_id", "3", "pay_type", "ali");
        Object info = order.get("info");
        // info may be an array or a single object, so order_no is read from the first element or
        // from the object itself.
        standin.server.Store.markPaid((info instanceof com.alibaba.fastjson.JSONArray ? ((com.alibaba.fastjson.JSONArray) info).getJSONObject(0)
                : (com.alibaba.fastjson.JSONObject) info).getString("order_no"));
        // The gift is sent from me's account, which now holds the diamonds bought above.
        callAsUser("Gift.sendGift", "touids", partner, "giftid", "7", "giftcount", "1", "ispack", "0");
        return partnerName;
    }

    @Test
    public void theCpBadgeIsWornFromTheShopsBadgeTab() {
        String partnerName = cpWith("13900000305", "13900000304");

        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserItemShopActivity");
        UserItemShopActivity activity = open(UserItemShopActivity.class);
        androidx.viewpager.widget.ViewPager pager = activity.getBinding().itemShopPager;
        // Page 2, the third, is made current; idling lets the pager's fragment transaction run.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem returns the fragment the pager's adapter holds for position 2.
        Fragment badges = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        View badge = row(waitFor(() -> badges.getView()).findViewById(R.id.my_item_list), 1, 0);
        // The row joins the partner's nickname and its status, which must be 未佩戴 before the tap.
        assertEquals(partnerName + "|未佩戴", ((android.widget.TextView) badge.findViewById(R.id.host_name)).getText() + "|"
                + ((android.widget.TextView) badge.findViewById(R.id.status)).getText());
        badge.performClick();
        // The server's wearing info gaining cp_badge shows the tap put the badge on.
        waitFor(() -> callAsUser("GuardianBadgeSimple.getUserWearingInfo").getJSONObject("info").containsKey("cp_badge") ? true : null);
        settled(androidx.lifecycle.ViewModelProviders.of(badges).get(com.torlera.commonx.activity.UserItemVM.class));
    }

    @Test
    public void theShopsGarlandPageShowsItsItemsAgainAfterTheScreenIsRotated() {
        signIn("13900000306");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserItemShopActivity");
        // The controller is kept so recreate can be called on it; nextStarted(null) reads the
        // intent forward started from the application.
        ActivityController<UserItemShopActivity> screen = Robolectric.buildActivity(UserItemShopActivity.class, nextStarted(null)).setup();
        // recreate destroys the activity and builds a new one from its saved state, as on
        // rotation, so pager and fragments are new objects.
        screen.recreate();
        // The pager is read after recreate, from the new activity's binding.
        androidx.viewpager.widget.ViewPager pager = screen.get().getBinding().itemShopPager;
        Fragment garlands = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView shop = waitFor(() -> garlands.getView() == null ? null : garlands.getView().findViewById(R.id.shop_item_list)
                .findViewById(R.id.recyclerView));
        int garlandCount = callAsUser("Prop.getGarland").getJSONObject("info").getJSONArray("list").size();
        // The list must refill to exactly the number of garlands the server returns, so a page
        // left empty after rotation would not pass.
        waitFor(() -> shop.getAdapter() != null && shop.getAdapter().getItemCount() == garlandCount ? true : null);
    }

    @Test
    public void theShopsBadgePageShowsTheCpBadgeAgainAfterTheScreenIsRotated() {
        String partnerName = cpWith("13900000308", "13900000307");

        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserItemShopActivity");
        ActivityController<UserItemShopActivity> screen = Robolectric.buildActivity(UserItemShopActivity.class, nextStarted(null)).setup();
        // The badge page is made current before rotation, so it is among the pages restored.
        screen.get().getBinding().itemShopPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        androidx.viewpager.widget.ViewPager pager = screen.get().getBinding().itemShopPager;
        // After rotation the badge fragment comes from the new pager, and its CP row must still
        // name the partner.
        Fragment badges = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        View badge = row(waitFor(() -> badges.getView()).findViewById(R.id.my_item_list), 1, 0);
        assertEquals(partnerName, ((android.widget.TextView) badge.findViewById(R.id.host_name)).getText().toString());
        settled(androidx.lifecycle.ViewModelProviders.of(badges).get(com.torlera.commonx.activity.UserItemVM.class));
    }
}
