/*
 * Gathers string constants: one channel key and one channel value, then fully qualified class
 * names grouped by channel. Each group names adapter or application classes under com.jp, and some
 * groups add a check class from a package outside com.jp. Nothing here loads or refers to those
 * classes, because they are plain text. A wrong value therefore only shows up where a caller uses
 * it, not when this class is built.
 */
package com.jp.coresdk.utils;

/**
 * Every field is a static final String set from a literal, so Java inlines its value into each
 * class that reads it, and changing a value needs those readers rebuilt too.
 */
public class CoreConstant {
    /**
     *   当前渠道
     */
    public static final String CHANNEL_KEY = "umeng_channel";
    /**
     * A channel value kept apart from the key above; as plain text it is case-sensitive, so a
     * differently cased spelling would be a different string.
     */
    public static final String CHANNEL_TOUTIAO = "toutiao";


    /**
     *   YYB登录插件包名
     */
    public static final String YYB_LOGIN_ADAPTER_CALSS = "com.jp.yybplugin.YybLoginAdpter";
    /**
     * Check constants name classes in third-party SDK packages, not under com.jp, and pair with an
     * adapter only by sitting in the same group; no field links them.
     */
    public static final String YYB_PLUGIN_CHECK_CLASS= "com.tencent.ysdk.api.YSDKApi";

    /**
     *   YYB数据插件包名
     */
    public static final String YYB_DATA_ADAPTER_CLASS = "com.jp.yybplugin.YybDataAdapter";

    /**
     *  YYB AD adaper 类
     */
    public static final String YYB_AD_ADAPTER_CALSS = "com.jp.yybadplugin.YYBADAdapter";
    /**
     * This ad check names a class from a different package than YYB_PLUGIN_CHECK_CLASS, so the
     * login and ad groups for this channel rely on different classes.
     */
    public static final String YYB_AD_CHECK_CLASS = "com.qq.e.ads.banner.ADSize";

    /**
     *   vivo登录插件包名
     */
    public static final String VIVO_LOGIN_ADAPTER_CALSS = "com.jp.vivoplugin.ViVoLoginAdpter";
    public static final String VIVO_PLUGIN_CHECK_CLASS= "com.vivo.unionsdk.open.VivoUnionSDK";


    /**
     *   oppo登录插件包名
     */
    public static final String OPPO_LOGIN_ADAPTER_CALSS = "com.jp.oppoplugin.OppoLoginAdpter";


    /**
     *  4399插件检查类
     */
    public static final String FOURTN_PLUGIN_CHECK_CLASS= "cn.m4399.operate.SingleOperateCenter";


    /**
     *  4399数据Adaper 插件类
     */
    public static final String FOURTN_DATA_ADAPTER_CLASS = "com.jp.m4399rechargesdk.FourThreeNineDataAdapter";

    /**
     *  UCAD adaper 类
     */
    public static final String ALI_AD_ADAPTER_CALSS = "com.jp.aliplugin.adapter.AliADAdapter";
    /**
     * Differs from ALI_LOGIN_CHECK_CLASS: ad and login constants under the ALI prefix name classes
     * from different packages, and the login adapter lives under com.jp.ucplugin.
     */
    public static final String ALI_AD_CHECK_CLASS = "cn.sirius.nga.NGASDK";

    /**
     *  4399AD adaper 类
     */
    public static final String A_4399_AD_ADAPTER_CALSS = "com.jp.a4399plugin.a4399ADAdapter";
    /**
     * This 4399 ad adapter and FOUR_AD_APTER_CLASS below name different classes in different
     * packages, so the two constants are not interchangeable.
     */
    public static final String A_4399_PLUGIN_CHECK_CLASS= "com.mob4399.adunion.AdUnionSDK";

    /**
     *  UCLoginAdapter 类
     */
    public static final String ALI_LOGIN_ADAPTER_CALSS = "com.jp.ucplugin.adapter.UCLoginAdpter";
    /**
     * ALI_LOGIN_CHECK_CLASS and ALI_CHECK_CLASS hold the identical class name but are separate
     * fields, so editing one leaves the other unchanged.
     */
    public static final String ALI_LOGIN_CHECK_CLASS= "cn.uc.gamesdk.UCGameSdk";
    public static final String ALI_CHECK_CLASS = "cn.uc.gamesdk.UCGameSdk";

    /**
     *  VIVOAd装插件类
     */
    public static final String VIVO_AD_ADAPTER_CLASS = "com.jp.vivoadplugin.VIVOADAdapter";



    /**
     *  WifiApplication
     */
    public static final String WIFI_APPLICATION_CLASS = "com.jp.wifiplugin.WifiApplication";
    /**
     * This group has an application class and a check class but no adapter constant.
     */
    public static final String WIFI_APPLICATION_CHECK_CLASS = "com.wifi.openapi.WKConfig";


    /**
     *  头条登录插件检查类
     */
    public static final String TOUTIAO_PLUGIN_CHECK_CLASS= "com.ss.union.game.sdk.SsGameApi";


    /**
     *  头条登录插件类
     */
    public static final String TOUTIAO_LOGIN_ADAPTER_CLASS = "com.jp.ttplugin.ToutiaoLoginAdapter";




    /**
     *  MeizuAD Adapter
     */
    public static final String MEIZU_AD_APPLICATION_CLASS = "com.jp.mzadplugin.MeizuAdApplication";
    /**
     * Several groups from here on pair an application class with a field ending in _APTER_CLASS,
     * and references must use that exact field name.
     */
    public static final String MEIZU_AD_APTER_CLASS = "com.jp.mzadplugin.MZADAdapter";


    /**
     *  MOMOYUAD Adapter
     */
    public static final String MOMOYU_AD_APPLICATION_CLASS = "com.jp.momoyuadplguin.MomoyuAdApplication";
    public static final String MOMOYU_AD_APTER_CLASS = "com.jp.momoyuadplguin.MomoyuAdAdapter";


    /**
     *  HyperBidADAdapter
     */
    public static final String HYPERBID_AD_APPLICATION_CLASS = "com.jp.adhyperbid.HyperBidADApplication";
    public static final String HYPERBID_AD_APTER_CLASS = "com.jp.adhyperbid.HyperBidADAdapter";



    /**
     *  TwoThreeAdAdapter（233广告）
     */
    public static final String LINAN233_AD_APTER_CLASS = "com.jp.ad233.TwoThreeAdAdapter";


    /**
     *  ChuanYinADAdapter（穿引广告）
     */
    public static final String CHUANYIN_AD_APPLICATION_CLASS = "com.jp.chuanyin.ChuanYinApplication";
    public static final String CHUANYIN_AD_APTER_CLASS = "com.jp.chuanyin.ChuanYinADAdapter";

    /**
     *  MaxAdAdapter
     */
    public static final String MAX_AD_APPLICATION_CLASS = "com.jp.admax.MaxAdApplication";
    public static final String MAX_AD_APTER_CLASS = "com.jp.admax.MaxAdAdapter";

    /**
     *  FourAdAdapter（4399广告）
     */
    public static final String FOUR_AD_APPLICATION_CLASS = "com.jp.ad4399.FourAdApplication";
    /**
     * Application and adapter share the package com.jp.ad4399, unlike A_4399_AD_ADAPTER_CALSS,
     * which lives in com.jp.a4399plugin.
     */
    public static final String FOUR_AD_APTER_CLASS = "com.jp.ad4399.FourAdAdapter";

    /**
     *  MIADAdaoper（小米广告）
     */
    public static final String MI_AD_APPLICATION = "com.jp.miadplugin.MiAdApplication";
    /**
     * MI_AD_APPLICATION holds a class name even without the _CLASS suffix, as does
     * MI_LOGIN_APPLICATION below.
     */
    public static final String MI_AD_ADAPTER_CLASS = "com.jp.miadplugin.MiADAdapter";


    /**
     *  UPSDKADAdaoper
     */
    public static final String UPSDK_AD_APPLICATION_CLASS = "com.jp.upsdkplugin.UpSDKAdApplication";
    public static final String UPSDK_AD_ADAPTER_CLASS = "com.jp.upsdkplugin.UpSDKADAdapter";


    /**
     *   OppoADAdapter
     */
    public static final String OPPO_AD_ADAPTER_CALSS = "com.jp.oppoadplugin.OppoAdAdapter";


    /**
     *   MiLoginAdapter
     */
    public static final String MI_LOGIN_APPLICATION = "com.jp.miplugin.payandlogin.MiApplication";
    /**
     * Login application and adapter sit together in com.jp.miplugin.payandlogin, separate from the
     * ad classes in com.jp.miadplugin.
     */
    public static final String MI_LOGIN_ADAPTER_CLASS = "com.jp.miplugin.payandlogin.MiLoginAdapter";


    /**
     *   华为AdApplication
     */
    public static final String HUAWEI_AD_APPLICATION_CLASS = "com.jp.adhuawei.HuaweiAdApplication";
    /**
     * The ad classes here live in com.jp.adhuawei, a different package from the game adapter and
     * application in the group below.
     */
    public static final String HUAWEI_AD_APTER_CLASS = "com.jp.adhuawei.HuaweiAdAdapter";



    /**
     *   AdMob
     */
    public static final String ADMOB_AD_CHECK_CLASS = "com.google.android.gms.ads.MobileAds";






    /**
     *   美图登录相关
     */
    public static final String MEITU_LOGIN_APPLICATION_CLASS = "com.jp.meituplugin.MeituApplication";
    public static final String MEITU_LOGIN_ADAPTER_CLASS = "com.jp.meituplugin.adapter.MeituLoginAdapter";
    /**
     * The only group with all three kinds: an application class, an adapter class and a check
     * class.
     */
    public static final String MEITU_LOGIN_CHECK_CLASS = "com.meitu.library.gamecenter.MTOnlineGameSDK";

    /**
     *   华为游戏相关
     */
    public static final String HUAWEI_GAME_ADAPTER_CLASS = "com.jp.huweiplugln.HuaweiLoginAdapter";
    public static final String HUAWEI_GAME_APPLICATION_CLASS = "com.jp.huweiplugln.HuaweiApplication";


    /**
     *   Jinli
     */
    public static final String JINLI_LOGIN_ADAPTER_CLASS = "com.jp.jinliplugin.JinliLoginAdapter";
    public static final String JINL_PLUGIN_CHECK_CLASS = "com.gionee.game.offlinesdk.floatwindow.AppInfo";


    /**
     *   Bilibili
     */
    public static final String  BILIBILI_LOGIN_ADAPTER_CLASS = "com.jp.biliplugin.adapter.BiliLoginAdpter";
    /**
     * All three adapter classes of this group share the package com.jp.biliplugin.adapter.
     */
    public static final String  BILIBILI_DATA_ADAPTER_CLASS = "com.jp.biliplugin.adapter.BiliDataAdapter";
    public static final String  BILIBILI_AD_ADAPTER_CALSS= "com.jp.biliplugin.adapter.BiliAdAdapter";
    public static final String  BILIBILI_CHECK_CLASS= "com.bsgamesdk.android.BSGameSdk";
    /**
     * The data check names a different class than BILIBILI_CHECK_CLASS, so data and login or ad
     * constants rely on separate classes.
     */
    public static final String  BILIBILI_DATA_CHECK_CLASS= "com.bsgamesdk.android.dc.DataCollect";


    /**
     *   TapTap
     */
    public static final String  TAPTAP_AD_ADAPTER_CALSS= "com.jp.taptapplugin.adapter.TapAdAdapter";

    /**
     *   BaiduLogin
     */
    public static final String  BAIDU_LOGIN_ADAPTER_CLASS= "com.jp.baiduplugin.BaiduLoginAdapter";
    public static final String  BAIDU_LOGIN_CHECK_CLASS = "com.duoku.platform.single.DKPlatform";


    /**
     *   BaiduData
     */
    public static final String  BAIDU_DATA_ADAPTER_CLASS = "com.jp.baiduplugin.BaiduDataAdapter";
    /**
     * Holds the same class name as BAIDU_LOGIN_CHECK_CLASS, while BAIDU_AD_CHECK_CLASS below names
     * a different one.
     */
    public static final String  BAIDU_DATA_CHECK_CLASS = "com.duoku.platform.single.DKPlatform";

    /**
     *   BaiduAd
     */
    public static final String  BAIDU_AD_ADAPTER_CLASS = "com.jp.baiduplugin.BaiduADAdapter";
    public static final String  BAIDU_AD_CHECK_CLASS = "com.duoku.alone.ssp.DuoKuAdSDK";
    /**
     * The only application class under the BAIDU prefix; it shares com.jp.baiduplugin with all
     * three adapters.
     */
    public static final String  BAIDU_APPLICATION_CLASS = "com.jp.baiduplugin.BaiduApplication";

}
