/*
 * Walks the team screens as different users: joining or creating a team from the team centre, and
 * the head's views of team income, members, live history and one show's income. Screens are
 * chained with openFrom, which builds each activity from the intent its predecessor started, so a
 * tap or forward must come before each openFrom call. Expected values are read from the same
 * server API the screen uses, then awaited on screen with waitFor. The last two tests bind
 * TeamMissionAdaptor straight to one view holder to check that rebinding a recycled row gives the
 * same text as a fresh bind.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.MyTeamActivity;
import com.torlera.commonx.activity.TeamCenterActivity;
import com.torlera.commonx.activity.TeamIncomeActivityV2;
import com.torlera.commonx.activity.TeamMemberActivity;
import com.torlera.commonx.activity.TeamProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The team screens: a user without a team goes to the team centre and asks to join, or fills the
 * form to create one; the team head sees the team, its month income, its members and a member's
 * live detail.
 */
public class TeamTest extends CommonxTestBase {

    /**
     * Builds, starts and resumes an activity of the given type from the intent that from last
     * started; something must have started one first.
     */
    static <T extends Activity> T openFrom(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextStarted(from)).setup().get();
    }

    @Test
    public void aUserWithoutATeamAsksToJoinOneFromTheTeamCentre() {
        signIn("13900000501");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyTeamActivity");
        MyTeamActivity myTeam = open(MyTeamActivity.class);
        TeamCenterActivity centre = openFrom(myTeam, TeamCenterActivity.class);
        RecyclerView teams = centre.findViewById(R.id.family_list).findViewById(R.id.recyclerView);
        // The team list loads asynchronously; the lambda yields null until an adapter with at
        // least one row exists.
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() > 0 ? true : null);
        // Passes the loaded row count and taps position 0, the first team listed.
        row(teams, teams.getAdapter().getItemCount(), 0).performClick();
        TeamProfileActivity profile = openFrom(centre, TeamProfileActivity.class);
        // The profile's name is empty until the team's details arrive, so join is tapped only
        // after they load.
        waitFor(() -> text(profile, R.id.team_name).isEmpty() ? null : true);
        profile.findViewById(R.id.btn_join).performClick();
        // A sent request closes the profile and toasts 申请已提交; both are awaited.
        waitFor(() -> profile.isFinishing() ? true : null);
        waitFor(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void theTeamHeadSeesTheTeamItsIncomeAndItsMembers() {
        signIn("13800000002");
        // The expected name is taken from the server's family_info for the head's own team.
        JSONObject team = callAsUser("family.getMyTeamInfo").getJSONObject("info").getJSONObject("family_info");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyTeamActivity");
        MyTeamActivity myTeam = open(MyTeamActivity.class);
        waitFor(() -> text(myTeam, R.id.team_name).contains(team.getString("name")) ? true : null);

        myTeam.findViewById(R.id.btn_team_bonus).performClick();
        TeamIncomeActivityV2 income = openFrom(myTeam, TeamIncomeActivityV2.class);
        // The income shown must equal the server's month_amount string exactly, so extra
        // formatting on screen would not match.
        String month = callAsUser("family.familyWealth").getJSONObject("info").getString("month_amount");
        waitFor(() -> month.equals(text(income, R.id.income_value)) ? true : null);

        myTeam.findViewById(R.id.team_member).performClick();
        TeamMemberActivity members = openFrom(myTeam, TeamMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.member_list).findViewById(R.id.recyclerView);
        int count = callAsUser("family.familyUserList").getJSONArray("info").size();
        // The count passed to row is the member total the server reports; the assertion message
        // lists the first row's texts.
        assertTrue(texts(row(list, count, 0)), count > 0);
    }

    @Test
    public void theTeamHeadOpensAMembersLiveDetail() {
        signIn("13800000002");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyTeamActivity");
        MyTeamActivity myTeam = open(MyTeamActivity.class);
        myTeam.findViewById(R.id.team_member).performClick();
        TeamMemberActivity members = openFrom(myTeam, TeamMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.member_list).findViewById(R.id.recyclerView);
        // Taps the first member, which opens a chooser dialog.
        row(list, callAsUser("family.familyUserList").getJSONArray("info").size(), 0).performClick();
        android.app.AlertDialog chooser = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 is the chooser's second entry, which this test expects to start the live
        // detail.
        chooser.getListView().performItemClick(null, 1, 1);
        android.content.Intent intent = nextStarted(members);
        // The uid comes from the started intent, so totalCoin is asked for the same member the
        // screen shows.
        String uid = intent.getStringExtra(com.torlera.commonx.activity.TLiveDetailActivity.KEY_SEARCH_USER_UID);
        com.torlera.commonx.activity.TLiveDetailActivity detail = Robolectric.buildActivity(
                com.torlera.commonx.activity.TLiveDetailActivity.class, intent).setup().get();
        String total = callAsUser("family.liveRecordDetail", "touid", uid).getJSONObject("info").getString("totalCoin");
        // The label joins 总收益: with the server's total, so a total of 120 reads 总收益:120.
        waitFor(() -> ("总收益:" + total).equals(text(detail, R.id.tvTotalIncome)) ? true : null);
    }

    @Test
    public void theTeamHeadOpensTheIncomeOfAMembersShow() {
        String member = signIn("13900000503");
        callAsUser("family.joinTeam", "team_id", "1");
        // A face order followed by authSuccess verifies the member before a room is opened.
        String order = callAsUser("auth.faceAuth", "real_name", "测试", "id_card", "11010119900101123X").getJSONObject("info").getString("order_no");
        callAsUser("auth.authSuccess", "order_no", order);
        callAsUser("Live.createRoom", "room_type", "1");
        // The member's uid and token are saved while the member is still signed in, so the room
        // can be stopped as the member after the head signs in.
        String[] anchor = {member, com.torlera.common.CommonAppConfig.getInstance().getToken()};
        signIn("13800000002");
        // The head approves the member into team 1, so the member's show belongs to the team's
        // live detail.
        callAsUser("family.teamApproval", "touid", member, "type", "1", "status", "1");
        // The gift is sent in the member's own room to the member, giving that show its income.
        callAsUser("Gift.sendGift", "liveuid", member, "touids", member, "giftid", "2", "giftcount", "1", "ispack", "0");
        // Stopping the room ends the show so it appears as a finished record in the detail list.
        callAs(anchor, "Live.stopRoom");

        RouteUtil.forwardLiveDetail(RuntimeEnvironment.getApplication(), member, "新成员");
        com.torlera.commonx.activity.TLiveDetailActivity detail = open(com.torlera.commonx.activity.TLiveDetailActivity.class);
        row(detail.findViewById(R.id.live_info).findViewById(R.id.recyclerView), 1, 0).performClick();
        com.torlera.commonx.activity.TLiveIncomeDetailActivity income = openFrom(detail, com.torlera.commonx.activity.TLiveIncomeDetailActivity.class);
        // One gift of id 2 is expected to give the show a total of 10.
        waitFor(() -> "总收益:10".equals(text(income, R.id.tvTotalIncome)) ? true : null);
    }

    @Test
    public void aLiveDetailScrolledToItsEndAddsTheNextPageBelowTheFirst() {
        String anchor = signIn("13900000504");
        String order = callAsUser("auth.faceAuth", "real_name", "测试", "id_card", "11010119900101123X").getJSONObject("info").getString("order_no");
        callAsUser("auth.authSuccess", "order_no", order);
        // Each pass opens and stops one room, leaving 21 finished shows for this anchor.
        for (int i = 0; i < 21; i++) {
            callAsUser("Live.createRoom", "room_type", "1");
            callAsUser("Live.stopRoom");
        }
        RouteUtil.forwardLiveDetail(RuntimeEnvironment.getApplication(), anchor, "主播");
        com.torlera.commonx.activity.TLiveDetailActivity detail = open(com.torlera.commonx.activity.TLiveDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.live_info).findViewById(R.id.recyclerView);
        // Waits for the first page of 20 rows before scrolling.
        row(list, 20, 0);
        // Scrolling far past the end reaches the last row, which is what triggers the next page.
        list.scrollBy(0, 100_000);
        waitFor(() -> list.getAdapter().getItemCount() > 20 ? true : null);
        // 20 from the first page plus 1 from the second gives 21: if the second page replaced the
        // first the count would be 1, and a reloaded first page would push it past 21.
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /** A picture file for the image picker's answer. */
    static String picture(String name) throws java.io.IOException {
        // The file goes in the app's cache directory, which needs no storage permission to write.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The content starts with the PNG signature's first four bytes followed by filler; only
        // the path reaches the form.
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file.getPath();
    }

    @Test
    public void aUserCreatesATeamThatWaitsForApproval() throws Exception {
        signIn("13900000502");
        // Granted up front so the form's permission checks pass when the photo buttons are tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyTeamActivity");
        TeamCenterActivity centre = openFrom(open(MyTeamActivity.class), TeamCenterActivity.class);
        centre.findViewById(R.id.create_team_btn).performClick();
        com.torlera.commonx.activity.CreateTeamActivity form = openFrom(centre, com.torlera.commonx.activity.CreateTeamActivity.class);
        // Each of the three photo buttons starts a picker, answered with RESULT_OK and a
        // chooseImage list holding one file path.
        for (int button : new int[]{R.id.add_id_front_btn, R.id.add_id_back_btn, R.id.add_team_img_btn}) {
            form.findViewById(button).performClick();
            android.content.Intent picker = nextStarted(form);
            // receiveResult delivers the answer to the form as if the picker had returned.
            shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent()
                    .putStringArrayListExtra("chooseImage", new java.util.ArrayList<>(java.util.List.of(picture(button + ".png")))));
        }
        ((android.widget.EditText) form.findViewById(R.id.team_name)).setText("星光家族");
        ((android.widget.EditText) form.findViewById(R.id.id_name)).setText("李四");
        ((android.widget.EditText) form.findViewById(R.id.id_no)).setText("110105199003071234");
        ((android.widget.EditText) form.findViewById(R.id.team_breif)).setText("一起开播");
        // The submit button is found by its text 提交 anywhere in the window.
        withText(form.getWindow().getDecorView(), "提交").performClick();
        assertEquals(com.torlera.commonx.activity.TeamInApprovalActivity.class.getName(),
                nextStarted(form).getComponent().getClassName());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamMembersRequestToCreateATeamIsRefusedAndTheFormStays() {
        // This account is expected to be in a team already, so the server refuses and the screen
        // toasts 你已加入家族.
        signIn("13800000001");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.CreateTeamActivity");
        com.torlera.commonx.activity.CreateTeamActivity form = open(com.torlera.commonx.activity.CreateTeamActivity.class);
        ((android.widget.EditText) form.findViewById(R.id.team_name)).setText("第二家族");
        ((android.widget.EditText) form.findViewById(R.id.id_no)).setText("110105199003071234");
        withText(form.getWindow().getDecorView(), "提交").performClick();
        waitFor(() -> "你已加入家族".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        // Once refused, the form stays open and starts no other screen.
        assertTrue(!form.isFinishing() && shadowOf(form).getNextStartedActivity() == null);
    }

    @Test
    public void aMissionCountedInTenThousandsShowsTheSameAmountsWhenItsRowIsBoundAgain() {
        // One mission with target 100000 and progress 25000 in the 万 unit: divided by 10000 they
        // read 10.00 and 2.50.
        com.torlera.common.adapter.TeamMissionAdaptor missions = new com.torlera.common.adapter.TeamMissionAdaptor(new java.util.ArrayList<>(java.util.List.of(
                new com.torlera.common.bean.TeamMissionBean("本月收益目标", "当前收益", 100000, 25000, "万", null))));
        com.torlera.common.adapter.TeamMissionVH row = missions.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        missions.onBindViewHolder(row, 0);
        // A second bind of the same holder must still show 10.00万, so the text must be derived
        // from the bean's values each time; dividing 10.00 again would give 0.00万.
        missions.onBindViewHolder(row, 0); // the row scrolled off and back
        assertEquals("本月收益目标10.00万", ((TextView) row.itemView.findViewById(R.id.mission_target)).getText().toString());
        // The status joins progress and target with a slash: 2.50万/10.00万.
        assertEquals("2.50万/10.00万", ((TextView) row.itemView.findViewById(R.id.complete_status_amount)).getText().toString());
    }

    @Test
    public void aRowThatShowedACompletedMissionShowsAnUnfinishedOneAsNotCompleted() {
        com.torlera.common.adapter.TeamMissionAdaptor missions = new com.torlera.common.adapter.TeamMissionAdaptor(new java.util.ArrayList<>(java.util.List.of(
                new com.torlera.common.bean.TeamMissionBean("本月收益目标", "当前收益", 100, 100, "", null),
                new com.torlera.common.bean.TeamMissionBean("本月开播目标", "当前开播", 100, 25, "", null))));
        com.torlera.common.adapter.TeamMissionVH row = missions.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        missions.onBindViewHolder(row, 0);
        missions.onBindViewHolder(row, 1); // the row recycled for the second mission
        // After the holder is rebound to the unfinished mission complete_txt must be empty, so a
        // label left by the first bind would show here.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.complete_txt)).getText().toString());
    }
}
