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

    /** Every text the view and its children show, joined by "|". */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /** The view under root that shows the text (the button without an id). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Gives the user a gift from a seeded sender, so that it has vote income; signs the user back in. */
    static void giftTo(String phone) {
        String uid = signIn(phone);
        signIn("13800000001");
        com.alibaba.fastjson.JSONArray gifts = callAsUser("Gift.getGiftList").getJSONArray("info").getJSONObject(0)
                .getJSONArray("giftlist");
        int gift = 0;
        for (int i = 0; i < gifts.size(); i++) {
            com.alibaba.fastjson.JSONObject g = gifts.getJSONObject(i);
            if (g.getIntValue("type") != 8 && g.getIntValue("needcoin") >= 20 && g.getIntValue("needcoin") <= 500) gift = g.getIntValue("id");
        }
        callAsUser("Gift.sendGift", "touids", uid, "giftid", String.valueOf(gift), "giftcount", "1", "ispack", "0");
        signIn(phone);
    }

    /** A field of the signed-in user's base info on the server. */
    static String mine(String field) {
        return callAsUser("User.getBaseInfo").getJSONArray("info").getJSONObject(0).getString(field);
    }

    /** Starts the screen the app was last asked to open, as Android would. */
    static <T extends Activity> T open(Class<T> type) {
        return org.robolectric.Robolectric.buildActivity(type, nextStarted(null)).setup().get();
    }

    /** Waits until every call the screen's view model started has answered (none runs on into the next test). */
    static void settled(androidx.lifecycle.ViewModel vm) {
        kotlinx.coroutines.Job job = androidx.lifecycle.ViewModelKt.getViewModelScope(vm).getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        waitFor(() -> kotlin.sequences.SequencesKt.none(job.getChildren()) ? true : null);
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
