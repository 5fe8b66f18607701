/*
 * Checks two flows that cross users: a join request approved by the team head, and invite income
 * earned when a gift is sent to an invitee. Accounts are switched with signIn between steps, so
 * each callAsUser runs as whoever signed in last, and results are checked both on screen and
 * through the server API.
 */
package com.torlera.commonx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torlera.common.utils.RouteUtil;
import com.torlera.commonx.activity.MyGuestRecordActivity;
import com.torlera.commonx.activity.TeamMemberApprovalActivity;
import com.torlera.commonx.activity.UserListNewActivityV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/**
 * The team head approves a join request; the invite income of a user whose invitee was given a
 * gift.
 */
public class TeamAndIncomeTest extends CommonxTestBase {

    @Test
    public void teamHeadApprovesAJoinRequest() {
        signIn("13800000003");
        // The request is sent as 13800000003; the team head then signs in to see and approve it.
        callAsUser("family.joinTeam", "team_id", "1");
        signIn("13800000002");
        RouteUtil.forwardTeamApproval(RuntimeEnvironment.getApplication(), "1", 1);
        // forwardTeamApproval starts the screen from the application, so nextStarted is given no
        // activity.
        Intent intent = nextStarted(null);
        TeamMemberApprovalActivity activity = Robolectric.buildActivity(TeamMemberApprovalActivity.class, intent).setup().get();
        View row = row(activity.findViewById(R.id.approval_list), 1, 0);
        row.findViewById(R.id.agree_btn).performClick();
        // The approved row leaves the list; waitFor polls because the approval answer arrives
        // asynchronously.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.approval_list)).getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(0, callAsUser("family.getTeamApprovalList", "team_id", "1", "type", "1").getJSONArray("info").size());
        signIn("13800000003");
        // Signing back in as the requester confirms the server now puts them in team 1.
        assertEquals("1", callAsUser("family.getMyTeamInfo").getJSONObject("info")
                .getJSONObject("family_info").getString("id"));
    }

    @Test
    public void inviteIncomeListsTheShareOfAnInviteesGift() {
        // The inviter's user_code comes from a login answer read directly, before the invitee
        // signs in and submits it.
        JSONObject inviter = call("Login.login", "user_login", "13800000004", "user_pass", "123456")
                .getJSONArray("info").getJSONObject(0);
        String invitee = signIn("13900000044");
        callAsUser("agent.submitInviteCode", "code", inviter.getString("user_code"));
        signIn("13800000001");
        com.alibaba.fastjson.JSONArray gifts = callAsUser("Gift.getGiftList").getJSONArray("info").getJSONObject(0)
                .getJSONArray("giftlist");
        int gift = 0;
        for (int i = 0; i < gifts.size(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            // The loop keeps the last matching gift: with gifts costing 10, 50 and 200 and none of
            // type 8, gift ends as the id of the 200 one; if none match it stays 0.
            if (g.getIntValue("type") != 8 && g.getIntValue("needcoin") >= 20 && g.getIntValue("needcoin") <= 500) gift = g.getIntValue("id");
        }
        callAsUser("Gift.sendGift", "touids", invitee, "giftid", String.valueOf(gift), "giftcount", "1", "ispack", "0");
        signIn("13800000004");

        // the invitee in my guest list with the income from its gifts, then that income's records
        RouteUtil.forwardGuestNewList(RuntimeEnvironment.getApplication(), "0");
        UserListNewActivityV2 guests = open(UserListNewActivityV2.class);
        String total = callAsUser("agent.getInviteCoinRecord", "touid", invitee).getJSONObject("info").getString("total");
        View guest = row(guests.findViewById(R.id.relation_list).findViewById(R.id.recyclerView), 1, 0);
        // The guest row shows the server's invite income total with 元 appended, so a total of 2.5
        // reads 2.5元.
        assertEquals(total + "元", ((TextView) guest.findViewById(R.id.balance)).getText().toString());
        guest.performClick();
        // Tapping the guest starts the record screen, which is built from the intent that tap
        // started.
        MyGuestRecordActivity activity = Robolectric.buildActivity(MyGuestRecordActivity.class, nextStarted(guests)).setup().get();
        View row = row(activity.findViewById(R.id.recyclerView), 1, 0);
        assertEquals(total, text(activity, R.id.balance));
        // The first record must be labelled 邀请收益.
        assertEquals("邀请收益", ((TextView) row.findViewById(R.id.transaction_name)).getText().toString());
    }
}
