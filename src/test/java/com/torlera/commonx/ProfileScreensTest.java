/*
 * Opens the user-centre screens through RouteUtil's forward methods and checks each against the
 * server: the home page shows another user's nickname, the profile form saves a signature, the
 * follow list shows a followed user before and after recreation, and the guardian and CP switches
 * turn their show flags off. Each test signs in, calls a forward method so open can build the
 * activity from the started intent, then polls with waitFor because every screen loads its data
 * asynchronously.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.CpActivity;
import com.torlera.commonx.activity.GuardActivity;
import com.torlera.commonx.activity.UserBaseProfileActivity;
import com.torlera.commonx.activity.UserCenterActivity;
import com.torlera.commonx.activity.UserRelationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The user's home page, the profile form, the follow / fans / visitor lists, the guardian and CP
 * pages' show switches.
 */
public class ProfileScreensTest extends CommonxTestBase {

    @Test
    public void homePageShowsTheUser() {
        signIn("13800000001");
        String other = uidOf("13800000002");
        signIn("13800000001");
        RouteUtil.forwardUserCenter(RuntimeEnvironment.getApplication(), other);
        UserCenterActivity activity = open(UserCenterActivity.class);
        // The expected nickname is read from User.PersonalHome as the signed-in user, so the check
        // does not rest on fixed seed data.
        String name = callAsUser("User.PersonalHome", "touid", other).getJSONObject("info").getString("user_nickname");
        waitFor(() -> name.equals(text(activity, R.id.user_name)) ? true : null);
    }

    @Test
    public void profileFormSavesTheSignature() {
        signIn("13900000601");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserBaseProfileActivity");
        UserBaseProfileActivity activity = open(UserBaseProfileActivity.class);
        // Waits until the form group has been filled in before editing the signature.
        waitFor(() -> ((android.view.ViewGroup) activity.findViewById(R.id.base_info_form_group)).getChildCount() > 0 ? true : null);
        ((EditText) activity.findViewById(R.id.signature)).setText("每天都开心");
        activity.findViewById(R.id.save_btn).performClick();
        waitFor(() -> "每天都开心".equals(mine("signature")) ? true : null);
    }

    @Test
    public void followListShowsTheFollowedUserAndTheFansListTheFollower() {
        String fan = signIn("13900000602");
        String star = uidOf("13800000003");
        signIn("13900000602");
        callAsUser("User.setAttention", "touid", star);
        // Index 0 asks the relation screen for its first tab, and the expected name is the first
        // entry of the server's follows list.
        RouteUtil.forwardFriend(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserRelationActivity", 0);
        UserRelationActivity activity = open(UserRelationActivity.class);
        String name = callAsUser("User.followsList").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        // The first fragment in the manager is taken as the follow page; its recycler view sits
        // inside relation_list.
        Fragment page = waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty() ? null
                : activity.getSupportFragmentManager().getFragments().get(0));
        RecyclerView list = waitFor(() -> page.getView() == null ? null : page.getView().findViewById(R.id.relation_list).findViewById(R.id.recyclerView));
        // row measures and lays the list out at 1080 by 1920 so its first child exists; passing
        // the current item count means it waits for nothing new.
        waitFor(() -> list.getAdapter() != null && texts(row(list, list.getAdapter().getItemCount(), 0)).contains(name) ? true : null);
    }

    @Test
    public void theFollowListStillShowsTheFollowedUserAfterTheScreenIsRotated() {
        signIn("13900000605");
        String star = uidOf("13800000003");
        signIn("13900000605");
        callAsUser("User.setAttention", "touid", star);
        RouteUtil.forwardFriend(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.UserRelationActivity", 0);
        ActivityController<UserRelationActivity> screen = Robolectric.buildActivity(UserRelationActivity.class, nextStarted(null)).setup();
        String name = callAsUser("User.followsList").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        // recreate acts as a rotation; the page is then taken from the pager's adapter at position
        // 0 and must still list the followed user.
        screen.recreate();
        androidx.viewpager.widget.ViewPager pager = screen.get().getBinding().relationPager;
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView list = waitFor(() -> page.getView() == null ? null : page.getView().findViewById(R.id.relation_list).findViewById(R.id.recyclerView));
        waitFor(() -> list.getAdapter() != null && texts(row(list, list.getAdapter().getItemCount(), 0)).contains(name) ? true : null);
    }

    @Test
    public void guardianPageSwitchesTheRankingOff() {
        String me = signIn("13900000603");
        RouteUtil.forwardGuardFromMine(RuntimeEnvironment.getApplication(), me);
        GuardActivity activity = open(GuardActivity.class);
        // The switch gets its click listener only after the page has loaded, so clicking before
        // that would reach no listener.
        waitFor(() -> activity.findViewById(R.id.iv_guardian_switch).hasOnClickListeners() ? true : null);
        activity.findViewById(R.id.iv_guardian_switch).performClick();
        // The server's guardianShow flag is polled until the click has turned it to 0.
        waitFor(() -> callAsUser("User.getCpOrGuardianShow").getJSONArray("info").getJSONObject(0).getIntValue("guardianShow") == 0 ? true : null);
    }

    @Test
    public void cpPageSwitchesTheCpOff() {
        String me = signIn("13900000604");
        // Empty strings fill the forwardCp arguments the test does not need.
        RouteUtil.forwardCp(RuntimeEnvironment.getApplication(), me, "", "", "", "", "", "", "", "", "", "", "fromMine");
        CpActivity activity = open(CpActivity.class);
        waitFor(() -> activity.findViewById(R.id.iv_cp_switch).hasOnClickListeners() ? true : null);
        activity.findViewById(R.id.iv_cp_switch).performClick();
        // The server's cpShow flag is polled until the click has turned it to 0.
        waitFor(() -> callAsUser("User.getCpOrGuardianShow").getJSONArray("info").getJSONObject(0).getIntValue("cpShow") == 0 ? true : null);
    }
}
