/*
 * Drives the relation and verification screens under Robolectric and checks each screen's text
 * against what the same server API returns for the signed-in user. Most tests sign in, act on a
 * real activity, then poll with waitFor until a lambda stops yielding null, because answers arrive
 * asynchronously. submitRealName walks from the auth centre through the policy dialog using
 * VipAndShopTest's dialog helper, so the three real-name tests differ only in the face-check
 * switch and the ID number. The face-check success switch is global, so the test that sets it
 * clears it in a finally block.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.commonx.activity.AuthCenterActivity;
import com.torlera.commonx.activity.BlockListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The block list (unblocking removes the row), the auth centre (phone and real-name state,
 * binding an Alipay account), the real-name face check, the followed users now in a room.
 */
public class RelationScreensTest extends CommonxTestBase {

    @Test
    public void blockListShowsTheBlockedUserAndUnblocks() {
        signIn("13800000001");
        String blocked = uidOf("13800000002");
        callAsUser("user.joinBlack", "touid", blocked);
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View row = row(list, 1, 0);
        // The row is compared with the first entry of the server's own blacklist, so the test
        // holds whatever nickname the server assigns.
        String name = callAsUser("User.blackList").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.unblockBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Clicking list position 1 picks the confirm dialog's second entry, which this test treats
        // as the unblock choice.
        confirm.getListView().performItemClick(null, 1, 1);
        // The lambda yields null until the adapter is empty, so the row's removal is awaited
        // rather than assumed right after the click.
        waitFor(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        // Checks the server too, so an adapter that only hid the row would not pass.
        assertEquals(0, callAsUser("User.blackList").getJSONArray("info").size());
    }

    @Test
    public void authCentreShowsTheVerifiedPhoneAndBindsAnAlipayAccount() {
        signIn("13800000003");
        AuthCenterActivity activity = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        // For the signed-in number 13800000003 the screen must show 138****0003: the first three
        // and last four digits kept, the middle four masked.
        waitFor(() -> "138****0003".equals(text(activity, R.id.tv_phone)) ? true : null);
        // A fresh account is neither real-name verified nor bound to Alipay, so both status labels
        // start at their unverified strings.
        waitFor(() -> activity.getString(R.string.go_verified).equals(text(activity, R.id.real_name_status_txt)) ? true : null);
        waitFor(() -> activity.getString(R.string.not_verified).equals(text(activity, R.id.bind_alipay_status_txt)) ? true : null);

        activity.findViewById(R.id.bind_alipay).performClick();
        // The bind dialog is found by its fragment tag; waitFor polls because the fragment
        // transaction commits after the click.
        DialogFragment dialog = waitFor(() -> (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("ali_dialog"));
        // A DialogFragment's view exists only once its view is created, so the EditText lookup
        // waits for it.
        waitFor(() -> dialog.getView());
        ((EditText) dialog.getView().findViewById(R.id.alipay_account_txt)).setText("ali@example.com");
        dialog.getView().findViewById(R.id.confirm).performClick();
        // The status label changes from the unverified string to the bound account once the server
        // accepts it.
        waitFor(() -> "ali@example.com".equals(text(activity, R.id.bind_alipay_status_txt)) ? true : null);
    }

    /** From the auth centre to the real-name screen; name and ID entered, the policy read and agreed. */
    static com.torlera.commonx.activity.RealNameAuthActivity submitRealName(String phone, String idNo) {
        signIn(phone);
        // the app's start loads the config (the policy page's address is in it)
        Object[] config = {null};
        com.torlera.common.CommonAppConfig.getInstance().getConfig(new com.torlera.common.interfaces.CommonCallback<com.torlera.common.bean.ConfigBean>() {
            @Override
            public void callback(com.torlera.common.bean.ConfigBean bean) {
                config[0] = bean;
            }
        });
        // Waits until the callback has stored a non-null config before any screen that needs it is
        // opened.
        waitFor(() -> config[0]);
        AuthCenterActivity centre = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        centre.findViewById(R.id.auth_real_name).performClick();
        // nextStarted(centre) gives the intent the centre started on the tap, so the real-name
        // screen is built with the same extras.
        com.torlera.commonx.activity.RealNameAuthActivity activity = Robolectric.buildActivity(
                com.torlera.commonx.activity.RealNameAuthActivity.class, nextStarted(centre)).setup().get();
        ((EditText) activity.findViewById(R.id.input_real_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.input_id_no)).setText(idNo);
        // The tap shows the policy dialog tagged MustReadPolicyDialog instead of going on at once;
        // the agree tap below continues the flow.
        activity.findViewById(R.id.send_code_btn).performClick();
        DialogFragment policy = VipAndShopTest.dialog(activity, "MustReadPolicyDialog");
        // Robolectric's paused main looper runs delayed posts only as its clock is advanced, so
        // timed work queued by the dialog runs before agree is tapped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        policy.getView().findViewById(R.id.agree_btn).performClick();
        return activity;
    }

    @Test
    public void realNameIsVerifiedByTheFaceCheck() {
        // Switches the face SDK's test result to success; finally clears it so the failure tests,
        // which rely on the default, are not affected even if this one throws.
        com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.setTestVerifySuccess(true);
        try {
            com.torlera.commonx.activity.RealNameAuthActivity activity = submitRealName("13900000801", "11010519900307123X");
            // The server's realname_auth flag turning to 1 shows the check passed.
            waitFor(() -> callAsUser("auth.authStatus").getJSONObject("info").getIntValue("realname_auth") == 1 ? true : null);
            // Advances the clock so a delayed close posted after success can run before
            // isFinishing is checked.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            waitFor(() -> activity.isFinishing() ? true : null);
        } finally {
            com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk.setTestVerifySuccess(false);
        }
    }

    @Test
    public void realNameStaysUnverifiedWhenTheFaceCheckFails() {
        com.torlera.commonx.activity.RealNameAuthActivity activity = submitRealName("13900000802", "11010519900307123X");
        // The expected toast is built from the same format string with the failure reason, so it
        // follows the resource's wording.
        String failed = activity.getString(R.string.auth_failed, "人脸核身未通过");
        waitFor(() -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(0, callAsUser("auth.authStatus").getJSONObject("info").getIntValue("realname_auth"));
        // On failure the screen stays open and the server flag stays 0.
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void friendsNowLiveListsTheFollowedAnchorAndEntersTheRoom() {
        signIn("13900000803");
        callAsUser("User.setAttention", "touid", "10001");
        // The expected row is read from the server's answer after the follow: first group, first
        // entry of its data.
        String name = callAsUser("User.getFriendsInRoom").getJSONArray("info").getJSONObject(0).getJSONArray("data")
                .getJSONObject(0).getString("user_nickname");
        // forward starts the screen from the application; open then builds the activity from that
        // started intent.
        com.torlera.common.utils.RouteUtil.forward(org.robolectric.RuntimeEnvironment.getApplication(),
                "com.torlera.commonx.activity.FriendsRoomActivity");
        com.torlera.commonx.activity.FriendsRoomActivity activity = open(com.torlera.commonx.activity.FriendsRoomActivity.class);
        View row = row(activity.findViewById(R.id.user_list).findViewById(R.id.recyclerView), 1, 0);
        assertEquals(name, ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        row.performClick();
        // A tap on the row must start the audience screen.
        assertEquals(com.torlera.live.activityv2.LiveAudienceActivityV2.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void realNameRefusesAMalformedIdNumberBeforeTheFaceCheck() {
        com.torlera.commonx.activity.RealNameAuthActivity activity = submitRealName("13900000804", "1101051990");
        // An ID of 10 characters, against the 18 used in the other tests, must be refused with a
        // format toast while the server flag stays 0.
        waitFor(() -> "身份证号码格式错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(0, callAsUser("auth.authStatus").getJSONObject("info").getIntValue("realname_auth"));
        assertEquals(false, activity.isFinishing());
    }
}
