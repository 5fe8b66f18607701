/*
 * Entry points for the jungle game: recognising its URLs, opening its dialog for a room, and
 * turning incoming IM JSON into a status object posted on LiveDataBus. Bad input (empty strings, a
 * null activity, unparseable JSON) ends each call quietly with false, no dialog or no post.
 */
package com.torlera.live.game.jungle;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlera.live.game.jungle.compat.JungleCompat;
import com.torlera.live.game.jungle.compat.LiveDataBus;
import com.torlera.live.game.jungle.model.HnJungleGameStatusImMessage;
import com.torlera.live.game.jungle.model.HnJunglePushGameStatusModel;

public final class JungleGameHelper {
    private JungleGameHelper() {
    }

    public static boolean isJungleGameUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Matches either fragment case-sensitively, or an exact "forest" in any case: "FOREST"
        // passes, "myforest" does not.
        return url.contains(JungleConstants.GAME_FOREST_SCHEME)
                || url.contains("gameForest")
                || "forest".equalsIgnoreCase(url);
    }

    public static void openJungleDialog(AppCompatActivity activity, String roomId) {
        if (activity == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        // The width is 1.19 times the screen width in px, then converted to dip; a 1000 px screen
        // gives 1190 px before conversion.
        float width = JungleCompat.getScreenWidth() * 1.19f;
        HnJungleDialog.newInstance(roomId, JungleCompat.px2dip(width)).show(activity.getSupportFragmentManager());
    }

    public static void dispatchImMessage(String messageJson) {
        if (TextUtils.isEmpty(messageJson)) {
            return;
        }
        HnJunglePushGameStatusModel.DBean dBean = parseForestGameStatus(messageJson);
        // Messages that parse to no status are dropped without posting.
        if (dBean != null) {
            LiveDataBus.INSTANCE.with(JungleConstants.FOREST_GAME_STATUS).postStickData(dBean);
        }
    }

    private static HnJunglePushGameStatusModel.DBean parseForestGameStatus(String messageJson) {
        try {
            HnJungleGameStatusImMessage imMessage = JSON.parseObject(messageJson, HnJungleGameStatusImMessage.class);
            if (imMessage != null && imMessage.getData() != null) {
                return imMessage.getData();
            }
        } catch (Exception e) {
            // Fall back to a tolerant object parse.
        }
        // Reached when the typed parse throws or finds no data: look under "data", then "d", and
        // if neither is an object, treat the root itself as the status.
        try {
            JSONObject root = JSON.parseObject(messageJson);
            if (root == null) {
                return null;
            }
            JSONObject data = root.getJSONObject("data");
            if (data == null) {
                data = root.getJSONObject("d");
            }
            if (data != null) {
                return data.toJavaObject(HnJunglePushGameStatusModel.DBean.class);
            }
            return root.toJavaObject(HnJunglePushGameStatusModel.DBean.class);
        } catch (Exception e) {
            // Text that is not a JSON object, or a failed conversion, ends as null, which
            // dispatchImMessage treats as nothing to post.
            return null;
        }
    }
}
