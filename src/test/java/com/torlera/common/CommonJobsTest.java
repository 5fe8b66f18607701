/*
 * Drives the common module's dialogs, web pages and utilities under Robolectric while signed in as
 * one user, and checks both what the screen shows and what the server recorded. Each test builds a
 * host activity, shows a dialog on it, and idles the main looper so the views exist. It then
 * clicks through and waits with await until an asynchronous reply lands. Server state is read in
 * two ways: server() calls a service with the current uid and token, while orderCount and
 * serverFiles read the server classes' static maps by reflection. Balances are read before and
 * after a step, so each test checks only its own change.
 */
package com.torlera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.activity.LiveReportActivity;
import com.torlera.common.activity.WebViewActivity2;
import com.torlera.common.bean.BankCardBean;
import com.torlera.common.bean.ConfigBean;
import com.torlera.common.bean.LklJsInterface;
import com.torlera.common.bean.PhotoAlbum;
import com.torlera.common.dialog.AddBankCardDialog;
import com.torlera.common.dialog.MustReadPolicyDialog;
import com.torlera.common.dialog.SearchTimeDialog;
import com.torlera.common.dialog.VIPPlanDialog;
import com.torlera.common.dialog.WebViewDialog4;
import com.torlera.common.utils.DownloadUtils;
import com.torlera.common.widget.ImageRollPreview;
import com.torlera.common.widget.ShareAppDialog;
import com.torlera.common.widget.ShareDialog;
import com.torlera.common.dialog.CommonPayDialog;
import com.torlera.common.dialog.LivePurchaseDiamondDialog;
import com.torlera.common.fragment.LiveGiftDialogFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import com.torlera.jiayuanmiai.AppTestBase;

import standin.server.AppServer;

/**
 * The jobs of the common part, each from the screen the app shows it in, against the server
 * stand-in.
 */
public class CommonJobsTest extends AppTestBase {
    /**
     * SENDER_UID has to be the uid the server gives the SENDER login, because the web test looks
     * for it in the page URL. RECEIVER_UID is the host screen's toUid and the receiver of gifts.
     */
    static final String SENDER = "13800000001", SENDER_UID = "10001", RECEIVER_UID = "10002";

    /** Logged in as the seeded user 10001. */
    @Before
    public void login() {
        // Runs before every test, so each one starts logged in and server() has a uid and token to
        // send.
        signIn(SENDER);
    }

    /** A service's data, asked directly of the server as the logged-in user. */
    static JSONObject server(String service, String... params) {
        // Puts uid and token first, then the caller's name/value pairs. copyOf pads the four-item
        // head with nulls up to 4+n, and arraycopy fills them; for example,
        // server("pay.getOrderStatus", "order_no", "X") sends uid, token, order_no, X.
        String[] all = java.util.Arrays.copyOf(new String[]{"uid", CommonAppConfig.getInstance().getUid(), "token", CommonAppConfig.getInstance().getToken()}, 4 + params.length);
        System.arraycopy(params, 0, all, 4, params.length);
        return call(service, all);
    }

    static long coin() {
        // Reads coin from the first info object of the balance reply as a long; the gift, top-up
        // and friend tests compare it before and after a step.
        return server("User.getBalance").getJSONArray("info").getJSONObject(0).getLongValue("coin");
    }

    static void await(BooleanSupplier done) {
        // Maps true to a non-null value and false to null for waitFor, which is given a
        // value-returning supplier.
        waitFor(() -> done.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** A screen of the app to show the dialogs over. */
    static FragmentActivity host() {
        // Each call builds a fresh, fully set-up activity with RECEIVER_UID as toUid. Tests that
        // show several dialogs keep one host so they all share a fragment manager.
        return Robolectric.buildActivity(LiveReportActivity.class, new Intent().putExtra("toUid", RECEIVER_UID)).setup().get();
    }

    static <T extends DialogFragment> T show(FragmentActivity host, T dialog, Bundle args) {
        dialog.setArguments(args);
        // The dialog's class name becomes its tag; idle runs the queued fragment transaction, so
        // the dialog's views exist once this returns.
        dialog.show(host.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    static View find(DialogFragment dialog, int id) {
        // Searches the dialog window's decor view, because a DialogFragment's views live in its
        // own window; this only works after show has idled.
        return dialog.getDialog().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void giftPanelSendsTheCheckedGiftAndTheServerTakesItsPrice() {
        long before = coin();
        Bundle args = new Bundle();
        args.putString("GIFT_TO_UIDS", RECEIVER_UID);
        LiveGiftDialogFragmentV2 panel = show(host(), new LiveGiftDialogFragmentV2(), args);
        ViewPager pages = (ViewPager) find(panel, R.id.viewPager);
        // Reaches the first tab's page through the outer ViewPager's first child. The gift grid is
        // a nested ViewPager with the same id, so it is looked up on giftPage rather than on the
        // panel.
        View giftPage = ((android.view.ViewGroup) pages.getChildAt(0)).getChildAt(0);
        ViewPager gifts = giftPage.findViewById(R.id.viewPager);
        // Gifts load asynchronously, and the send step needs a filled grid.
        await(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() > 0);
        TextView coin = giftPage.findViewById(R.id.coin);
        // Before anything is sent, the panel's balance label must match the server balance.
        assertEquals(String.valueOf(before), coin.getText().toString());

        giftPage.findViewById(R.id.btn_send).performClick();
        // the first gift of the list (a rose, 1 diamond) is checked and sent once
        await(() -> !coin.getText().toString().equals(String.valueOf(before)));
        // The server balance and the label must each drop by exactly 1; for example, a balance of
        // 100 becomes 99 on both.
        assertEquals(before - 1, coin());
        assertEquals(String.valueOf(before - 1), coin.getText().toString());
    }

    @Test
    public void coinTopUpSheetCreatesTheOrderAndAlipayLeavesItUnpaid() {
        FragmentActivity host = host();
        LivePurchaseDiamondDialog sheet = new LivePurchaseDiamondDialog();
        sheet.show(host.getSupportFragmentManager(), "top-up");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rules = sheet.getBinding().ruleList;
        // Four top-up rules and a preselected pay method must have loaded before a rule can be
        // picked.
        await(() -> rules.getAdapter().getItemCount() == 4 && sheet.getBinding().paySliver.getCurrentMethod() != null);
        // The list is measured and laid out by hand so that its row views exist; getChildAt(1)
        // then picks the second rule.
        rules.measure(0, 0);
        rules.layout(0, 0, 1000, 2000);
        rules.getChildAt(1).performClick();
        long before = coin();
        int orders = orderCount();
        sheet.getBinding().paySliver.findViewById(R.id.pay_btn).performClick();
        // The server creates the order even though payment fails here: exactly one new order
        // appears, then the pay_fail toast shows, and the balance stays unchanged.
        await(() -> orderCount() == orders + 1 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(before, coin());
    }

    @Test
    public void sharedPayDialogCreatesTheVipOrderAndWechatPayLeavesItUnpaid() {
        CommonPayDialog pay = new CommonPayDialog();
        // "1" is the VIP type the order is created for, and it is read back through
        // getPayVipTypeId in the plan test.
        pay.setPayVipTypeId("1");
        pay.show(host().getSupportFragmentManager(), "pay");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView methods = pay.getBinding().paymentList;
        // The list must show two payment methods, with one already current, before the test
        // switches to the second.
        await(() -> methods.getAdapter().getItemCount() == 2 && pay.getAdaptor().getMCurrent() != null);
        methods.getChildAt(1).performClick(); // 微信支付
        int orders = orderCount();
        pay.getBinding().payBtn.performClick();
        await(() -> pay.getOrderNo() != null);
        assertEquals(orders + 1, orderCount());
        // The new order's server status must still be 0 after the tap, and the toast here is
        // pay_cancel rather than pay_fail.
        assertEquals(0, server("pay.getOrderStatus", "order_no", pay.getOrderNo()).getJSONArray("info").getJSONObject(0).getIntValue("status"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPlanAsksForThePolicyReadToTheEndThenPaysForTheChosenPlan() {
        FragmentActivity host = host();
        VIPPlanDialog plans = new VIPPlanDialog();
        plans.show(host.getSupportFragmentManager(), "vip");
        shadowOf(Looper.getMainLooper()).idle();
        View view = plans.requireView();
        TextView monthFee = view.findViewById(R.id.month_plan);
        // The monthly price label reaching "30.00" shows the plans have loaded from the server.
        await(() -> "30.00".equals(monthFee.getText().toString()));
        view.findViewById(R.id.plan_monthly).performClick();
        view.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming opens the policy dialog rather than paying at once; the dialog is found among
        // the host's fragments by its type.
        MustReadPolicyDialog policy = (MustReadPolicyDialog) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MustReadPolicyDialog).findFirst().get();
        View agree = policy.requireView().findViewById(R.id.agree_btn);
        // Agree starts out disabled and must be enabled once the main looper is advanced ten
        // seconds; idleFor runs those delayed tasks without real waiting.
        assertFalse(agree.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertTrue(agree.isEnabled());
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonPayDialog pay = (CommonPayDialog) host.getSupportFragmentManager().findFragmentByTag("CommonPayDialog");
        // Agreeing opens the shared pay dialog under its class-name tag, carrying plan id "1" from
        // the monthly choice.
        assertEquals("1", pay.getPayVipTypeId());
    }

    @Test
    public void webPageGetsTheLoginAndItsJsBridgeOpensTheTopUp() {
        FragmentActivity host = host();
        // forward only starts an activity from the host, so the started intent is taken from the
        // shadow and the page is built from it.
        WebViewActivity2.Companion.forward(host, HtmlConfig.HUIYUAN);
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
        org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.web_container)).getChildAt(0));
        // The loaded URL must carry this user's uid and then a token as query parameters after
        // "?&".
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(HtmlConfig.HUIYUAN + "?&uid=" + SENDER_UID + "&token="));
        ((LklJsInterface) web.getJavascriptInterface("LKLWebObject")).jumpBuy();
        // Calling jumpBuy on the registered bridge object must start DiamondActivity from the web
        // page.
        Intent topUp = shadowOf(page).getNextStartedActivity();
        assertEquals("com.torlera.commonx.activity.DiamondActivity", topUp.getComponent().getClassName());
    }

    @Test
    public void updateDownloadFetchesThePackageAndAsksToInstallIt() throws Exception {
        // Single-element arrays let the anonymous callbacks and lambdas hand their results back to
        // the test.
        ConfigBean[] config = {null};
        com.torlera.common.http.CommonHttpUtil.getConfig(new com.torlera.common.interfaces.CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean bean) {
                config[0] = bean;
            }
        });
        await(() -> config[0] != null);
        FragmentActivity host = host();
        // The package URL is taken from the server config that getConfig returned.
        DownloadUtils.downloadApk(host, config[0].getDownloadApkUrl());
        Intent[] install = {null};
        // The assignment inside the lambda keeps the intent that ended the wait; the install
        // intent is looked for on the application, not on the host.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package is saved as update.apk in the host's cache directory. Reading its version
        // entry as a zip checks that the whole body arrived.
        try (java.util.zip.ZipFile apk = new java.util.zip.ZipFile(new java.io.File(host.getCacheDir(), "update.apk"))) {
            assertEquals("1.0.0", new String(apk.getInputStream(apk.getEntry("version")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void albumStripShowsAPictureFullScreenAndDeletesItOnTheServer() {
        // Two pictures are uploaded first, then the album is read back, so each PhotoAlbum carries
        // the server's ids and urls.
        server("user.uploadPhotoAlbum", "photo_url", "[\"" + AppServer.HOST + "/upload/p1.jpg\",\"" + AppServer.HOST + "/upload/p2.jpg\"]");
        java.util.List<PhotoAlbum> photos = com.alibaba.fastjson.JSON.parseArray(server("User.userBaseInfo").getJSONObject("info").getString("photoAlbum"), PhotoAlbum.class);
        FragmentActivity host = host();
        ImageRollPreview strip = new ImageRollPreview(host, Robolectric.buildAttributeSet().build());
        strip.setCanDelete(true);
        strip.setImageBean(photos);
        host.setContentView(strip);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = strip.findViewById(R.id.image_list);
        // Tapping a picture opens the full-screen viewer under the tag show_img.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("show_img"));
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete goes through the confirm dialog's positive button; afterwards the strip and
        // the server album must each have one fewer picture.
        await(() -> strip.getAdaptor().getItemCount() == photos.size() - 1);
        assertEquals(photos.size() - 1, server("User.userBaseInfo").getJSONObject("info").getJSONArray("photoAlbum").size());
    }

    @Test
    public void albumStripDeletesTheTappedPictureWhenAnEarlierEntryHasNoUrlAndThenShowsTheRest() {
        server("user.uploadPhotoAlbum", "photo_url", "[\"" + AppServer.HOST + "/upload/p1.jpg\",\"" + AppServer.HOST + "/upload/p2.jpg\",\"" + AppServer.HOST + "/upload/p3.jpg\"]");
        java.util.List<PhotoAlbum> photos = com.alibaba.fastjson.JSON.parseArray(server("User.userBaseInfo").getJSONObject("info").getString("photoAlbum"), PhotoAlbum.class);
        PhotoAlbum noUrl = photos.get(0), tapped = photos.get(1);
        // The first entry keeps its id and loses its url. The assertions below require the strip
        // to skip it, so row 0 shows the second photo.
        photos.set(0, new PhotoAlbum(noUrl.getId(), null, noUrl.getCreateTime()));
        FragmentActivity host = host();
        ImageRollPreview strip = new ImageRollPreview(host, Robolectric.buildAttributeSet().build());
        strip.setCanDelete(true);
        strip.setImageBean(photos);
        host.setContentView(strip);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = strip.findViewById(R.id.image_list);
        list.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> strip.getAdaptor().getItemCount() == photos.size() - 2);
        String left = server("User.userBaseInfo").getJSONObject("info").getJSONArray("photoAlbum").toJSONString();
        // Three entries give one strip item after the delete. The server copy of the url-less
        // entry is untouched, and only the tapped photo is gone.
        assertTrue(left.contains(noUrl.getUrl()));
        assertFalse(left.contains(tapped.getUrl()));

        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("show_img");
        java.util.ArrayList<View> index = new java.util.ArrayList<>();
        // The viewer's counter must read "1/1": it counts the pictures shown, not the entries
        // passed in.
        shown.getDialog().getWindow().getDecorView().findViewsWithText(index, "1/" + (photos.size() - 2), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(index.isEmpty());
    }

    @Test
    public void withdrawPickersHandBackTheChosenBankWithTheCardNumberAndTheAlipayAccount() {
        FragmentActivity host = host();
        AddBankCardDialog picker = new AddBankCardDialog(host);
        // The assertions below read the first constructor argument back as getTypeId and the
        // fourth as getName.
        picker.setCardInfoList(java.util.Arrays.asList(new BankCardBean(1, null, null, "工商银行", null, null), new BankCardBean(2, null, null, "建设银行", null, null)));
        BankCardBean[] chosen = {null};
        picker.setOnCardConfirm(card -> {
            chosen[0] = card;
            // Kotlin function types called from Java must return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        picker.show(host.getSupportFragmentManager(), "bank");
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 picks the second bank; confirm must hand back that bean with the typed card
        // number set on it.
        picker.getMSpinner().setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        picker.getCardNo().setText("6222020200112233");
        picker.getMConfirm().performClick();
        assertEquals("建设银行", chosen[0].getName());
        assertEquals(2, chosen[0].getTypeId().intValue());
        assertEquals("6222020200112233", chosen[0].getCardNo());

        com.torlera.common.dialog.AddAlipayAccountDialog alipay = new com.torlera.common.dialog.AddAlipayAccountDialog();
        String[] account = {null};
        alipay.setOnConfirm(a -> {
            account[0] = a;
            return kotlin.Unit.INSTANCE;
        });
        alipay.show(host.getSupportFragmentManager(), "alipay");
        shadowOf(Looper.getMainLooper()).idle();
        // The typed account has to come back unchanged through setOnConfirm.
        alipay.getBinding().alipayAccountTxt.setText("pay@example.com");
        alipay.getBinding().confirm.performClick();
        assertEquals("pay@example.com", account[0]);
    }

    @Test
    public void teamIncomeSearchHandsBackTheWordsAndTheChosenMonth() {
        SearchTimeDialog search = new SearchTimeDialog();
        String[] got = {null, null};
        search.setOnSearch((words, month) -> {
            got[0] = words;
            got[1] = month;
            return kotlin.Unit.INSTANCE;
        });
        search.show(host().getSupportFragmentManager(), "search");
        shadowOf(Looper.getMainLooper()).idle();
        // Year 2024 and month 3 must come back as "2024-03", with the month padded to two digits.
        search.getBinding().year.setSelectedYear(2024);
        search.getBinding().month.setSelectedMonth(3);
        search.getBinding().searchWords.setText("小雨");
        search.getBinding().searchButton.performClick();
        assertEquals("小雨", got[0]);
        assertEquals("2024-03", got[1]);
        // The year picker must also report 2024 as its lowest year.
        assertEquals(2024, search.getBinding().year.getMinYear());
    }

    @Test
    public void inviteShareCopiesTheInviteLinkAndDrawsTheQrCard() {
        FragmentActivity host = host();
        ShareDialog share = new ShareDialog(host);
        // ShareDialog is an XPopup view rather than a DialogFragment, so it is shown through
        // XPopup.Builder.
        new com.lxj.xpopup.XPopup.Builder(host).asCustom(share).show();
        shadowOf(Looper.getMainLooper()).idle();
        String href = server("agent.getQrCode").getJSONArray("info").getJSONObject(0).getString("href");
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) host.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy tap is repeated on each poll until the clipboard holds the href the server
        // gives for the invite code.
        await(() -> {
            share.findViewById(R.id.tv_copy).performClick();
            return clipboard.hasPrimaryClip() && href.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        });
        share.findViewById(R.id.tv_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The QR card opens as a platform dialog, so it is found through ShadowDialog.
        android.widget.ImageView qr = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.iv_qr_code);
        // the invite code's QR code, 500 px square, in place of the layout's picture
        assertEquals(500, ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareSheetHandsTheTappedWechatButtonToTheSharerAndCloses() {
        FragmentActivity host = host();
        ShareAppDialog sheet = new ShareAppDialog();
        sheet.show(host.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(R.id.method_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat is not installed here: the sharer says so, and the sheet closes at its end
        assertEquals(host.getString(R.string.coin_wx_not_install), ShadowToast.getTextOfLatestToast());
        // After the tap the sheet must no longer be attached to the host.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void payPageOpensItsOwnLinksInPlaceAndAnOutsideSiteInTheBrowser() {
        FragmentActivity host = host();
        WebViewDialog4.forward(host, AppServer.HOST + "/appapi/page/pay");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup root = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("web_dialog")).getDialog().findViewById(R.id.rootView);
        // The WebView is the last child of rootView.
        android.webkit.WebView web = (android.webkit.WebView) root.getChildAt(root.getChildCount() - 1);
        org.robolectric.shadows.ShadowWebView page = shadowOf(web);
        // A link on the app's own host must load inside the same WebView.
        page.getWebViewClient().shouldOverrideUrlLoading(web, AppServer.HOST + "/appapi/page/paid");
        assertEquals(AppServer.HOST + "/appapi/page/paid", page.getLastLoadedUrl());
        // An outside URL must leave the last loaded page unchanged and instead start a VIEW intent
        // for that URL.
        page.getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        assertEquals(AppServer.HOST + "/appapi/page/paid", page.getLastLoadedUrl());
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/", browser.getDataString());
    }

    @Test
    public void friendRequestPopupSendsTheRequestWithItsPaidGift() {
        long before = coin();
        FragmentActivity host = host();
        // Opens the request popup for user 10003. Accepting must take exactly 10 coins and then
        // show the sent-request toast.
        com.torlera.common.utils.FriendApplyHelper.show(host, "10003");
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> coin() == before - 10);
        await(() -> "已发送好友申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsAreZippedAndUploadedToTheServer() {
        int before = serverFiles().size();
        // An error-level line is written first so the user log directory holds a non-empty file to
        // zip.
        com.torlera.common.utils.LogUtil.print(com.torlera.common.utils.LogUtil.LOG_ERROR, "测试日志");
        java.io.File logs = new java.io.File(CommonAppConfig.LOG_PATH + "user/");
        await(() -> logs.listFiles() != null && logs.listFiles().length > 0 && logs.listFiles()[0].length() > 0);
        com.torlera.common.utils.LogUtil.uploadLogs();
        // The upload must add exactly one file on the server and remove the local log directory.
        await(() -> serverFiles().size() == before + 1 && !logs.exists());
        // The key at position before is taken as the uploaded file's name, and it must end in
        // .zip.
        String zip = (String) serverFiles().keySet().toArray()[before];
        assertTrue(zip, zip.endsWith(".zip"));
    }

    @Test
    public void beautyPanelKeepsTheSettingsSetOnItWhenItCloses() {
        FragmentActivity host = host();
        // The panel opens as a DialogFragment tagged FUDialog; one of its sliders is then found by
        // content description.
        com.torlera.beauty.fu.FUUtil.addView((androidx.appcompat.app.AppCompatActivity) host, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment panel = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("FUDialog");
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        panel.requireView().findViewsWithText(found, "美白", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((android.widget.SeekBar) found.get(0)).setProgress(80);
        // Progress 80 must be saved when the panel is dismissed and read back from disk as an
        // intensity of 0.8.
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        com.faceunity.core.model.facebeauty.FaceBeauty saved = new com.faceunity.core.model.facebeauty.FaceBeauty();
        com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils.loadInto(saved);
        assertEquals(0.8, saved.getColorIntensity(), 0.001);
    }

    static java.util.Map<?, ?> serverFiles() {
        // Reads the upload server's FILES map by reflection; its keys are the stored file names
        // that the zip check reads.
        return (java.util.Map<?, ?>) staticField("standin.server.UploadServices", "FILES");
    }

    static int orderCount() {
        // Counts every order held in the server's ORDERS map.
        return ((java.util.Map<?, ?>) staticField("standin.server.Store", "ORDERS")).size();
    }

    static Object staticField(String className, String name) {
        try {
            java.lang.reflect.Field f = Class.forName(className).getDeclaredField(name);
            // setAccessible allows a private field to be read, and the null target works because
            // the field is static.
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
