/*
 * Parses JSON about submitted greeting phrases into records with id, content, reason and a review
 * status, and turns that status into a display label. parsePage fills a Page with the list, max
 * and count; parseDisplay picks one record to show, preferring the largest numeric id. Both accept
 * a bare array or an object with list or info.list, and parseList also accepts one record object
 * on its own. Every element goes through from, which reads keys by priority via readFirst and
 * derives the status from text labels or numeric codes. Parse errors are swallowed, leaving
 * partial or default results.
 */
package com.torlera.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GreetPhraseRecord {
    /**
     * STATUS_NONE is also the result for unknown status text, so such a record shows as not
     * submitted.
     */
    public static final int STATUS_NONE = -1;
    public static final int STATUS_REVIEWING = 0;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_REJECTED = 2;

    private static final String[] CONTENT_KEYS = new String[]{
            "content", "text", "phrase", "words", "msg", "message",
            "greet_content", "phrase_content", "title"
    };
    /**
     * Tried in order; the first non-empty value becomes the reason, otherwise the reason stays
     * empty.
     */
    private static final String[] REASON_KEYS = new String[]{
            "reason", "reject_reason", "audit_reason", "fail_reason",
            "remark", "refuse_reason"
    };

    /**
     * These start non-null and every path here assigns non-null text, so the getters never return
     * null.
     */
    private String mId = "";
    private String mContent = "";
    private String mReason = "";
    private int mStatus = STATUS_NONE;

    /**
     * All strings empty and STATUS_NONE, which shows the not-submitted label.
     */
    public static GreetPhraseRecord empty() {
        return new GreetPhraseRecord();
    }

    /**
     * Marks existing text as approved; a null id or content becomes an empty string and the reason
     * stays empty.
     */
    public static GreetPhraseRecord editing(String id, String content) {
        GreetPhraseRecord record = new GreetPhraseRecord();
        record.mId = id == null ? "" : id;
        record.mContent = content == null ? "" : content;
        record.mStatus = STATUS_APPROVED;
        return record;
    }

    public String getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }

    public String getReason() {
        return mReason;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Fixed Chinese label per status; STATUS_NONE and any other value fall through to the
     * not-submitted label.
     */
    public String getDisplayLabel() {
        if (mStatus == STATUS_APPROVED) {
            return "已通过";
        }
        if (mStatus == STATUS_REJECTED) {
            return "未通过";
        }
        if (mStatus == STATUS_REVIEWING) {
            return "审核中";
        }
        return "未提交";
    }

    /**
     * Result of parsePage; only the enclosing class writes its fields, and getList returns the
     * live list.
     */
    public static class Page {
        private final List<GreetPhraseRecord> mList = new ArrayList<GreetPhraseRecord>();
        /**
         * Default limit of 5, replaced only by a positive max from the reply.
         */
        private int mMax = 5;
        /**
         * The reply's own count when it has one, otherwise the number of kept records, so it can
         * differ from the list size.
         */
        private int mCount;

        public List<GreetPhraseRecord> getList() {
            return mList;
        }

        public int getMax() {
            return mMax;
        }

        public int getCount() {
            return mCount;
        }
    }

    public static Page parsePage(String json) {
        Page page = new Page();
        if (TextUtils.isEmpty(json)) {
            return page;
        }
        String trim = json.trim();
        try {
            // A bare array carries no max or count, so count becomes the number of kept records
            // and max stays 5.
            if (trim.startsWith("[")) {
                appendArray(page.mList, JSON.parseArray(trim));
                page.mCount = page.mList.size();
                return page;
            }
            JSONObject root = JSON.parseObject(trim);
            if (root == null) {
                return page;
            }
            JSONArray arr = root.getJSONArray("list");
            // info tracks where list was found, so max and count are read from that same object;
            // it stays root when list is at the top level or missing.
            JSONObject info = root;
            if (arr == null && root.get("info") instanceof JSONObject) {
                info = (JSONObject) root.get("info");
                arr = info.getJSONArray("list");
            }
            appendArray(page.mList, arr);
            // A max of 0 or below is ignored, keeping the default.
            if (info.containsKey("max") && info.getIntValue("max") > 0) {
                page.mMax = info.getIntValue("max");
            }
            // A count from the reply is kept even when elements were dropped, e.g. count 3 with
            // one unusable element still reports 3.
            if (info.containsKey("count")) {
                page.mCount = info.getIntValue("count");
            } else {
                page.mCount = page.mList.size();
            }
        } catch (Exception ignored) {
        }
        return page;
    }

    /**
     * Picks the record with the largest id that parses as a long, and later elements win ties
     * because of >=: ids 4, 9, 9 give the second 9. With no numeric id the last record is used,
     * and with no records an empty one.
     */
    public static GreetPhraseRecord parseDisplay(String json) {
        List<GreetPhraseRecord> list = parseList(json);
        GreetPhraseRecord latest = null;
        // Long.MIN_VALUE marks an id that would not parse, so those records are skipped in this
        // pass.
        long latestId = Long.MIN_VALUE;
        boolean hasLatest = false;
        for (GreetPhraseRecord item : list) {
            long id = parseLong(item.mId);
            if (id == Long.MIN_VALUE) {
                continue;
            }
            if (!hasLatest || id >= latestId) {
                latest = item;
                latestId = id;
                hasLatest = true;
            }
        }
        if (latest != null) {
            return latest;
        }
        if (!list.isEmpty()) {
            return list.get(list.size() - 1);
        }
        return empty();
    }

    /**
     * Same array and list lookups as parsePage, but when no list exists the root object itself is
     * tried as a single record.
     */
    private static List<GreetPhraseRecord> parseList(String json) {
        List<GreetPhraseRecord> result = new ArrayList<GreetPhraseRecord>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        String trim = json.trim();
        try {
            if (trim.startsWith("[")) {
                appendArray(result, JSON.parseArray(trim));
                return result;
            }
            JSONObject root = JSON.parseObject(trim);
            if (root == null) {
                return result;
            }
            JSONArray direct = root.getJSONArray("list");
            if (direct == null && root.get("info") instanceof JSONObject) {
                direct = ((JSONObject) root.get("info")).getJSONArray("list");
            }
            if (direct != null) {
                appendArray(result, direct);
                return result;
            }
            GreetPhraseRecord one = from(root);
            if (one != null) {
                result.add(one);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    private static void appendArray(List<GreetPhraseRecord> result, JSONArray arr) {
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.size(); i++) {
            GreetPhraseRecord rec = from(arr.getJSONObject(i));
            if (rec != null) {
                result.add(rec);
            }
        }
    }

    /**
     * Null for a missing element or one with neither text nor a known status, so an element with
     * only one of the two still becomes a record.
     */
    private static GreetPhraseRecord from(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        String content = readFirst(obj, CONTENT_KEYS);
        int status = readStatus(obj);
        if (TextUtils.isEmpty(content) && status == STATUS_NONE) {
            return null;
        }
        GreetPhraseRecord record = new GreetPhraseRecord();
        // phrase_id is chosen whenever the key exists, even with a null value, which then gives an
        // empty id.
        String idKey = obj.containsKey("phrase_id") ? "phrase_id" : "id";
        Object idObj = obj.get(idKey);
        record.mId = idObj == null ? "" : String.valueOf(idObj);
        record.mContent = content == null ? "" : content;
        record.mReason = readFirst(obj, REASON_KEYS);
        record.mStatus = status;
        return record;
    }

    /**
     * Text label keys come before the numeric codes, and an unknown label falls through to them,
     * e.g. status_text pending with status 2 gives STATUS_REJECTED.
     */
    private static int readStatus(JSONObject obj) {
        String statusText = readFirst(obj, new String[]{
                "status_text", "status_name", "audit_status_text", "audit_text"
        });
        if (isKnownStatus(statusText)) {
            return statusOf(statusText);
        }
        // With neither code key the record has no status.
        if (!obj.containsKey("status") && !obj.containsKey("audit_status")) {
            return STATUS_NONE;
        }
        // status wins over audit_status unless it is empty; unknown values map to STATUS_NONE.
        return statusOf(readFirst(obj, new String[]{"status", "audit_status"}));
    }

    /**
     * Accepts exactly the values statusOf recognises, including -1 and the not-submitted label, so
     * an explicit not-submitted label is kept and the code keys are not consulted.
     */
    private static boolean isKnownStatus(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String value = text.trim();
        return "1".equals(value)
                || "0".equals(value)
                || "2".equals(value)
                || "-1".equals(value)
                || "已通过".equals(value)
                || "通过".equals(value)
                || "未通过".equals(value)
                || "拒绝".equals(value)
                || "已拒绝".equals(value)
                || "审核中".equals(value)
                || "待审核".equals(value)
                || "未提交".equals(value);
    }

    /**
     * Matches the trimmed text against numeric codes and Chinese labels; anything else gives
     * STATUS_NONE.
     */
    private static int statusOf(String text) {
        if (TextUtils.isEmpty(text)) {
            return STATUS_NONE;
        }
        String value = text.trim();
        if ("1".equals(value) || "已通过".equals(value) || "通过".equals(value)) {
            return STATUS_APPROVED;
        }
        if ("2".equals(value) || "未通过".equals(value) || "拒绝".equals(value)
                || "已拒绝".equals(value)) {
            return STATUS_REJECTED;
        }
        if ("0".equals(value) || "审核中".equals(value) || "待审核".equals(value)) {
            return STATUS_REVIEWING;
        }
        if ("-1".equals(value) || "未提交".equals(value)) {
            return STATUS_NONE;
        }
        return STATUS_NONE;
    }

    /**
     * First non-empty flattened value among the keys, or an empty string, never null.
     */
    private static String readFirst(JSONObject obj, String[] keys) {
        for (String key : keys) {
            String value = stringValue(obj.get(key));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Nested objects, arrays, null and the trimmed word null all become empty; other values are
     * trimmed text.
     */
    private static String stringValue(Object value) {
        if (value == null || value instanceof JSONObject || value instanceof JSONArray) {
            return "";
        }
        String s = String.valueOf(value).trim();
        return "null".equals(s) ? "" : s;
    }

    /**
     * Long.MIN_VALUE stands for an empty or non-numeric id such as 12a; the text is not trimmed,
     * so " 12" also fails.
     */
    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return Long.MIN_VALUE;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
            return Long.MIN_VALUE;
        }
    }
}
