/*
 * Shows a full-screen real-name form over the game's content view, pauses the game through
 * reflection, and decides from the entered ID number whether the player may continue. init
 * inflates the form and wires its buttons; the commit click validates input either remotely or
 * with IdCardUtil, then doFcm lets adults through and records that in shared preferences. For
 * minors it fetches a server time and a holiday list, and requestDate allows play only in the
 * 20:00–21:00 window on permitted days. Static fields hold the activity, the real-name mode and
 * the current form, so later calls and FcmReceiver reuse what the last init stored. Removing the
 * form always resumes the game, and a permitted minor gets a 21:00 alarm that reopens the form.
 */
package com.jp.antiaddiction;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jp.antiaddiction.listener.AntiAddictionListener;
import com.jp.antiaddiction.net.date.DateRequestCotroller;
import com.jp.antiaddiction.net.date.DateRequestListener;
import com.jp.antiaddiction.net.date.HolidayBean;
import com.jp.antiaddiction.net.realauth.RealNameAuthController;
import com.jp.antiaddiction.net.realauth.RealNameAuthRequestListener;
import com.jp.antiaddiction.net.servetime.ServeTimeRequestListener;
import com.jp.antiaddiction.net.servetime.TimeRequestCotroller;
import com.jp.antiaddiction.utils.IdCardUtil;
import com.jp.antiaddiction.utils.SoftKeyboardUtil;
import com.jp.commonsdk.base.utils.CommonDeviceUtil;
import com.jp.commonsdk.base.utils.TalnenixPropertiesUtils;
import com.jp.commonsdk.base.utils.LogUtils;
import com.jp.commonsdk.base.utils.SpUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AntiAddictionController {

    private static final String TAG = "AntiAddictionController";
    private static final String SP_REAL_NAME_STATUS_KEY = "real_name_key";
    private static final String MSG_NUMBER_INVALID = "信息验证失败，请输入正确的身份证信息";
    private static final String MSG_NAME_INVALID = "信息验证失败，请输入正确的姓名";
    private static final String MSG_IDNUMBER_INVALID = "信息验证失败，请输入正确的身份证号码";
    private static final String MSG_DATE_INVALID = "未在国家出版署下发通知规定时间内游戏";
    private static final String MSG_UNKNOWN_ERROR = "信息验证失败，未知错误";
    private static final String ALI_REALNAME_OFF = "off";
    private static final String ALI_REALNAME_ON = "on";
    private static final String IDENTITY_OFF = "off";
    /**
     * Exactly "on" selects the remote real-name check; kept static so FcmReceiver can pass the
     * same mode back into init.
     */
    public static String mUseAliRealName;
    /**
     * The form from the last init; init removes it before inflating a new one, so a repeated call
     * replaces the old form rather than adding a second.
     */
    private static View mAntiAddictionView;
    /**
     * Activity from the last init that got past the null check; showMsgTextView and removeView use
     * it to reach the UI thread and do nothing while it is null.
     */
    public static Activity mActivity;

    /**
     * A null activity or a stored adult result ends the call early with showFailed and no form;
     * otherwise the form is added, showSuccess is reported and the game is paused.
     */
    public static void init(Activity activity, String useAliRealName, AntiAddictionListener listener) {
        if (activity == null) {
            Log.e(TAG, "activity null return");
            if (listener != null) {
                listener.showFailed();
            }
            return;
        }
        mActivity = activity;
        mUseAliRealName=useAliRealName;
        // Only doFcm writes this flag, and only as true for an adult, so once it is set every
        // later init, including the one from the 21:00 alarm, returns at once.
        boolean realNameStatus = SpUtils.getBooleanValueFromSP(activity.getApplicationContext(), SP_REAL_NAME_STATUS_KEY, false);
        if (realNameStatus) {
            Log.e(TAG, "上次已经实名认证通过 成年人,不弹防沉迷窗口 return");
            if (listener != null) {
                listener.showFailed();
            }
            return;
        }
        //防沉迷View 存在先隐藏
        removeView(mAntiAddictionView);

        // The removeView call above also sends startGame to Unity, which is why pauseGame is
        // called only at the very end, after the new form is attached.
        final ViewGroup contentView = activity.getWindow().getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // Any orientation other than portrait, including undefined, gets the landscape layout.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            mAntiAddictionView = View.inflate(activity, R.layout.antiaddiction_layout_port, null);
            Log.e(TAG, "竖屏");
        } else {
            mAntiAddictionView = View.inflate(activity, R.layout.antiaddiction_layout_land, null);
            Log.e(TAG, "横屏");
        }
        final EditText etRealname = mAntiAddictionView.findViewById(R.id.et_realname);
        final EditText etNumber = mAntiAddictionView.findViewById(R.id.et_number);
        final TextView tvRealNameDesc = mAntiAddictionView.findViewById(R.id.tv_desc);
        ImageView ivAge = mAntiAddictionView.findViewById(R.id.iv_age);
        TextView tvTip = mAntiAddictionView.findViewById(R.id.tv_tip);
        final TextView tvCommit = mAntiAddictionView.findViewById(R.id.tv_commit);
        RelativeLayout rlAntiBG = mAntiAddictionView.findViewById(R.id.rl_anti_bg);
        final RelativeLayout rlAgeTips = mAntiAddictionView.findViewById(R.id.rl_age_tips);
        TextView tvAgeTips = mAntiAddictionView.findViewById(R.id.tv_age_tips);
        ImageView ivCloseTips = mAntiAddictionView.findViewById(R.id.iv_close_tips);

        // Starting state: form and age icon shown, tips panel hidden but still taking its space,
        // error text gone until showMsgTextView reveals it.
        rlAntiBG.setVisibility(View.VISIBLE);
        tvTip.setVisibility(View.VISIBLE);
        ivAge.setVisibility(View.VISIBLE);
        rlAgeTips.setVisibility(View.INVISIBLE);

        tvRealNameDesc.setVisibility(View.GONE);

        etRealname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
        // The tips text is built from the app name, the game_type value of the basic config and
        // the age_tips string resource.
        String gameType = TalnenixPropertiesUtils.getInstance().getBasicConfigValue("game_type");
        String agetips = activity.getResources().getString(R.string.age_tips);
        tvAgeTips.setText("1.《" + CommonDeviceUtil.getAppName(activity.getApplicationContext()) + "》游戏是一款玩法简单的" + gameType + "游戏，" + agetips);
        // The age icon and the close icon only toggle the tips panel between visible and
        // invisible.
        ivAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlAgeTips.setVisibility(View.VISIBLE);
            }
        });
        ivCloseTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAgeTips.setVisibility(View.INVISIBLE);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each attempt first hides the previous error; the empty checks run on trimmed
                    // text, so input of only spaces counts as empty and stops with its message.
                    tvRealNameDesc.setVisibility(View.GONE);
                    final String realName = etRealname.getText().toString().trim();
                    final String idNumber = etNumber.getText().toString().trim();
                    LogUtils.e(TAG, "name length:" + realName.length() + " idNumber length:" + idNumber.length());
                    if (TextUtils.isEmpty(realName)) {
                        showMsgTextView(tvRealNameDesc, MSG_NAME_INVALID);
                        LogUtils.e(TAG, "名字不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(idNumber)) {
                        showMsgTextView(tvRealNameDesc, MSG_IDNUMBER_INVALID);
                        LogUtils.e(TAG, "身份证号码不能为空");
                        return;
                    }
                    // Any other value, including null, falls to the local ID check. The button is
                    // disabled while the remote request is pending, so the form cannot be
                    // submitted twice; onFaile re-enables it and doFcm does so on success.
                    if (ALI_REALNAME_ON.equals(useAliRealName)) {
                        LogUtils.e(TAG, "阿里云实名认证");
                        tvCommit.setClickable(false);
                        RealNameAuthController.requestRealNameAuth(idNumber, realName, new RealNameAuthRequestListener() {
                            @Override
                            public void onSuccess() {
                                doFcm(tvCommit, idNumber, activity, listener, tvRealNameDesc);
                            }

                            @Override
                            public void onFaile(String msg) {
                                showMsgTextView(tvRealNameDesc, msg);
                                tvCommit.setClickable(true);
                            }
                        });
                    } else {
                        LogUtils.e(TAG, "非阿里云");
                        // On this path only the ID number's form is checked; the name just has to
                        // be non-empty.
                        boolean valid = IdCardUtil.isValidCard(idNumber);
                        if (!valid) {
                            showMsgTextView(tvRealNameDesc, MSG_NUMBER_INVALID);
                            Log.e(TAG, "不是有效的身份证号码");
                            return;
                        } else {
                            doFcm(tvCommit, idNumber, activity, listener, tvRealNameDesc);
                        }
                    }
                } catch (Throwable e) {
                    // Any exception in the handler is only printed; the form stays up and the
                    // button keeps whatever clickable state it had.
                    e.printStackTrace();
                }
            }
        });
        //添加防沉迷View到屏幕上
        contentView.addView(mAntiAddictionView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        if (listener != null) {
            listener.showSuccess();
        }
        pauseGame();
    }

    /**
     * Runs once name and ID have passed validation and splits adults from minors by the birth date
     * taken from the ID number. Adults are let through for good; minors need the time and holiday
     * check, which uses the server clock when it returns a positive time and the device clock when
     * it returns zero or less or fails.
     */
    private static void doFcm(TextView tvCommit, String idNumber, Activity activity, AntiAddictionListener listener, TextView tvRealNameDesc) {
        tvCommit.setClickable(true);
        LogUtils.e(TAG, "姓名和身份证号码校验成功");
        String birthDate = IdCardUtil.getBirthDate(idNumber);
        //判断成年
        boolean isAdult = IdCardUtil.checkAdult(birthDate);
        if (isAdult) {
            // Persisting true here is what makes later init calls return early; minors never get
            // this flag, so they see the form again on every init.
            SpUtils.setParam(activity.getApplicationContext(), SP_REAL_NAME_STATUS_KEY, true);
            removeView(mAntiAddictionView);
            SoftKeyboardUtil.hideSoftKeyboard(activity);
            Log.e(TAG, "已成年，可以无限制正常游戏");
            if (listener != null) {
                listener.close();
            }
            return;
        } else {
            //从服务端请求当前时间
            TimeRequestCotroller.requestServeTime(new ServeTimeRequestListener() {
                @Override
                public void onSuccess(int code, long serverTime) {
                    Log.e(TAG, "requestServeTime:" + serverTime);
                    if (serverTime > 0) {
                        Log.e(TAG, "用服务端的时间");
                        requestDate(activity, serverTime, listener, tvRealNameDesc);
                    } else {
                        Log.e(TAG, "serverTime<=0 用客户端的时间");
                        requestDate(activity, System.currentTimeMillis(), listener, tvRealNameDesc);
                    }
                }

                @Override
                public void onFaile(String msg) {
                    Log.e(TAG, "服务端的时间获取失败，用客户端的时间:" + msg);
                    requestDate(activity, System.currentTimeMillis(), listener, tvRealNameDesc);
                }
            });
        }
    }

    /**
     * Sends "pauseGame" to the Unity object TalneNixAdverManager through UnityPluginUtils looked
     * up by reflection, so this module needs no compile-time dependency on that bridge; if the
     * class or method is absent the error is only printed and nothing else happens.
     */
    private static void pauseGame() {
        try {
            Class<?> clazz = Class.forName("com.talnenix.unitybridge.utils.UnityPluginUtils");
            Method method = clazz.getMethod("sendMessageToUnity", String.class, String.class, String.class);
            method.invoke(null, "TalneNixAdverManager", "pauseGame", "pauseGame from android");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflective call with "startGame"; removeView triggers it every time, whether or not a
     * form was attached.
     */
    private static void startGame() {
        try {
            Class<?> clazz = Class.forName("com.talnenix.unitybridge.utils.UnityPluginUtils");
            Method method = clazz.getMethod("sendMessageToUnity", String.class, String.class, String.class);
            method.invoke(null, "TalneNixAdverManager", "startGame", "startGame from android");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求节假日信息
     * 21点-次日8点之间不能游戏
     * 周一到周四 国家放假的日子可以晚上8-9点玩游戏
     * 周五 周六 周日 晚上8-9点玩游戏
     *
     * @param currentTime 当前时间(服务端接口获取 或者 客户端接口)
     */
    private static void requestDate(final Activity activity, final long currentTime, final AntiAddictionListener listener, final TextView tvRealNameDesc) {
        // The holiday list refines the weekday rule: dateType "1" entries turn Monday–Thursday
        // dates into days off and dateType "2" entries turn weekend dates into workdays.
        // Calendar.getInstance uses the device's default time zone, so both currentTime and the
        // holiday dates are read as local year, month and day.
        DateRequestCotroller.requestDate(new DateRequestListener() {
            @Override
            public void onSuccess(int responseCode, List<HolidayBean> holidayBeans) {
                Log.e(TAG, "onSuccess:" + holidayBeans.size());
                try {
                    // Starts false, so a Monday–Thursday with no matching "1" entry, including
                    // when the list is empty, stays not allowed.
                    boolean canPlayGame = false;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTime);
                    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // Friday is allowed without consulting the list.
                    if (weekday == Calendar.FRIDAY) {
                        canPlayGame = true;
                        Log.e(TAG, "周五能玩游戏");
                    }
                    //判断周六周日是否需要补班
                    if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                        canPlayGame = true;
                        for (HolidayBean bean : holidayBeans) {
                            String date = bean.getDate();
                            String dateType = bean.getDateType();
                            if ("2".equals(dateType)) {
                                // Dates must parse as yyyy-MM-dd; a parse failure throws into the
                                // catch below and shows the unknown-error message.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Date holidayDate = format.parse(date);
                                Calendar holidayCalendar = Calendar.getInstance();
                                holidayCalendar.setTime(holidayDate);
                                int holidayYear = holidayCalendar.get(Calendar.YEAR);
                                int holidayMonth = holidayCalendar.get(Calendar.MONTH) + 1;
                                int holidayDay = holidayCalendar.get(Calendar.DAY_OF_MONTH);
                                if (year == holidayYear && month == holidayMonth && day == holidayDay) {
                                    canPlayGame = false;
                                    Log.e(TAG, "当天补班 不能玩游戏");
                                    break;
                                } else {
                                    canPlayGame = true;
                                }
                            }
                        }
                    }
                    //判断周一周四是否放假
                    if (weekday == Calendar.MONDAY || weekday == Calendar.TUESDAY || weekday == Calendar.WEDNESDAY || weekday == Calendar.THURSDAY) {
                        // A weekday becomes allowed only when a "1" entry matches today; each
                        // non-matching "1" entry sets it back to false, and the break stops at the
                        // first match.
                        for (HolidayBean bean : holidayBeans) {
                            String date = bean.getDate();
                            String dateType = bean.getDateType();
                            if ("1".equals(dateType)) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                Date holidayDate = format.parse(date);
                                Calendar holidayCalendar = Calendar.getInstance();
                                holidayCalendar.setTime(holidayDate);
                                int holidayYear = holidayCalendar.get(Calendar.YEAR);
                                int holidayMonth = holidayCalendar.get(Calendar.MONTH) + 1;
                                int holidayDay = holidayCalendar.get(Calendar.DAY_OF_MONTH);
                                if (year == holidayYear && month == holidayMonth && day == holidayDay) {
                                    canPlayGame = true;
                                    Log.e(TAG, "周一到周四中 属于放假当天可以玩游戏");
                                    break;
                                } else {
                                    canPlayGame = false;
                                }
                            }
                        }
                    }
                    if (canPlayGame) {
                        //判断是否在 20:00 - 21:00之间
                        Calendar playCalendar = Calendar.getInstance();
                        playCalendar.setTimeInMillis(currentTime);
                        playCalendar.set(Calendar.HOUR_OF_DAY, 20);
                        playCalendar.set(Calendar.MINUTE, 0);
                        playCalendar.set(Calendar.SECOND, 0);
                        long startTime = playCalendar.getTimeInMillis();
                        playCalendar.set(Calendar.HOUR_OF_DAY, 21);
                        playCalendar.set(Calendar.MINUTE, 0);
                        playCalendar.set(Calendar.SECOND, 0);
                        long endTime = playCalendar.getTimeInMillis();
                        if (currentTime >= startTime && currentTime <= endTime) {
                            Log.e(TAG, "周五 周六 周日 和 节假日晚上8点到9点可以玩游戏");
                        } else {
                            canPlayGame = false;
                        }
                        if (canPlayGame) {
                            // removeView also resumes the game; the listener is told to close
                            // before the keyboard is hidden.
                            removeView(mAntiAddictionView);
                            if (listener != null) {
                                listener.close();
                            }
                            SoftKeyboardUtil.hideSoftKeyboard(activity);
                            Log.e(TAG, "当天能玩游戏，到设置21点防沉迷提醒");
                            // The alarm is set for 21:00:00 of the same local day as currentTime,
                            // so it fires at the end of the window that was just allowed.
                            Calendar fcmCalendar = Calendar.getInstance();
                            fcmCalendar.setTimeInMillis(currentTime);
                            fcmCalendar.set(Calendar.HOUR_OF_DAY, 21);
                            fcmCalendar.set(Calendar.MINUTE, 0);
                            fcmCalendar.set(Calendar.SECOND, 0);
                            long fcmTime = fcmCalendar.getTimeInMillis();//21:00:00
                            Intent intent = new Intent(activity, FcmReceiver.class);
                            // Request code 0 with the same FcmReceiver intent yields the same
                            // PendingIntent on every call, so a new set replaces an earlier alarm
                            // from this code rather than adding another.
                            PendingIntent sender = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intent, 0);
                            //设置警报
                            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                            // RTC_WAKEUP uses wall-clock time and wakes the device; when it fires,
                            // FcmReceiver calls init to show the form again.
                            am.set(AlarmManager.RTC_WAKEUP, fcmTime, sender);
                        } else {
                            // A permitted day outside the window leaves the form up with the date
                            // message, and the game stays paused.
                            showMsgTextView(tvRealNameDesc, MSG_DATE_INVALID);
                            Log.e(TAG, "当天能玩，但不在8：00-9：00");
                        }
                    } else {
                        // A refused day gives the same result as a refused hour.
                        showMsgTextView(tvRealNameDesc, MSG_DATE_INVALID);
                        Log.e(TAG, "当天不能玩");
                    }

                } catch (Throwable e) {
                    // Any exception while deciding, including a null list entry or unparsable
                    // date, leaves the form up with the generic error.
                    e.printStackTrace();
                    showMsgTextView(tvRealNameDesc, MSG_UNKNOWN_ERROR);
                }
            }

            @Override
            public void onFaile(String msg) {
                // A failed holiday request also leaves the form up with the generic error, even
                // though the ID was valid.
                showMsgTextView(tvRealNameDesc, MSG_UNKNOWN_ERROR);
                Log.e(TAG, "onFaile 节假日获取失败 msg:" + msg);
            }
        });
    }

    /**
     * Posts to the UI thread so callers on any thread can update the text; with no stored activity
     * the message is dropped without notice.
     */
    private static void showMsgTextView(final TextView tvDesc, final String errMsg) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDesc.setText(errMsg);
                        tvDesc.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is captured when called, so the posted removal acts on that instance even if
     * mAntiAddictionView is replaced before it runs; a null or already detached view is left
     * alone. startGame is sent after posting regardless of mActivity or whether anything was
     * removed, so Unity may hear it before the view is actually gone.
     */
    private static void removeView(final View antiAddictionView) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (antiAddictionView != null) {
                            if (antiAddictionView.getParent() != null) {
                                ((ViewGroup) antiAddictionView.getParent()).removeView(antiAddictionView);
                            }
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        startGame();
    }
}
