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
 * The block list (unblocking removes the row) and the auth centre (phone and real-name state,
 * binding an Alipay account).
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
        String name = callAsUser("User.blackList").getJSONArray("info").getJSONObject(0).getString("user_nickname");
        assertEquals(name, ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.findViewById(R.id.unblockBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getListView().performItemClick(null, 1, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(0, callAsUser("User.blackList").getJSONArray("info").size());
    }

    @Test
    public void authCentreShowsTheVerifiedPhoneAndBindsAnAlipayAccount() {
        signIn("13800000003");
        AuthCenterActivity activity = Robolectric.buildActivity(AuthCenterActivity.class).setup().get();
        waitFor(() -> "138****0003".equals(text(activity, R.id.tv_phone)) ? true : null);
        waitFor(() -> activity.getString(R.string.go_verified).equals(text(activity, R.id.real_name_status_txt)) ? true : null);
        waitFor(() -> activity.getString(R.string.not_verified).equals(text(activity, R.id.bind_alipay_status_txt)) ? true : null);

        activity.findViewById(R.id.bind_alipay).performClick();
        DialogFragment dialog = waitFor(() -> (DialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("ali_dialog"));
        waitFor(() -> dialog.getView());
        ((EditText) dialog.getView().findViewById(R.id.alipay_account_txt)).setText("ali@example.com");
        dialog.getView().findViewById(R.id.confirm).performClick();
        waitFor(() -> "ali@example.com".equals(text(activity, R.id.bind_alipay_status_txt)) ? true : null);
    }
}
