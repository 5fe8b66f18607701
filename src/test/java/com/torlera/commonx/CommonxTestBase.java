package com.torlera.commonx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.CommonAppConfig;
import com.torlera.jiayuanmiai.AppTestBase;

/**
 * The commonx screens' tests: the signed-in user's calls to the server and what a screen shows.
 */
public abstract class CommonxTestBase extends AppTestBase {

    /** A service called as the signed-in user. */
    static com.alibaba.fastjson.JSONObject callAsUser(String service, String... keyValues) {
        String[] all = new String[keyValues.length + 4];
        all[0] = "uid";
        all[1] = CommonAppConfig.getInstance().getUid();
        all[2] = "token";
        all[3] = CommonAppConfig.getInstance().getToken();
        System.arraycopy(keyValues, 0, all, 4, keyValues.length);
        return call(service, all);
    }

    /** The uid of a seeded user (password 123456). */
    static String uidOf(String phone) {
        return call("Login.login", "user_login", phone, "user_pass", "123456").getJSONArray("info")
                .getJSONObject(0).getString("id");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds count rows and lays them out; the row at index. */
    static View row(RecyclerView list, int count, int index) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count ? true : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(index);
    }
}
