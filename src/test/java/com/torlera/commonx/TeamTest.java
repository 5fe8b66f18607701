package com.torlera.commonx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The team screens: a user without a team goes to the team centre and asks to join; the team
 * head sees the team, its month income and its members.
 */
public class TeamTest extends CommonxTestBase {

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
        waitFor(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() > 0 ? true : null);
        row(teams, teams.getAdapter().getItemCount(), 0).performClick();
        TeamProfileActivity profile = openFrom(centre, TeamProfileActivity.class);
        waitFor(() -> text(profile, R.id.team_name).isEmpty() ? null : true);
        profile.findViewById(R.id.btn_join).performClick();
        waitFor(() -> profile.isFinishing() ? true : null);
        waitFor(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
    }

    @Test
    public void theTeamHeadSeesTheTeamItsIncomeAndItsMembers() {
        signIn("13800000002");
        JSONObject team = callAsUser("family.getMyTeamInfo").getJSONObject("info").getJSONObject("family_info");
        RouteUtil.forward(RuntimeEnvironment.getApplication(), "com.torlera.commonx.activity.MyTeamActivity");
        MyTeamActivity myTeam = open(MyTeamActivity.class);
        waitFor(() -> text(myTeam, R.id.team_name).contains(team.getString("name")) ? true : null);

        myTeam.findViewById(R.id.btn_team_bonus).performClick();
        TeamIncomeActivityV2 income = openFrom(myTeam, TeamIncomeActivityV2.class);
        String month = callAsUser("family.familyWealth").getJSONObject("info").getString("month_amount");
        waitFor(() -> month.equals(text(income, R.id.income_value)) ? true : null);

        myTeam.findViewById(R.id.team_member).performClick();
        TeamMemberActivity members = openFrom(myTeam, TeamMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.member_list).findViewById(R.id.recyclerView);
        int count = callAsUser("family.familyUserList").getJSONArray("info").size();
        assertTrue(texts(row(list, count, 0)), count > 0);
    }
}
