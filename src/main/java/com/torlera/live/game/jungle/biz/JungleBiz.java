/*
 * Sends the jungle game's requests to the server and turns each reply into a model handed to one
 * BaseRequestStateListener. Each public method gathers its parameters and calls request, which
 * adds the user id and token, posts, and on success picks a parser by model class. The two log
 * types merge every entry of the reply's info array into a list, while the other types parse only
 * the first entry through parseModel and extractPayload. The tag constants travel with each call
 * so the listener can tell which reply or failure it got.
 */
package com.torlera.live.game.jungle.biz;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlera.common.CommonAppConfig;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.http.HttpClient;
import com.torlera.common.http.IHttpRequest;
import com.torlera.live.game.jungle.base.BaseRequestStateListener;
import com.torlera.live.game.jungle.model.HnJungleBetLogModel;
import com.torlera.live.game.jungle.model.HnJungleBetModel;
import com.torlera.live.game.jungle.model.HnJungleBuyMaterialsModel;
import com.torlera.live.game.jungle.model.HnJungleInfoModel;
import com.torlera.live.game.jungle.model.HnJungleLotteryLogModel;
import com.torlera.live.game.jungle.model.HnJungleLotteryModel;
import com.torlera.live.game.jungle.model.HnJungleStatusModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JungleBiz {
    /**
     * Shared by all requests; when null the requests still go out but their results are dropped.
     */
    private BaseRequestStateListener listener;
    /**
     * Instance fields, not static; each is passed as the second argument of HttpClient.post and
     * back to the listener as the tag.
     */
    public final String JUNGLE_STATUS = "JungleStatus";
    public final String JUNGLE_BUY_MATERIALS = "JungleBuyMaterials";
    public final String JUNGLE_BET = "JungleBet";
    public final String JUNGLE_LOTTERY_LOG = "JungleLotteryLog";
    public final String JUNGLE_BET_LOG = "JungleBetLog";
    public final String JUNGLE_LOTTERY = "JungleLottery";
    public final String JUNGLE_INFO = "JungleInfo";

    public void setListener(BaseRequestStateListener listener) {
        this.listener = listener;
    }

    public void getJungleStatus() {
        // Only status, lottery and info call requesting before sending; the other calls go out
        // without that signal.
        if (null != listener) {
            listener.requesting();
        }
        request("ForestGame.status", JUNGLE_STATUS, null, HnJungleStatusModel.class);
    }

    public void buyMaterials(String room_id, String number) {
        JSONObject extras = new JSONObject();
        extras.put("room_id", room_id);
        extras.put("number", number);
        request("ForestGame.buyMaterials", JUNGLE_BUY_MATERIALS, extras, HnJungleBuyMaterialsModel.class);
    }

    public void bet(String room_id, String round_no, String material) {
        JSONObject extras = new JSONObject();
        extras.put("room_id", room_id);
        extras.put("round_no", round_no);
        extras.put("material", material);
        request("ForestGame.bet", JUNGLE_BET, extras, HnJungleBetModel.class);
    }

    public void getLotteryLog() {
        request("ForestGame.lotteryLog", JUNGLE_LOTTERY_LOG, null, HnJungleLotteryLogModel.class);
    }

    public void getBetLog(int page) {
        JSONObject extras = new JSONObject();
        // Pages are sent as strings with a fixed page size of 20.
        extras.put("page", String.valueOf(page));
        extras.put("limit", "20");
        request("ForestGame.betLog", JUNGLE_BET_LOG, extras, HnJungleBetLogModel.class);
    }

    public void lottery(String round_no) {
        if (null != listener) {
            listener.requesting();
        }
        JSONObject extras = new JSONObject();
        extras.put("round_no", round_no);
        request("ForestGame.lottery", JUNGLE_LOTTERY, extras, HnJungleLotteryModel.class);
    }

    public void getJungleInfo() {
        if (null != listener) {
            listener.requesting();
        }
        request("ForestGame.info", JUNGLE_INFO, null, HnJungleInfoModel.class);
    }

    private <T> void request(String url, final String type, JSONObject extras, final Class<T> clazz) {
        IHttpRequest http = HttpClient.getInstance().post(url, type)
                .params("uid", CommonAppConfig.getInstance().getUid())
                .params("token", CommonAppConfig.getInstance().getToken());
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Every extra is sent through String.valueOf, so a null value goes out as the text
                // "null".
                http.params(key, String.valueOf(extras.get(key)));
            }
        }
        http.execute(new HttpCallback() {
            @Override
            public void onError() {
                if (null != listener) {
                    // Transport failures report code -1 with a fixed network error message.
                    listener.requestFail(type, -1, "网络错误");
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (null == listener) {
                    return;
                }
                // A non-zero code or an empty info array counts as failure and passes the server's
                // code and message through.
                if (code != 0 || info == null || info.length == 0) {
                    listener.requestFail(type, code, msg);
                    return;
                }
                try {
                    // Log replies can carry several info entries, so all are merged instead of
                    // reading only info[0]; the model wraps the same list that is passed as list.
                    if (clazz == HnJungleBetLogModel.class) {
                        HnJungleBetLogModel model = new HnJungleBetLogModel();
                        List<HnJungleBetLogModel.DataBean> list = parseInfoList(info, HnJungleBetLogModel.DataBean.class);
                        model.setD(list);
                        listener.requestSuccess(type, list, model);
                        return;
                    }
                    if (clazz == HnJungleLotteryLogModel.class) {
                        HnJungleLotteryLogModel model = new HnJungleLotteryLogModel();
                        List<HnJungleLotteryLogModel.DataBean> list = parseInfoList(info, HnJungleLotteryLogModel.DataBean.class);
                        model.setD(list);
                        listener.requestSuccess(type, list, model);
                        return;
                    }
                    Object model = parseModel(info[0], clazz);
                    // Types reaching here are not HnJungleBetLogModel, since that one returned
                    // above, so list is null and the caller reads origin.
                    List list = model instanceof HnJungleBetLogModel ? ((HnJungleBetLogModel) model).getD() : null;
                    listener.requestSuccess(type, list, model);
                } catch (Exception e) {
                    // A parse error is reported with the original code, which is 0 here, and the
                    // server message.
                    listener.requestFail(type, code, msg);
                }
            }
        });
    }

    /**
     * The whole reply is first parsed into the model, then the payload found by extractPayload is
     * parsed again into the matching inner bean and set on it, replacing what the first pass set.
     */
    private <T> T parseModel(String json, Class<T> clazz) {
        JSONObject root = JSON.parseObject(json);
        if (root == null) {
            // Substitutes an empty object so extractPayload always gets a map; that empty map then
            // becomes its own payload.
            root = new JSONObject();
        }
        T model = JSON.parseObject(json, clazz);
        Object data = extractPayload(root);
        // data is null only when d, data or info is present with a null value; the first-pass
        // model is then returned unchanged.
        if (data == null) {
            return model;
        }
        if (model instanceof HnJungleStatusModel) {
            ((HnJungleStatusModel) model).setD(JSON.parseObject(JSON.toJSONString(data), HnJungleStatusModel.DBean.class));
        } else if (model instanceof HnJungleBuyMaterialsModel) {
            ((HnJungleBuyMaterialsModel) model).setD(JSON.parseObject(JSON.toJSONString(data), HnJungleBuyMaterialsModel.DataBean.class));
        } else if (model instanceof HnJungleBetModel) {
            ((HnJungleBetModel) model).setD(JSON.parseObject(JSON.toJSONString(data), HnJungleBetModel.DataBean.class));
        } else if (model instanceof HnJungleLotteryModel) {
            ((HnJungleLotteryModel) model).setData(JSON.parseObject(JSON.toJSONString(data), HnJungleLotteryModel.DataBean.class));
        } else if (model instanceof HnJungleLotteryLogModel) {
            ((HnJungleLotteryLogModel) model).setD(parseList(data, HnJungleLotteryLogModel.DataBean.class));
        } else if (model instanceof HnJungleBetLogModel) {
            ((HnJungleBetLogModel) model).setD(parseList(data, HnJungleBetLogModel.DataBean.class));
        } else if (model instanceof HnJungleInfoModel) {
            ((HnJungleInfoModel) model).setD(JSON.parseObject(JSON.toJSONString(data), HnJungleInfoModel.DBean.class));
        }
        return model;
    }

    private Object extractPayload(JSONObject root) {
        // Keys are checked in order d, data, info: for {"data":{...},"info":[...]} the data value
        // wins; with none of them the whole root is the payload.
        if (root.containsKey("d")) {
            return root.get("d");
        }
        if (root.containsKey("data")) {
            return root.get("data");
        }
        if (root.containsKey("info")) {
            return root.get("info");
        }
        return root;
    }

    /**
     * Example: info entries "[{a},{b}]" and "{\"list\":[{c}]}" yield three items; null and blank
     * entries are skipped.
     */
    private <E> List<E> parseInfoList(String[] info, Class<E> clazz) {
        if (info == null || info.length == 0) {
            return null;
        }
        // 合并 info 中每一段的列表数据，全部为空时返回 null
        List<E> result = new ArrayList<>();
        for (String part : info) {
            if (part == null) {
                continue;
            }
            String raw = part.trim();
            if (raw.isEmpty()) {
                continue;
            }
            if (raw.startsWith("[")) {
                List<E> items = JSON.parseArray(raw, clazz);
                if (items != null) {
                    result.addAll(items);
                }
                continue;
            }
            // Objects are checked for list, then info, and otherwise parsed as one item.
            JSONObject object = JSON.parseObject(raw);
            if (object == null) {
                continue;
            }
            if (object.containsKey("list")) {
                List<E> items = parseList(object.get("list"), clazz);
                if (items != null) {
                    result.addAll(items);
                }
            } else if (object.containsKey("info")) {
                List<E> items = parseList(object.get("info"), clazz);
                if (items != null) {
                    result.addAll(items);
                }
            } else {
                E item = JSON.parseObject(raw, clazz);
                if (item != null) {
                    result.add(item);
                }
            }
        }
        // An empty merge returns null rather than an empty list, so listeners must handle a null
        // list.
        return result.isEmpty() ? null : result;
    }

    /**
     * Normalizes a payload to a list: arrays parse directly, objects are unwrapped from list or
     * info, a plain object becomes one item, and other values are serialized and parsed as an
     * array.
     */
    private <E> List<E> parseList(Object raw, Class<E> clazz) {
        if (raw instanceof JSONArray) {
            return JSON.parseArray(((JSONArray) raw).toJSONString(), clazz);
        }
        if (raw instanceof JSONObject) {
            JSONObject object = (JSONObject) raw;
            if (object.containsKey("list")) {
                return JSON.parseArray(object.getJSONArray("list").toJSONString(), clazz);
            }
            if (object.containsKey("info")) {
                return JSON.parseArray(object.getJSONArray("info").toJSONString(), clazz);
            }
            E item = JSON.parseObject(object.toJSONString(), clazz);
            // singletonList cannot be added to, so callers must copy it first; parseInfoList does
            // this through addAll.
            return item == null ? null : Collections.singletonList(item);
        }
        return JSON.parseArray(JSON.toJSONString(raw), clazz);
    }
}
