/*
 * Describes the app configuration sent by the server as nested Gson-mapped data classes. Each
 * property is bound to a JSON key through @SerializedName, so the Kotlin name can differ from the
 * short key on the wire. The top-level bean holds navigation, reward, tip and notification
 * settings, and optional groups sit in Extend and TipGroup. The classes have no logic and share no
 * state; callers just read the fields after deserialization.
 */
package com.lanrenor.network.api.bean

import com.google.gson.annotations.SerializedName

/**
 * Only bottom_nav, game and no have no defaults, so Kotlin code building this bean must pass them;
 * every other field has a default, and many are nullable numbers that act as settings. Several
 * Kotlin names differ from their keys: default_nav_jump reads default_nav, no reads n_config,
 * JumpContinue reads j_c, cDes reads c_desc and expand reads extend. Renaming a property keeps the
 * mapping, but editing an annotation string changes which key is read.
 */
data class AppConfigResponseBean(
    @SerializedName("newer_reward")
    val newer_reward:Long=0,
    @SerializedName("newer_auto_withdraw")
    val newer_auto_withdraw:Long=1,
    @SerializedName("bottom_nav")
    val bottom_nav:List<BottomNavItem>,
    @SerializedName("default_nav")
    val default_nav_jump:String="",
    @SerializedName("game")
    val game:Game?,
    @SerializedName("n_config")
    val no:NotificationConfig?,
    @SerializedName("f_p")
    val f_p:Boolean?=null,
    @SerializedName("w_t")
    val w_t:String?=null,
    @SerializedName("n_d_d")
    //新用户弹窗时长
    val newUserDialogDuration:Int?=null,
    @SerializedName("j_c")
    val JumpContinue:Int?=null,
    @SerializedName("newer_tip")
    val newer_tip:String?=null,
    @SerializedName("newer_tip_login")
    val newer_tip_login:Long=0,
    @SerializedName("tips")
    val tips:MutableList<TipGroup> = mutableListOf(),
    @SerializedName("c_desc")
    val cDes:String="每天还有福利视频和刮刮卡，别错过赚钱的机会哦~",
    @SerializedName("extend")
    val expand: Extend?=null
)
{
    /**
     * Entries keep the order of the JSON array in bottom_nav. All four strings are required
     * constructor arguments with no defaults.
     */
    data class BottomNavItem(
        @SerializedName("name")
        val name:String,
        @SerializedName("jump")
        val jump:String,
        @SerializedName("icon")
        val icon:String,
        @SerializedName("icon_selected")
        val icon_selected:String,
    )
    /**
     * Both fields are required Ints with no defaults, read from keys of the same name.
     */
    data class Game(
        @SerializedName("xw")
        val xw:Int,
        @SerializedName("yw")
        val yw:Int
    )

    /**
     * Every field here is nullable and defaults to null, so an absent key and an absent extend
     * object are both handled by null checks. The property names are longer than the abbreviated
     * keys; for example, wd_pt maps to withdrawPageTips and fk_nf_cf maps to
     * fakeNotificationConfig.
     */
    data class Extend(
        @SerializedName("n_c_v")
        val notification_close_visiable:Int?=null,
        @SerializedName("d_r")
        val dayReminder:Int?=null,
        @SerializedName("d_r_t")
        val dayReminderTitle:String?=null,
        @SerializedName("d_r_b")
        val dayReminderBtn:String?=null,
        @SerializedName("b_s_s")
        val showAccountScene:Int?=null,
        @SerializedName("r_s_sh_ac")
        val randomShowAdContainer:Int?=null,
        @SerializedName("w_r_s_sh_ac")
        val withDrawRandomShowAC:Int?=null,
        @SerializedName("ac_sh_ch")
        val accountShanhuChannel:Int?=null,
        @SerializedName("wd_sh_ch")
        val withDrawShanhuChannel:Int?=null,
        @SerializedName("rp_it_t")
        val redPackageIntroduce:String?=null,
        @SerializedName("lk_rw_t")
        val luckRewardTip:String?=null,
        @SerializedName("id_wd_ds")
        val idiomWithDrawDesc:String?=null,
        @SerializedName("id_ab_ds")
        val idiomAboutDesc:String?=null,
        @SerializedName("rw_tm_st")
        val rewardTimesSection:String?=null,
        @SerializedName("ug_cn_cs")
        val upGradeChannelChoose:Int?=null,
        @SerializedName("pf_t")
        val profitTips:String?=null,
        @SerializedName("as_iv")
        val appScanInterval:Long?=null,
        @SerializedName("wd_pt")
        val withdrawPageTips:String?=null,
        @SerializedName("ds_rm_t")
        val daySignRemindTips:String?=null,
        @SerializedName("fk_nf_cf")
        val fakeNotificationConfig: FakeNotificationConfig?=null,
        @SerializedName("dt_tb_ia")
        val idiomTabInterAdConfig: IdiomTabInterAdConfig?=null,
        @SerializedName("im_ufa")
        val idiomUserFormAge: List<String>?=null,
        @SerializedName("im_ra_ac")
        val idiomRewardAdAlertConfig: IdiomRewardAdAlertConfig?=null,
        @SerializedName("im_fl_qid")
        val idiomForceLoginQId: Int?=null,
        @SerializedName("im_atadc_ds")
        val idiomAntiAddictionDesc: String?=null,
        @SerializedName("bxm_urd_cf")
        val bxmUserRegisterDaysConfig: Int?=null,
        @SerializedName("fd_bc_des")
        val feedBackDesc: String?=null,
    ){
        //假通知配置
        data class FakeNotificationConfig(
            @SerializedName("enable")
            val enable: Int?=null,
            //每天弹出次数
            @SerializedName("dailyMaxTimes")
            val dailyMaxTimes: Int?=null,
            //间隔时间
            @SerializedName("minInterval")
            val minInterval: Long?=null,
        )
        //成语模块 插屏广告展示配置
        data class IdiomTabInterAdConfig(
            //是否显示
            @SerializedName("show")
            val show: Int?=null,
            @SerializedName("subjectBefore")
            val subjectBefore: Int?=null,
            //出现延迟
            @SerializedName("delay")
            val delay: Long?=null,
        )
        //成语激励视频广告配置
        data class IdiomRewardAdAlertConfig(
            //是否开启
            @SerializedName("enable")
            val enable: Int?=null,
            //最大奖励金币数
            @SerializedName("maxRewardCoin")
            val maxRewardCoin: Long?=null,
            //金币奖励区间
            @SerializedName("rewardSection")
            val rewardSection: MutableList<RewardSectionItem> = mutableListOf(),
        ){
            /**
             * One entry of rewardSection, holding from and to bounds and a withdraw-count value.
             * All three are nullable, so a reader must handle a range with only one end set.
             */
            data class RewardSectionItem(
                //区间起点
                @SerializedName("from")
                val from: Int?=null,
                //区间终点
                @SerializedName("to")
                val to: Int?=null,
                //可提现次数
                @SerializedName("nextWithDrawRightNum")
                val nextWithDrawRightNum: Int?=null,
            )
        }
    }
    /**
     * Unlike the fields in Extend, count, gap and onHour are non-null Ints with no defaults. The
     * JSON key on_hour maps to onHour.
     */
    data class NotificationConfig(
        @SerializedName("count")
        val count:Int,
        @SerializedName("gap")
        val gap:Int,
        @SerializedName("on_hour")
        val onHour:Int
    )
    /**
     * A titled group of tips. Because items is a MutableList, code holding the bean can add or
     * remove tips in place.
     */
    data class TipGroup(
        @SerializedName("title")
        val title:String,
        @SerializedName("items")
        val items:MutableList<TipItem>,
    ){
        /**
         * Both title and desc are required strings. This title is separate from the title of the
         * enclosing TipGroup.
         */
        data class TipItem(
            @SerializedName("title")
            val title:String,
            @SerializedName("desc")
            val desc:String
        )
    }
}
