/*
 * Sends form-encoded POSTs with OkHttp. The Callback overload builds the form and enqueues it. The
 * UnionCallBack overload wraps it, reads state, data and msg from the JSON reply, and routes every
 * outcome through deliver to the main thread. All requests share one OkHttpClient and one
 * main-thread Handler through the lazily created instance.
 */
package com.galratro.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.galratro.core.interfaces.UnionCallBack;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 联运服务器请求，参数以表单提交
 */
public class HttpUtil {
    /**
     * Shown for transport errors, for unparsable replies, and for error replies that carry no msg.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后再试";
    private static HttpUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /** 回调在 OkHttp 的工作线程 */
    public void post(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null into "null" and a number into decimal text, so 600 is
            // sent as "600".
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // enqueue returns at once; the request runs on OkHttp's dispatcher threads.
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(callback);
    }

    /**
     * 返回 {"state":1,"data":{...}} 时把 data（没有时为空对象）交给 onSuccess，否则把 msg 交给 onFailure；
     * 回调在主线程
     */
    public void post(String url, Map<String, Object> params, final UnionCallBack<JSONObject> callBack) {
        post(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d(call.request().url() + ":" + e);
                deliver(callBack, null, NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any parse failure, including a non-JSON body, falls to the catch below and
                    // becomes NETWORK_ERROR.
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt gives 0 for a missing or non-numeric state, so only an explicit 1
                    // counts as success.
                    if (json.optInt("state") == 1) {
                        JSONObject data = json.optJSONObject("data");
                        // Success never carries null, because deliver treats null data as failure.
                        deliver(callBack, data == null ? new JSONObject() : data, null);
                    } else {
                        deliver(callBack, null, json.optString("msg", NETWORK_ERROR));
                    }
                } catch (Exception e) {
                    LogUtil.d(call.request().url() + ":" + e);
                    deliver(callBack, null, NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Runs the callback on the main thread, so it may touch views. Non-null data means success;
     * otherwise msg is the failure text.
     */
    private void deliver(final UnionCallBack<JSONObject> callBack, final JSONObject data, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure(msg);
                }
            }
        });
    }
}
