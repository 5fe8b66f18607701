/*
 * Robolectric tests that drive the wallet screens and check each result twice: on the screen, and
 * in the server's own figures read through mine or callAsUser. A test signs in or sends a gift as
 * a test account, opens a screen through RouteUtil or Robolectric.buildActivity, and taps views by
 * id or by list row. Results that arrive later are polled with waitFor, whose lambdas return null
 * while the awaited state is absent. Balances are read before acting, so the assertions are
 * relative (coin + 10, votes - 100, theirs + 5) rather than tied to an account's fixed state.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.BillDetailNewActivity;
import com.torlera.commonx.activity.DiamondNewActivity;
import com.torlera.commonx.activity.MyWalletNewActivity;
import com.torlera.commonx.activity.TransferActivity;
import com.torlera.commonx.activity.WithdrawBankCardActivity;
import com.torlera.commonx.activity.WithdrawNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet: income and bill details, votes exchanged for diamonds, diamonds bought (the payment
 * stays unpaid), the withdraw gate, diamonds given to another user.
 */
public class WalletTest extends CommonxTestBase {

    /**
     * The gift supplies the income, and the wallet balance and the first bill line must both show
     * the same vote figure that the server reports.
     */
    @Test
    public void walletShowsTheGiftIncomeAndItsBillLine() {
        // the bill list asks for the month of the device's clock
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        giftTo("13900000201");
        // The wallet is reached by its class name through RouteUtil.forward, and open builds the
        // activity from that started route, so the real routing path is exercised.
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyWalletNewActivity");
        MyWalletNewActivity wallet = open(MyWalletNewActivity.class);
        String votes = mine("votes");
        // The balance loads asynchronously, so the screen is polled until it matches the server's
        // votes instead of being asserted at once.
        waitFor(() -> votes.equals(text(wallet, R.id.tv_wallet_balance)) ? true : null);

        wallet.findViewById(R.id.tv_bill_details).performClick();
        // The bill screen is built from the intent that the wallet's click started, so whatever
        // that intent carries reaches it as it would in the app.
        BillDetailNewActivity bills = Robolectric.buildActivity(BillDetailNewActivity.class, nextStarted(wallet)).setup().get();
        View line = row(bills.findViewById(R.id.recyclerView), 1, 0);
        assertTrue(texts(line), texts(line).contains(votes));
    }

    /**
     * The rule tapped here is the one worth 100 votes for 10 diamonds, as the final checks show:
     * with 40 coin and 500 votes the account must end at 50 and 400.
     */
    @Test
    public void votesAreExchangedForDiamonds() {
        signIn("13800000002");
        // Both balances are captured from the server before the exchange, so the checks below hold
        // whatever the account held when the test began.
        long coin = Long.parseLong(mine("coin")), votes = Long.parseLong(mine("votes"));
        RouteUtil.forwardExchangeDiamond(RuntimeEnvironment.getApplication());
        DiamondNewActivity activity = open(DiamondNewActivity.class);
        RecyclerView rules = activity.findViewById(R.id.diamond_list);
        row(rules, 3, 0).performClick();
        // Selecting a rule shows the vote balance, and it must equal the server's figure before
        // anything is spent.
        assertEquals(String.valueOf(votes), text(activity, R.id.balance));
        withText(activity.getWindow().getDecorView(), "立即兑换").performClick();
        // The diamond label is polled because the exchange answers asynchronously; the server's
        // votes are then checked directly.
        waitFor(() -> String.valueOf(coin + 10).equals(text(activity, R.id.my_diamond)) ? true : null);
        assertEquals(String.valueOf(votes - 100), mine("votes"));
        // the exchange reloads both balances; the last answers must not reach the next test's screens
        settled(activity.getVm());
    }

    /**
     * The withdrawal is refused at two gates in order, first the unticked agreement and then the
     * missing real-name check, and the server records no cash-out.
     */
    @Test
    public void withdrawWaitsForTheFaceCheck() {
        signIn("13800000004");
        RouteUtil.forwardWithdraw(RuntimeEnvironment.getApplication());
        WithdrawNewActivity activity = open(WithdrawNewActivity.class);
        // A method and an amount are picked, then confirm is tapped without ticking the agreement,
        // so the first refusal must be the agreement toast.
        row(activity.findViewById(R.id.withdraw_list), 3, 0).performClick();
        row(activity.findViewById(R.id.amount_group), 3, 0).performClick();
        activity.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "请勾选“我已阅读并同意《直播合作提现协议》”".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // Ticking the agreement moves the refusal to the next gate, the real-name check, which
        // this account has not passed.
        activity.findViewById(R.id.img_check).performClick();
        activity.findViewById(R.id.confirm_btn).performClick();
        waitFor(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // cashTime 0 from User.cashIndex shows that neither confirm tap created a withdrawal on
        // the server.
        assertEquals(0, callAsUser("User.cashIndex").getJSONObject("info").getIntValue("cashTime"));
    }

    @Test
    public void aBankWithdrawWaitsForACardToBeChosen() {
        signIn("13900000204");
        // The rule extra "1" and the cash type "bank" put the screen on the bank-card path with no
        // card selected.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), WithdrawBankCardActivity.class)
                .putExtra(WithdrawBankCardActivity.WITHDRAW_RULE_KEY, "1")
                .putExtra(WithdrawBankCardActivity.WITHDRAW_CASHTYPE_KEY, "bank");
        WithdrawBankCardActivity activity = Robolectric.buildActivity(WithdrawBankCardActivity.class, intent).setup().get();
        activity.findViewById(R.id.withdrawBtn).performClick();
        // settled waits on the view model, so the server is queried only after any work started by
        // the tap has ended.
        settled(activity.getVm());
        assertEquals(0, callAsUser("User.cashIndex").getJSONObject("info").getIntValue("cashTime"));
    }

    /**
     * A rotation while the bank-card picker is open must not leave the rebuilt screen unable to
     * open the picker again.
     */
    @Test
    public void aRotationWhileAddingABankCardClosesThePickerAndTheScreenAddsAgain() {
        signIn("13900000205");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), WithdrawBankCardActivity.class)
                .putExtra(WithdrawBankCardActivity.WITHDRAW_RULE_KEY, "1")
                .putExtra(WithdrawBankCardActivity.WITHDRAW_CASHTYPE_KEY, "bank");
        ActivityController<WithdrawBankCardActivity> screen = Robolectric.buildActivity(WithdrawBankCardActivity.class, intent).setup();
        screen.get().findViewById(R.id.add_card).performClick();
        android.os.Looper looper = android.os.Looper.getMainLooper();
        // The looper is drained so that the picker fragment is really added before the recreate.
        org.robolectric.Shadows.shadowOf(looper).idle();
        // recreate destroys and rebuilds the activity the way a configuration change does.
        screen.recreate();
        org.robolectric.Shadows.shadowOf(looper).idle();
        // the picker's confirm went to the screen before the rotation, so it closes
        assertEquals(null, screen.get().getSupportFragmentManager().findFragmentByTag("add_bank_card"));
        // A second tap on the rebuilt screen must add the picker again, proving that the old
        // instance left nothing behind that blocks it.
        screen.get().findViewById(R.id.add_card).performClick();
        org.robolectric.Shadows.shadowOf(looper).idle();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("add_bank_card").isAdded());
    }

    @Test
    public void diamondsAreGivenToAnotherUserByCode() {
        signIn("13800000003");
        // The recipient's code and coin are read while signed in as the recipient; the sign-in
        // below switches whose balance mine reads.
        String code = mine("user_code");
        long theirs = Long.parseLong(mine("coin"));
        signIn("13800000001");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.TransferActivity");
        TransferActivity activity = open(TransferActivity.class);
        ((EditText) activity.findViewById(R.id.et_to_user_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_confirm_user_code)).setText(code + "9");
        ((EditText) activity.findViewById(R.id.et_amount)).setText("5");
        // The confirmation code differs by one trailing digit, so this tap must be refused with
        // the mismatch toast.
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "两次输入的账号不一致，请重新输入".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        ((EditText) activity.findViewById(R.id.et_confirm_user_code)).setText(code);
        activity.findViewById(R.id.btn_confirm).performClick();
        // A cleared amount field is what signals that the corrected transfer went through.
        waitFor(() -> ((EditText) activity.findViewById(R.id.et_amount)).length() == 0 ? true : null);
        // the record tab lists it at the top
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.transfer_pager)).setCurrentItem(1);
        RecyclerView records = activity.findViewById(R.id.recyclerView);
        waitFor(() -> records.getAdapter().getItemCount() > 0 ? true : null);
        // The row at the last count is asserted, and from the sender's side the record shows the
        // amount as -5.
        assertTrue(texts(row(records, records.getAdapter().getItemCount(), 0)).contains("-5"));
        signIn("13800000003");
        // The recipient gains exactly the amount sent; for example, 20 coin becomes 25.
        assertEquals(String.valueOf(theirs + 5), mine("coin"));
    }

    @Test
    public void aDoubleTapThenLeavingTheScreenGivesTheDiamondsOnce() {
        signIn("13800000008");
        String code = mine("user_code");
        signIn("13800000007");
        long coin = Long.parseLong(mine("coin"));
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.TransferActivity");
        // nextStarted(null) takes the intent that RouteUtil.forward started, and the controller is
        // kept so that the screen can be destroyed mid-request.
        ActivityController<TransferActivity> screen = Robolectric.buildActivity(TransferActivity.class, nextStarted(null)).setup();
        TransferActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.et_to_user_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_confirm_user_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_amount)).setText("5");
        // Two taps in a row, before any answer returns; the final check allows only one deduction.
        activity.findViewById(R.id.btn_confirm).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        // The screen is torn down while the requests may still be in flight.
        screen.pause().stop().destroy();

        // First wait until the coin has changed at all, then wait a further 500 ms so that a
        // second deduction or a late answer has time to land.
        waitFor(() -> String.valueOf(coin).equals(mine("coin")) ? null : true);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end ? true : null); // the answers reach the closed screen
        // Exactly one transfer is taken: 30 coin must end at 25, not 20.
        assertEquals(String.valueOf(coin - 5), mine("coin"));
    }

    @Test
    public void aDiamondPurchaseOpensThePaymentAndStaysUnpaid() {
        signIn("13900000202");
        RouteUtil.forwardBuyDiamond(RuntimeEnvironment.getApplication());
        com.torlera.commonx.activity.DiamondActivity activity = open(com.torlera.commonx.activity.DiamondActivity.class);
        View rule = row(activity.findViewById(R.id.diamond_list), 4, 0);
        // This account starts with no diamonds, so the final "0" shows that nothing was credited.
        assertEquals("0", text(activity, R.id.balance));
        rule.findViewById(R.id.purchase_btn).performClick();
        // The payment sheet is looked up by its "pay_info" tag.
        androidx.fragment.app.DialogFragment pay = VipAndShopTest.dialog(activity, "pay_info");
        RecyclerView methods = pay.getView().findViewById(R.id.payment_list);
        row(methods, methods.getAdapter().getItemCount(), 0).performClick();
        pay.getView().findViewById(R.id.pay_btn).performClick();
        // The pay tap is complete once the sheet has been removed; the payment itself is never
        // confirmed.
        waitFor(() -> pay.isAdded() ? null : true);
        com.alibaba.fastjson.JSONObject bought = callAsUser("User.getBaseInfo").getJSONArray("info").getJSONObject(0);
        assertEquals("0", bought.getString("coin"));
    }

    @Test
    public void thePurchaseScreenIsRefusedInTeenagerMode() {
        signIn("13900000203");
        // Teen mode is a global config flag, so the finally block resets it; otherwise later tests
        // would run in teen mode.
        com.torlera.common.CommonAppConfig.getInstance().setTeenagerType(true);
        try {
            RouteUtil.forwardBuyDiamond(RuntimeEnvironment.getApplication());
            com.torlera.commonx.activity.DiamondActivity activity = Robolectric.buildActivity(
                    com.torlera.commonx.activity.DiamondActivity.class, nextStarted(null)).create().get();
            assertTrue(activity.isFinishing());
        } finally {
            com.torlera.common.CommonAppConfig.getInstance().setTeenagerType(false);
        }
    }

    @Test
    public void theInviteIncomePageStaysTheInviteIncomeAfterTheScreenIsRotated() {
        signIn("13900000205");
        ActivityController<com.torlera.commonx.activity.MyWalletActivity> screen =
                Robolectric.buildActivity(com.torlera.commonx.activity.MyWalletActivity.class).setup();
        screen.get().getBinding().incomePager.setCurrentItem(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.recreate();
        androidx.viewpager.widget.ViewPager pager = screen.get().getBinding().incomePager;
        // After the recreate, instantiateItem returns the fragment that the adapter holds for page
        // 1, whether restored or new.
        androidx.fragment.app.Fragment invite = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 1);
        // The fragment's view may not exist yet, so waitFor returns it once it is non-null.
        View page = waitFor(() -> invite.getView());
        assertEquals("邀请收益总额", ((android.widget.TextView) page.findViewById(R.id.top_start_item_name)).getText().toString());
    }
}
