package com.torlera.live.game.jungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.bean.UserBean;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.live.R;
import com.torlera.live.game.jungle.view.JungleMapView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.server.LiveDialogServices;
import standin.server.Store;

/**
 * The jungle game as a room opens it (JungleGameHelper.openJungleDialog on the room activity), with
 * the server stand-in's forest game behind it.
 */
public class JungleGameTest extends AppTestBase {
    private AppCompatActivity mActivity;
    private HnJungleDialog mBoard;

    /** A new user, given 60 diamonds (a paid top-up), opens the game in a room. */
    @Before
    public void openBoard() {
        LiveDialogServices.atRoundSecond(2);
        signIn("139" + (10000000 + (System.nanoTime() / 1000) % 89999999));
        String uid = CommonAppConfig.getInstance().getUid(), token = CommonAppConfig.getInstance().getToken();
        Store.markPaid(call("UserCoin.toBuyCoin", "uid", uid, "token", token, "rule_id", "1", "pay_type", "wx")
                .getJSONObject("info").getString("order_no"));
        JSONObject user = call("User.getBaseInfo", "uid", uid, "token", token).getJSONArray("info").getJSONObject(0);
        CommonAppConfig.getInstance().setUserBean(JSON.parseObject(user.toJSONString(), UserBean.class));
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JungleGameHelper.openJungleDialog(mActivity, "10001");
        mBoard = shown(mActivity.getSupportFragmentManager(), HnJungleDialog.class);
        waitUntil(() -> mBoard.getModel() != null);
    }

    /** Lets the app's time run (animations, delayed posts) and the server answer, until done. */
    private static <T> T poll(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        T v;
        while ((v = value.get()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("nothing came within 10 s", v);
        return v;
    }

    private static void waitUntil(BooleanSupplier done) {
        poll(() -> done.getAsBoolean() ? true : null);
    }

    /** The dialog of that class the manager holds, once it is there. */
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) {
        return poll(() -> fm.getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null));
    }

    private View board(int id) {
        return mBoard.getDialog().findViewById(id);
    }

    private void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Buys n leaves through the buy dialog the board's leaf count opens. */
    private void buy(int n) {
        tap(board(R.id.mTvMaterialNum));
        HnJungleBuyMaterialDialog buy = shown(mBoard.getChildFragmentManager(), HnJungleBuyMaterialDialog.class);
        ((EditText) buy.getDialog().findViewById(R.id.etInputNum)).setText(String.valueOf(n));
        tap(buy.getDialog().findViewById(R.id.rlBuyBtn));
        waitUntil(() -> !buy.isAdded());
    }

    private static boolean loadingShown(Object dialog) {
        try {
            java.lang.reflect.Field f = com.torlera.live.game.jungle.base.BaseDialogFragment.class.getDeclaredField("mLoadingDialog");
            f.setAccessible(true);
            android.app.Dialog d = (android.app.Dialog) f.get(dialog);
            return d != null && d.isShowing();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private int leaves() {
        return Integer.parseInt(((TextView) board(R.id.mTvMaterialNum)).getText().toString());
    }

    private RecyclerView list(Fragment dialog, int id) {
        RecyclerView rv = ((androidx.fragment.app.DialogFragment) dialog).getDialog().findViewById(id);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** Taps a food on the map and feeds it the bet dialog's amount (1). */
    private void bet(int food) {
        tap(openBet(food).getDialog().findViewById(R.id.rlBetBtn));
    }

    /** Taps a food on the map; the bet dialog it opens. */
    private HnJungleBetDialog openBet(int food) {
        JungleMapView map = (JungleMapView) board(R.id.mMapView);
        if (map.getHeight() == 0) { // the dialog is not laid out here: give the map its design size
            map.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1284, View.MeasureSpec.EXACTLY));
            map.layout(0, 0, 1080, 1284);
        }
        ResourcePoint nuts = map.getResourcePoints().get(food);
        float x = nuts.getPosition().x * map.getWidth() + 1, y = nuts.getPosition().y * map.getHeight() + 1;
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        return shown(mBoard.getChildFragmentManager(), HnJungleBetDialog.class);
    }

    /** The board opens on the room, shows the round's status and the leaves, and its loading cover closes. */
    @Test
    public void boardShowsRoundAndClosesLoading() {
        assertEquals("bet", mBoard.getModel().getStatus());
        assertEquals(View.GONE, board(R.id.mZLoadingView).getVisibility());
        assertFalse(loadingShown(mBoard));
        assertTrue(((TextView) board(R.id.mTvJungleStatus)).getText().toString().startsWith("历险倒计时"));
        assertEquals("0", ((TextView) board(R.id.mTvMaterialNum)).getText().toString());
    }

    /** From a room: the voice room's game button (10020) lists the jungle game; a tap opens the board over the room, for that room. */
    @Test
    public void roomsGameButtonOpensTheBoard() {
        com.torlera.livex.activity.MultiRoomAudienceActivity room = com.torlera.live.LiveTestBase.enterMultiRoom("10020");
        try {
            View button = poll(() -> room.findViewById(R.id.btn_game) != null && room.findViewById(R.id.btn_game).getVisibility() == View.VISIBLE ? room.findViewById(R.id.btn_game) : null);
            tap(button);
            RecyclerView games = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.refreshView);
            games.measure(0, 0);
            games.layout(0, 0, 1080, 1920);
            assertEquals("绿野仙踪", ((TextView) games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
            tap(games.findViewHolderForAdapterPosition(0).itemView);
            HnJungleDialog board = shown(room.getSupportFragmentManager(), HnJungleDialog.class);
            waitUntil(() -> board.getModel() != null);
            assertEquals("bet", board.getModel().getStatus());
            assertEquals("10020", board.getArguments().getString("PARAM_ROOM_ID"));
        } finally {
            com.torlera.live.LiveTestBase.leave();
        }
    }

    /** Leaves bought with diamonds reach the board; the diamonds are taken. */
    @Test
    public void buyMaterialsAddsLeavesAndTakesDiamonds() {
        long coin = Long.parseLong(CommonAppConfig.getInstance().getUserBean().getCoin());
        buy(5);
        assertEquals(5, leaves());
        assertEquals(coin - 5 * LiveDialogServices.LEAF_PRICE, Long.parseLong(CommonAppConfig.getInstance().getUserBean().getCoin()));
    }

    /** More leaves than the diamonds cover opens the not-enough dialog and buys nothing. */
    @Test
    public void buyBeyondBalanceOpensNotEnough() {
        tap(board(R.id.mTvMaterialNum));
        HnJungleBuyMaterialDialog buy = shown(mBoard.getChildFragmentManager(), HnJungleBuyMaterialDialog.class);
        ((EditText) buy.getDialog().findViewById(R.id.etInputNum)).setText("9999");
        tap(buy.getDialog().findViewById(R.id.rlBuyBtn));
        assertNotNull(shown(buy.getChildFragmentManager(), HnNuggetNotEnoughDialog.class));
        assertEquals(0, leaves());
    }

    /** A count too long for a number, pasted into the buy dialog, is refused as over the most, and buys nothing. */
    @Test
    public void buyTooLongCountIsRefused() {
        tap(board(R.id.mTvMaterialNum));
        HnJungleBuyMaterialDialog buy = shown(mBoard.getChildFragmentManager(), HnJungleBuyMaterialDialog.class);
        ((EditText) buy.getDialog().findViewById(R.id.etInputNum)).setText("99999999999");
        tap(buy.getDialog().findViewById(R.id.rlBuyBtn));
        assertEquals("最多可购买9999个哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, leaves());
    }

    /** A count too long for a number, pasted into the bet dialog, is refused as over the most, and feeds nothing. */
    @Test
    public void betTooLongCountIsRefused() {
        buy(3);
        HnJungleBetDialog bet = openBet(2);
        ((EditText) bet.getDialog().findViewById(R.id.etInputNum)).setText("99999999999");
        tap(bet.getDialog().findViewById(R.id.rlBetBtn));
        assertEquals("已达最大可下注数量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(3, leaves());
    }

    /** A food tapped on the map is fed through the bet dialog; the map and the leaves follow the server. */
    @Test
    public void betFeedsTappedFood() {
        buy(3);
        bet(2);
        waitUntil(() -> leaves() == 2);
        JungleMapView map = (JungleMapView) board(R.id.mMapView);
        assertEquals(1, map.getResourcePoints().get(2).getCount());
    }

    /** Feeding with no leaves opens the buy dialog instead of sending a bet. */
    @Test
    public void betWithoutLeavesOpensBuy() {
        bet(0);
        assertNotNull(shown(mBoard.getChildFragmentManager(), HnJungleBuyMaterialDialog.class));
        assertEquals(0, ((JungleMapView) board(R.id.mMapView)).getResourcePoints().get(0).getCount());
    }

    /** A round's feed shows in the treasure records (cost, date) once that round is over. */
    @Test
    public void treasureRecordsListAPastRoundsFeed() {
        buy(3);
        bet(2);
        waitUntil(() -> leaves() == 2);
        LiveDialogServices.nextRoundAt(2);
        tap(board(R.id.mTvTreasureRecords));
        Fragment records = shown(mBoard.getChildFragmentManager(), HnJungleTreasureRecordsDialog.class);
        RecyclerView rv = list(records, R.id.rvTreasureRecords);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size()); // the round fed, and no other
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("x1", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvRecordCost)).getText().toString());
    }

    /** The game's server posts the lock to the forest IM group; the main screen's IM login hears it and the board follows. */
    @Test
    public void statusPushUpdatesBoard() {
        String round = mBoard.getModel().getRound_no();
        mainScreen();
        push(41);
        waitUntil(() -> "lock".equals(mBoard.getModel().getStatus()));
        assertEquals(round, mBoard.getModel().getRound_no());
        assertTrue(((TextView) board(R.id.mTvJungleStatus)).getText().toString().startsWith("进场倒计时"));
    }

    /** The main screen, as after login: it signs the app in to IM and so joins the global groups. */
    private static void mainScreen() {
        Robolectric.buildActivity(com.torlera.main.activity.MainActivity.class).setup();
        waitUntil(() -> com.tencent.imsdk.v2.V2TIMManager.getInstance().getLoginStatus() == com.tencent.imsdk.v2.V2TIMManager.V2TIM_STATUS_LOGINED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game clock moved to second s of its round, and the server's push of that status. */
    private static void push(int s) {
        LiveDialogServices.atRoundSecond(s);
        LiveDialogServices.pushStatus();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** At the server's settle push to the forest IM group the round's result comes: the eaten food fed shows the reward dialog with the leaves won; another food fed, a loss toast. */
    @Test
    public void settleShowsRewardOrLoss() {
        buy(2);
        int eaten = LiveDialogServices.drawnNow(), won = JungleObject.INSTANCE.extractResourcePoints().get(eaten).getMultiplier(); // one leaf fed
        bet(eaten);
        waitUntil(() -> leaves() == 1);
        String round = mBoard.getModel().getRound_no();
        mainScreen();
        push(50);
        HnJungleRewardDialog reward = shown(mBoard.getChildFragmentManager(), HnJungleRewardDialog.class);
        waitUntil(() -> reward.getDialog() != null);
        assertEquals(View.VISIBLE, reward.getDialog().findViewById(R.id.llSingleRewardContainer).getVisibility());
        assertEquals(String.valueOf(won), ((TextView) reward.getDialog().findViewById(R.id.tvSingleGiftNum)).getText().toString());
        assertEquals("银叶", ((TextView) reward.getDialog().findViewById(R.id.tvSingleGiftName)).getText().toString());
        tap(reward.getDialog().findViewById(R.id.ivKnow));
        waitUntil(() -> !reward.isAdded());

        String next = "FG" + (Long.parseLong(round.substring(2)) + 1);
        push(2);
        waitUntil(() -> next.equals(mBoard.getModel().getRound_no()));
        bet((LiveDialogServices.drawnNow() + 1) % 8); // the leaves won pay for it
        waitUntil(() -> leaves() == won);
        push(50);
        waitUntil(() -> "很遗憾，小动物溜走了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(mBoard.getChildFragmentManager().getFragments().stream().anyMatch(HnJungleRewardDialog.class::isInstance));
    }

    /** Rules list the eight animals; adventure records list the past rounds. */
    @Test
    public void rulesAndRecords() {
        tap(board(R.id.mIvHelp));
        Fragment rules = shown(mBoard.getChildFragmentManager(), HnJungleRuleDialog.class);
        assertEquals(8, list(rules, R.id.rvRewardShip).getAdapter().getItemCount());
        tap(board(R.id.mTvAdventureRecords));
        Fragment adventures = shown(mBoard.getChildFragmentManager(), HnJungleAdventureRecordsDialog.class);
        assertEquals(10, list(adventures, R.id.rvAdventureRecords).getAdapter().getItemCount());
    }
}
