/*
 * Walks the login and registration screens one activity at a time: each test builds an activity
 * with Robolectric, fills its fields, clicks, and uses the next started intent to build the
 * following screen. It covers LoginActivity forwarding to OneKeyLoginActivity and from there to
 * LogPhoneActivity, password login and its two refusals, a code request after the phone screen is
 * left and resumed, and SMS registration through the code screen to the profile form, where
 * invite-code dialogs bind an inviter. Results are read back from the server with call, so each
 * check compares what was stored and not only what a screen showed.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.FillProfileActivity;
import com.torlera.commonx.activity.LogPhoneActivity;
import com.torlera.commonx.activity.RegInputCodeActivity;
import com.torlera.commonx.activity.LoginActivity;
import com.torlera.commonx.activity.LoginPwdActivity;
import com.torlera.commonx.activity.OneKeyLoginActivity;
import com.torlera.jiayuanmiai.AppTestBase;
import com.torlera.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.server.Store;

/**
 * Login: the login screen goes to one-key login, which falls back to the phone login when one-key
 * login is not available; the password login.
 */
public class LoginTest extends AppTestBase {

    @Test
    public void oneKeyLoginFallsBackToPhoneLogin() {
        // The intent targets RouteUtil.LOGIN so the activity starts the way routing would start
        // it.
        Intent login = new Intent().setClassName(RuntimeEnvironment.getApplication(), RouteUtil.LOGIN);
        Activity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent oneKey = nextStarted(loginActivity);
        assertEquals(OneKeyLoginActivity.class.getName(), oneKey.getComponent().getClassName());

        Activity oneKeyActivity = Robolectric.buildActivity(OneKeyLoginActivity.class, oneKey).setup().get();
        // One second of looper time lets the one-key screen move on; the next screen it starts
        // must be the phone login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LogPhoneActivity.class.getName(), nextStarted(oneKeyActivity).getComponent().getClassName());
    }

    /**
     * Fills phone and password, ticks the policy box only when agree is true, then clicks
     * send_code_btn; the activity is returned so the caller can read what it started.
     */
    private static LoginPwdActivity passwordLogin(String phone, String password, boolean agree) {
        LoginPwdActivity activity = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.input_phone_num)).setText(phone);
        ((EditText) activity.findViewById(R.id.input_pwd)).setText(password);
        if (agree) {
            activity.findViewById(R.id.iv_check).performClick();
        }
        activity.findViewById(R.id.send_code_btn).performClick();
        return activity;
    }

    @Test
    public void passwordLoginSignsInAndOpensTheMainScreen() {
        // The main screen must start, and the server's mobile for the stored uid and token must be
        // the phone typed in, so the saved session belongs to that user.
        LoginPwdActivity activity = passwordLogin("13800000001", "123456", true);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("13800000001", call("User.getBaseInfo", "uid", CommonAppConfig.getInstance().getUid(),
                "token", CommonAppConfig.getInstance().getToken()).getJSONArray("info").getJSONObject(0).getString("mobile"));
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndAnUnreadPolicy() {
        // Without the policy tick the login is refused with a toast before any request is sent.
        passwordLogin("13800000001", "123456", false);
        waitFor(() -> "请点击下方用户协议和隐私政策".equals(ShadowToast.getTextOfLatestToast()) ? true : null);

        // With the tick but a wrong password the server refuses, and the uid stays -9999, so no
        // session was stored.
        passwordLogin("13800000001", "wrong-password", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("-9999", CommonAppConfig.getInstance().getUid());
    }

    @Test
    public void aCodeAskedForAfterLeavingThePhoneLoginOpensTheCodeScreenOnce() {
        // Aligns the device clock with wall time before the code is asked for, as register does.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        org.robolectric.android.controller.ActivityController<LogPhoneActivity> controller =
                Robolectric.buildActivity(LogPhoneActivity.class).setup();
        // A full leave-and-return cycle runs before the click; the click must still start
        // RegInputCodeActivity exactly once, which the empty queue after idling shows.
        controller.pause().stop().restart().start().resume();
        LogPhoneActivity logPhone = controller.get();
        ((EditText) logPhone.findViewById(R.id.input_phone_num)).setText("13900000703");
        logPhone.findViewById(R.id.read_policy_btn).performClick();
        // The code button has no id, so it is found by its text.
        CommonxTestBase.withText(logPhone.getWindow().getDecorView(), "获取验证码").performClick();
        assertEquals(RegInputCodeActivity.class.getName(), nextStarted(logPhone).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(logPhone).getNextStartedActivity());
    }

    /** A new phone registered with its SMS code, up to the profile form. */
    private static FillProfileActivity register(String phone) {
        // the code may be asked for once a minute by the device's clock
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        LogPhoneActivity logPhone = Robolectric.buildActivity(LogPhoneActivity.class).setup().get();
        ((EditText) logPhone.findViewById(R.id.input_phone_num)).setText(phone);
        logPhone.findViewById(R.id.read_policy_btn).performClick();
        CommonxTestBase.withText(logPhone.getWindow().getDecorView(), "获取验证码").performClick();
        Intent codeScreen = nextStarted(logPhone);
        RegInputCodeActivity code = Robolectric.buildActivity(RegInputCodeActivity.class, codeScreen).setup().get();
        ((EditText) code.findViewById(R.id.verify_code)).setText(Store.smsCode(phone));
        return Robolectric.buildActivity(FillProfileActivity.class, nextStarted(code)).setup().get();
    }

    /** The invite-code dialog the form shows (other than the one given), the code entered in it. */
    private static DialogFragment inviteDialog(FillProfileActivity fill, DialogFragment other, String code) {
        // The dialog can be shown again under the same tag, so the wait skips the given other
        // instance and any dialog whose view is not created yet.
        DialogFragment dialog = waitFor(() -> {
            DialogFragment d = (DialogFragment) fill.getSupportFragmentManager().findFragmentByTag("invite_code");
            return d != other && d != null && d.getView() != null ? d : null;
        });
        EditText field = dialog.getView().findViewById(R.id.invite_code);
        assertTrue(field.isEnabled());
        field.setText(code);
        return dialog;
    }

    /** A seeded user's own invite code. */
    private static String codeOf(String phone) {
        // Logs in as the seeded user with the shared password and reads its user_code.
        return call("Login.login", "user_login", phone, "user_pass", "123456").getJSONArray("info").getJSONObject(0).getString("user_code");
    }

    /** The inviter bound to the signed-in user on the server, by code. */
    private static String myInviter() {
        com.alibaba.fastjson.JSONObject agent = call("agent.agentIndex", "uid", CommonAppConfig.getInstance().getUid(),
                "token", CommonAppConfig.getInstance().getToken()).getJSONObject("info").getJSONObject("agent");
        // A missing agent object means no inviter is bound, and null is returned.
        return agent == null ? null : agent.getString("user_code");
    }

    @Test
    public void aNewPhoneRegistersWithTheSmsCodeAndFillsTheProfile() {
        String inviter = codeOf("13800000048");
        FillProfileActivity fill = register("13900000701");
        // the agent's code asked on a first login is left; the form's own invite code goes with the profile
        DialogFragment agent = inviteDialog(fill, null, "");
        agent.dismiss();
        fill.findViewById(R.id.enter_invite_code_btn).performClick();
        inviteDialog(fill, agent, inviter).getView().findViewById(R.id.submit_btn).performClick();

        String given = ((EditText) fill.findViewById(R.id.nickname)).getText().toString();
        CommonxTestBase.withText(fill.getWindow().getDecorView(), "随机昵称").performClick();
        // The random-name button has no id; the wait ends as soon as the nickname differs from the
        // text the form started with.
        waitFor(() -> given.contentEquals(((EditText) fill.findViewById(R.id.nickname)).getText()) ? null : true); // the server's random name
        ((EditText) fill.findViewById(R.id.nickname)).setText("新朋友");
        fill.findViewById(R.id.female_box).performClick();
        fill.findViewById(R.id.birthday_txt).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the server must store
        // 1998-05-20.
        picker.updateDate(1998, 4, 20);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fill.findViewById(R.id.confirm).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(fill).getComponent().getClassName());
        com.alibaba.fastjson.JSONObject me = call("User.getBaseInfo", "uid", CommonAppConfig.getInstance().getUid(),
                "token", CommonAppConfig.getInstance().getToken()).getJSONArray("info").getJSONObject(0);
        // The three fields are joined with "|" to compare at once; sex 2 is what the female box
        // leads to.
        assertEquals("新朋友|2|1998-05-20", me.getString("user_nickname") + "|" + me.getString("sex") + "|" + me.getString("birthday"));
        assertEquals(inviter, myInviter());
    }

    @Test
    public void aFirstLoginIsAskedForTheAgentsCode() {
        String inviter = codeOf("13800000049");
        FillProfileActivity fill = register("13900000702");
        // Submitting the code in the first dialog binds the inviter; the bind is asynchronous, so
        // the server is polled until it reports that code.
        inviteDialog(fill, null, inviter).getView().findViewById(R.id.submit_btn).performClick();
        waitFor(() -> inviter.equals(myInviter()) ? true : null);
    }
}
