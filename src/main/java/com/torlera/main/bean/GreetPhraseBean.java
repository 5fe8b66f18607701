/*
 * Turns a JSON reply into a list of greeting phrases. parse accepts a top-level array or an object
 * holding the array under list or info.list, and passes each element through from, which drops
 * unapproved items and items without text. readContent picks the text by key priority and
 * otherwise takes the longest remaining string value, with stringValue flattening every value it
 * reads. A parse error ends the work and returns what was collected before it.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GreetPhraseBean {
    /**
     * Keys tried in order for the phrase text, after readContent's own direct check of content.
     */
    private static final String[] CONTENT_KEYS = new String[]{
            "content", "text", "phrase", "words", "msg", "message",
            "greet_content", "phrase_content", "title"
    };
    /**
     * Keys ignored by the longest-string fallback, so ids, flags and timestamps are never taken as
     * phrase text.
     */
    private static final Set<String> SKIP_KEYS = new HashSet<String>(Arrays.asList(
            "id", "uid", "user_id", "status", "audit_status", "sort",
            "type", "create_time", "update_time", "addtime", "is_del", "del"
    ));

    /**
     * True only when the element had phrase_id or id, so a real id of 0 can be told apart from no
     * id.
     */
    private boolean mHasId;
    private int mPhraseId;
    private String mContent;

    /**
     * Empty when no id key was present, otherwise the int id as text, e.g. 12 becomes "12".
     */
    public String getId() {
        return mHasId ? String.valueOf(mPhraseId) : "";
    }

    public int getPhraseId() {
        return mPhraseId;
    }

    public boolean hasPhraseId() {
        return mHasId;
    }

    public String getContent() {
        return mContent;
    }

    public static List<GreetPhraseBean> parse(String json) {
        List<GreetPhraseBean> result = new ArrayList<GreetPhraseBean>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        String trim = json.trim();
        try {
            JSONArray arr;
            // Trimmed input starting with a bracket is read as a bare array; anything else must
            // parse as an object.
            if (trim.startsWith("[")) {
                arr = JSON.parseArray(trim);
            } else {
                JSONObject root = JSON.parseObject(trim);
                if (root == null) {
                    return result;
                }
                arr = root.getJSONArray("list");
                // Falls back to info.list only when list is absent and info is itself an object.
                if (arr == null && root.get("info") instanceof JSONObject) {
                    arr = ((JSONObject) root.get("info")).getJSONArray("list");
                }
            }
            if (arr == null) {
                return result;
            }
            // Order follows the array; null results from from are left out, so the list can be
            // shorter than the array.
            for (int i = 0; i < arr.size(); i++) {
                GreetPhraseBean bean = from(arr.getJSONObject(i));
                if (bean != null) {
                    result.add(bean);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    private static GreetPhraseBean from(JSONObject obj) {
        if (obj == null || !isApproved(obj)) {
            return null;
        }
        String content = readContent(obj);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        GreetPhraseBean bean = new GreetPhraseBean();
        // phrase_id wins over id when both keys exist; getIntValue gives 0 for a null value.
        if (obj.containsKey("phrase_id")) {
            bean.mHasId = true;
            bean.mPhraseId = obj.getIntValue("phrase_id");
        } else if (obj.containsKey("id")) {
            bean.mHasId = true;
            bean.mPhraseId = obj.getIntValue("id");
        }
        bean.mContent = content;
        return bean;
    }

    /**
     * Only a status, or failing that an audit_status, whose text is exactly 1 counts as approved;
     * status decides alone when present, e.g. status 0 rejects even with audit_status 1. An
     * element with neither key passes.
     */
    private static boolean isApproved(JSONObject obj) {
        if (obj.containsKey("status")) {
            return "1".equals(String.valueOf(obj.get("status")));
        }
        if (obj.containsKey("audit_status")) {
            return "1".equals(String.valueOf(obj.get("audit_status")));
        }
        return true;
    }

    private static String readContent(JSONObject obj) {
        String content = stringValue(obj.get("content"));
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        // First non-empty value in key order wins, so text beats phrase when both are set.
        for (String key : CONTENT_KEYS) {
            String value = stringValue(obj.get(key));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // Last resort: the longest non-empty scalar outside SKIP_KEYS; a tie keeps the one seen
        // first because the compare is strict. Returns an empty string when none is found, which
        // makes from drop the element.
        String best = "";
        for (String key : obj.keySet()) {
            if (SKIP_KEYS.contains(key)) {
                continue;
            }
            String value = stringValue(obj.get(key));
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (value.length() > best.length()) {
                best = value;
            }
        }
        return best;
    }

    /**
     * Nested objects, arrays and null all read as empty, as does a value whose trimmed text is the
     * word null.
     */
    private static String stringValue(Object value) {
        if (value == null || value instanceof JSONObject || value instanceof JSONArray) {
            return "";
        }
        String s = String.valueOf(value).trim();
        return "null".equals(s) ? "" : s;
    }
}
