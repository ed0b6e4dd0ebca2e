/*
 * Shows the activity_gdpr layout and wires its bt_agree and bt_reject buttons, whose click
 * handlers each write a log line when tapped.
 */
package com.jp.commonsdk.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jp.commonsdk.R;
import com.jp.commonsdk.base.utils.LogUtils;

public class GDPRActivity extends Activity {

    private static String TAG  = "GDPRActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout inflation and view lookup run inside the try. If a button id is missing,
        // findViewById returns null and setOnClickListener throws; the exception is printed and
        // the activity stays open.
        try{
            setContentView(R.layout.activity_gdpr);

            final Button agree_bt = findViewById(R.id.bt_agree);
            final Button reject_bt = findViewById(R.id.bt_reject);

            agree_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG,"点击了同意按钮");
                }
            });
            reject_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e(TAG,"点击了拒绝按钮");
                }
            });
        }catch (Throwable e){

            e.printStackTrace();
        }
    }
}
