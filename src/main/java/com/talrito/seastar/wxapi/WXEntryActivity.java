/*
 * Handles WeChat Open SDK callbacks for login and share results and hands a login result to the
 * Unity side. onCreate builds the IWXAPI with the app id read from config, registers it, and
 * passes the launching intent to it. onNewIntent reuses that same field for later intents, so it
 * relies on onCreate having set it. The SDK then calls onResp, which sends a successful login's
 * authorization code to a Unity receiver by reflection and usually finishes the activity. Two
 * helpers use OkHttp and org.json: one trades a code for an access token, the other fetches a user
 * profile.
 */
package com.talrito.seastar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.jp.commonsdk.base.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * onResp treats type 1 as a login result, which is why it casts such a response to
     * SendAuth.Resp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //微信登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //微信分享
    /**
     * Unity-side method name; both the raw code in onResp and the token in getAccess_token are
     * delivered to it.
     */
    private static final String ANDROID_UNITY_METHOD_RECEIVE_WX_TOKEN = "receiveWXToken";

    /**
     * Set only in onCreate and reused by onNewIntent for each later intent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The "wx_appid" key is the same one getAccess_token reads when it builds its URL.
            String WX_APP_ID = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("wx_appid");
            api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
            // Registration comes before handleIntent so the SDK knows the app id when it parses
            // the intent.
            api.registerApp(WX_APP_ID);

            // A false result means the intent was not something the SDK could handle, so the
            // activity closes at once.
            if(!api.handleIntent(getIntent(), this)) {
                LogUtils.i(TAG, "参数不合法，未被SDK处理，退出");
                finish();
            }
            LogUtils.e(TAG, "微信 oncreate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent() returns this newest one.
        setIntent(intent);
        // Routes the intent to this activity's onReq or onResp.
        api.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用后调用
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.i(TAG, "onReq openid:" + baseReq.openId + "  transaction:" + baseReq.transaction);
    }

    //第三方应用发送到微信的请求处理后的响应结果
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.i(TAG, "baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode + " getType:" + baseResp.getType() + "  checkArgs:" + baseResp.checkArgs());

        switch (baseResp.errCode) {
            // Denied and cancelled share one branch; the response type only chooses the log text,
            // and both cases finish.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    LogUtils.i(TAG, "onResp 分享失败");
                } else {
                    LogUtils.i(TAG, "onResp 微信登录失败");
                }
                finish();
                break;
            // On success, only login and share types finish here; any other type falls through to
            // break and leaves the activity open.
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                    //用户同意
                    LogUtils.e(TAG, "onResp 微信登录成功");
                    //用于换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The code itself is not logged, only the fact that it arrived.
                    LogUtils.e(TAG, "onResp code received");
                    try {
                        // Looked up by name, so there is no compile-time dependency; if the class
                        // or method is missing, the Throwable is logged and the activity still
                        // finishes.
                        Class<?> unityPluginUtils = Class.forName("com.talnenix.unitybridge.utils.UnityPluginUtils");
                        Method sendMessageToUnity = unityPluginUtils.getMethod("sendMessageToUnity", String.class, String.class, String.class);

                        // A null receiver is used because the method is called as static; the
                        // arguments are the target object name, the method name and the code.
                        sendMessageToUnity.invoke(null, "TalneNixAdverManager", ANDROID_UNITY_METHOD_RECEIVE_WX_TOKEN, code);
                    } catch (Throwable th) {
                        LogUtils.e(TAG, "send wx code to unity failed");
                        th.printStackTrace();
                    }
                    finish();

                } else if (RETURN_MSG_TYPE_SHARE == baseResp.getType()) {
                    LogUtils.i(TAG, "onResp 微信分享成功");
                    //分享成功
                    finish();
                }
                break;
            // Every other errCode is logged as a failed login and closes the activity.
            default:
                LogUtils.i(TAG, "登录失败 default");
                finish();
                break;
        }
    }

    //获取access_token的URL
    private void getAccess_token(String code){
        // Builds the token-exchange URL from the config app id and secret plus the code that
        // onResp received.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                + "appid=" + TalnenixPropertiesUtils.getInstance().getBasicConfigValue("wx_appid")
                + "&secret=" + TalnenixPropertiesUtils.getInstance().getBasicConfigValue("wx_appsecret")
                + "&code=" + code
                + "&grant_type=authorization_code";
        //创建一个请求实例，传入的参数是获取access_token的URL
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue makes the call asynchronous, so the callbacks below run on an OkHttp worker
        // thread, not the UI thread.
        Request request = new Request.Builder()
                .url(path)
                .get()
                .build();
        //将请求添加到请求队列
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, "getAccess_token onFailure");
            }
            @Override
            public void onResponse(Call call,  final Response response) {
                try {
                    LogUtils.e(TAG, "getAccess_token onResponse");
                    LogUtils.i(TAG, "getAccess_token onResponse code:" + response.code() + "  message:" + response.message());
                    // string() reads the whole body, and the body can be read only once.
                    String body = response.body().string();
                    LogUtils.i(TAG, "getAccess_token onResponse body received");
                    JSONObject jsonObject = new JSONObject(body);
                    String openId = jsonObject.optString("openid");
                    // optString returns an empty string for a missing key, so an error reply with
                    // no access_token still sends "" to Unity.
                    String accessToken = jsonObject.optString("access_token");
                    String expires_in = jsonObject.optString("expires_in");
                LogUtils.i(TAG, "openid:" + openId + " expires_in:" + expires_in);

                Class<?> unityPluginUtils = Class.forName("com.talnenix.unitybridge.utils.UnityPluginUtils");
                Method sendMessageToUnity = unityPluginUtils.getMethod("sendMessageToUnity", String.class, String.class,
                        String.class);

                // Uses the same target and method as the code path in onResp, so the Unity
                // receiver gets either a code or a token.
                sendMessageToUnity.invoke(null, "TalneNixAdverManager", ANDROID_UNITY_METHOD_RECEIVE_WX_TOKEN, accessToken);

                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        });
    }

    //获取微信的个人信息
    private void getUserMesg(String accessToken, String openId){
        try {
            //地址
            String path = "https://api.weixin.qq.com/sns/userinfo?access_token="+ accessToken +"&openid="+openId;
            //创建一个请求实例，传入获取用户个人信息的URL
            OkHttpClient okHttpClient = new OkHttpClient();
            // This is the same asynchronous GET pattern as getAccess_token, using the token and
            // openid the caller passes in.
            Request request = new Request.Builder()
                    .url(path)
                    .get()
                    .build();
            //将请求添加到请求队列
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "getUserMesg onFailure");
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String body = response.body().string();
                        LogUtils.e(TAG, "getUserMesg onResponse 全部数据: "+body);
                        JSONObject jsonObject = new JSONObject(body);
                        String nickname = jsonObject.optString("nickname");
                        // Unlike the optString calls, get throws JSONException when "sex" is
                        // absent; the catch below only prints it, so nothing is logged.
                        String sex = jsonObject.get("sex").toString();
                        String headimgurl = jsonObject.optString("headimgurl"); //头像地址
                        String country = jsonObject.optString("country");//国家，如中国为CN
                        // Fields that are absent show up as empty strings in this log line.
                        LogUtils.i(TAG, "getUserMesg 用户基本信息 nickname:" + nickname + " sex:" + sex + " headimgurl:" + headimgurl + " openid:" + jsonObject.optString("openid") + " country:" + country + " province:" + jsonObject.optString("province") + " unionid:" + jsonObject.optString("unionid") + " city:" + jsonObject.optString("city"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
