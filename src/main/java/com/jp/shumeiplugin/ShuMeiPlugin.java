/*
 * Initializes the SmAntiFraud device-identification SDK from basic config values and exposes the
 * device ID it produces. init reads the channel and app ID, builds an SmOption, registers a
 * callback that only logs the outcome of ID generation, and then calls create. getSMID reads the
 * ID back from the SDK and logs it.
 */
package com.jp.shumeiplugin;

import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.jp.commonsdk.base.utils.LogUtils;

public class ShuMeiPlugin {

    private static final String TAG = "ShuMeiPlugin";

    public static void init(Context context){
        // Both values come from the shared basic config and are passed into the option unchecked,
        // so a missing key reaches the SDK as whatever the config returns.
        String channel = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("umeng_channel");
        String shuMeiAppId = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("shumei_appid");
        LogUtils.i(TAG,"init channel:"+channel+" shumei_appid:"+shuMeiAppId);
        //option 对象携带 SDK 所需的基本信息、key 等
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setAppId(shuMeiAppId);

        option.setChannel(channel);

        option.setOrganization("YOUR_ORGANIZATION");

        // RSA公钥
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjAxMjE3MTAzMDA3WhcNNDAxMjEyMTAzMDA3WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCds8bFEqppHs+CyYQGoLLlHAa+rWe5mr8fORTGEWCDjTvhB5xDVI/X8LEtt252VTyM4mzdthXNO8MFmwZdu7RPEmDBl5zmIAsaJwWltFqExme1hGw3uKqxLT228Xe0mpws7M8DfH4PkbQuQCXuPcgysw+CAimvc7UKw88eE0p+7gRDwj6DX3XEX5rcBVVNQywcLqvoht3mcmfLG+G5hcoL/b3GNUtrpL/kfr+sCVwBa9HKYv/mAJw91vsJUJgowqMzFyNCek0JkAy1lUYJ3TqYlJa/M18GWRcskym+3b7acKNOD1prFcsXhTwcekhe5no3v5/IkOdJcQtB6e1FVJN5AgMBAAGjUDBOMB0GA1UdDgQWBBSj7iYU/NQvQonKoDbbYUp0GTdVSTAfBgNVHSMEGDAWgBSj7iYU/NQvQonKoDbbYUp0GTdVSTAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQBLr792hGsne0PxaTKIbOWaKSXPVojvcM6soM19losI4KL5HD32l+cO5a4yx7bPFxToDZnr+4hhAmT77AP5aC66n77MQ3vqN/6HBZkjF4uyAsz9hygsv0hK8mZJni3f+N2BV1TGRjexsU2xTCDDwBbd2tQQkZvIe5U3bbZuT0S754XiQ31+zYZYhfrSDwD1HrxXrwIoQDBUAaMwqmAC7QROC5k/XCCO6Q8nl/ZO2GaWz0L8bqMY1t5KDA+gi0KT4v0QPliDXibxkvVMv/kDqrG/y5n/Lq12cci00ZvqsprhEU74lpjNXzx0WRKWjTQsg+O5hIG2+f7PeFt0rrSDQf5K");
        // AES密钥
        option.setAinfoKey("YOUR_AINFO_KEY");

        // The callback is registered before create is called. Both branches only log, so neither
        // the generated ID nor the error code reaches callers of init.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String smid) {
                LogUtils.i(TAG,"init onSuccess:"+smid);
                // SMID 已经成功生成
            }

            @Override
            public void onError(int code) {
                LogUtils.i(TAG,"init onError:"+code);
                // SMID 生成失败
            }
        });

        // Starts the SDK with the assembled option. The context is passed through exactly as given
        // by the caller.
        SmAntiFraud.create(context, option);
    }

    /**
     * Reads the ID from the SDK each time rather than caching it. Callers should run init first,
     * since the SDK is set up there.
     */
    public static  String getSMID(){
        String smid = SmAntiFraud.getDeviceId();
        LogUtils.i(TAG,"getSMID:"+smid);
        return smid;
    }

}
