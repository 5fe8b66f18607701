/*
 * Checks the app's start through the launcher activity declared in the manifest: the policy dialog
 * on a first start, and where the launcher goes depending on whether a login is stored. Each test
 * sets the policy flag and login state, which the base class has reset, and then reads which
 * activity gets started. The last test makes the server reject the stored token and follows the
 * app to the login-invalid screen, and from there back to login.
 */
package com.torlera.jiayuanmiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlera.common.CommonAppConfig;
import com.torlera.common.R;
import com.torlera.common.dialog.MustReadPolicyDialog;
import com.torlera.common.http.CommonHttpUtil;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.RouteUtil;
import com.torlera.main.activity.LoginInvalidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: the launcher from the manifest, the privacy policy, the SDKs, the way to
 * login; and the way back to login when the server no longer accepts the login.
 */
public class LaunchTest extends AppTestBase {

    private static Activity launch() {
        // Taking the intent from the package manager ties the test to the manifest's launcher
        // entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(RouteUtil.LAUNCHER, intent.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsThePolicyAndInitialisesTheSdksOnceAgreed() {
        Activity launcher = launch();
        // One idle lets the policy dialog's commit land before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MustReadPolicyDialog policy = (MustReadPolicyDialog) ((FragmentActivity) launcher)
                .getSupportFragmentManager().findFragmentByTag("MustReadPolicyDialog");
        assertNotNull(policy);
        // Before agreement the app icon resource is still 0 and nothing has been started.
        assertEquals(0, CommonAppConfig.getInstance().getAppIconRes());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // the agree button opens after the 10 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The button is clicked only after 11 s of fake time, past the countdown that gates it.
        policy.getDialog().findViewById(R.id.agree_btn).performClick();

        assertTrue(CommonAppConfig.getInstance().isPolicyAgreed());
        assertEquals(R.mipmap.ic_launcher_round, CommonAppConfig.getInstance().getAppIconRes());
        assertNotNull(nextStarted(launcher));
    }

    @Test
    public void aLoggedOutStartGoesToLogin() {
        // With the policy already agreed, the launcher routes by login state alone.
        CommonAppConfig.getInstance().setPolicyAgreed(true);
        Intent next = nextStarted(launch());
        assertEquals(RouteUtil.LOGIN, next.getComponent().getClassName());
    }

    @Test
    public void aLoggedInStartGoesToTheMainScreen() {
        CommonAppConfig.getInstance().setPolicyAgreed(true);
        signIn("13800000002");
        Intent next = nextStarted(launch());
        assertEquals("com.torlera.main.activity.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void aLoginTheServerNoLongerAcceptsReturnsToLogin() {
        String uid = signIn("13800000001");
        // A wrong token makes the next server call fail its login check; the balance request only
        // triggers it, and its callback does nothing.
        CommonAppConfig.getInstance().setLoginInfo(uid, "not-the-token", true);
        CommonHttpUtil.getUserBalance(new CommonCallback<String>() {
            @Override
            public void callback(String balance) {
            }
        });
        // The login-invalid screen is started from the application context, hence
        // nextStarted(null).
        Intent invalid = nextStarted(null);
        assertEquals(RouteUtil.LOGIN_INVALID, invalid.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(LoginInvalidActivity.class, invalid).setup().get();
        // When that screen is built, the login has been cleared and a message is shown; confirm
        // then leads to the login screen.
        assertFalse(CommonAppConfig.getInstance().isLogin());
        assertFalse(((TextView) screen.findViewById(com.torlera.main.R.id.content)).getText().toString().isEmpty());
        screen.findViewById(com.torlera.main.R.id.btn_confirm).performClick();
        assertEquals(RouteUtil.LOGIN, nextStarted(screen).getComponent().getClassName());
    }
}
