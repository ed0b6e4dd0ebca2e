/*
 * Exercises the coin SDK's API handlers against the server that startCoinSdk starts, each call run
 * by work on a worker thread while the main looper is pumped. Each test begins with startCoinSdk,
 * which logs out and clears recorded requests. newAccount then logs in a fresh WeChat account
 * through LoginApiHandler and saves it with LoginManager, so later calls are made as that account.
 * Request bodies are read back with body, which takes the newest request to a path, and a server
 * error surfaces as an ApiException carrying the server's code and message.
 */
package com.lanrenor.network

import com.alibaba.sdk.android.oss.ClientException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanrenor.network.api.AdReportApiHandler
import com.lanrenor.network.api.AppLogReportApiHandler
import com.lanrenor.network.api.LoginApiHandler
import com.lanrenor.network.api.RewardApiHandler
import com.lanrenor.network.api.UrlInterface
import com.lanrenor.network.api.UserCheatApiHandler
import com.lanrenor.network.api.UserInfoApiHandler
import com.lanrenor.network.api.WithdrawApiHandler
import com.lanrenor.network.api.bean.*
import com.lanrenor.network.core.managers.UploadManager
import com.lanrenor.network.core.model.ApiException
import com.lanrenor.network.core.model.UserInfo
import com.stubserver.CoinHandlerRoutes
import com.stubserver.CoinRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.random.Random

/** J28 rewards, J29 user and coin info, J30 withdrawals, J31 anti-cheat, J32 ad report, J33 log report and upload. */
@RunWith(RobolectricTestRunner::class)
class CoinHandlersTest {

    /** A new WeChat account, logged in, so each test starts from an empty purse. */
    private fun newAccount(): WechatLoginResponseBean {
        // A random code from 1,000,000 up to 8,999,999 makes a new account on each run, so
        // balances start at zero.
        val ret = work { LoginApiHandler.wechatLogin<WechatLoginResponseBean>(WechatLoginRequestBean(0, Random.nextInt(1_000_000, 9_000_000))) }
        // Saves the token and user so that the handler calls that follow are made as this account.
        LoginManager.saveLogin(ret.token, UserInfo(ret.memberId, ret.nickname, ret.avatar, ret.barrel), ret.isRegister, true, true)
        return ret
    }

    /**
     * Parses the newest request body sent to the path as a JSON object.
     */
    private fun com.stubserver.StubServer.body(path: String) = JsonParser.parseString(sent(path).bodyText()).asJsonObject

    /**
     * The coin count goes out as a string in ad_value, and the server credits that many coins.
     */
    private fun incentive(coins: Int) = work {
        RewardApiHandler.incentiveReward<IncentiveRewardResponseBean>(IncentiveRewardRequestBean("coin", "smid-9", ad_value = "$coins"))
    }

    @Test
    fun rewards() {
        val stub = startCoinSdk()
        newAccount()
        assertEquals(120L, incentive(120).amount)
        assertTrue(stub.body("/incentive/reward").has("en_data")) // the AES body
        val sign = work { RewardApiHandler.signReward<SignRewardResponseBean>(SignRewardRequestBean("smid-9")) }
        assertEquals(1, sign.continuous)
        // Sign-in on the first continuous day adds 10 to the 120, giving 130.
        assertEquals(130L, sign.coin)
        val task = work { RewardApiHandler.taskReward<TaskRewardResponseBean>(TaskRewardRequestBean("watch_video", "smid-9")) }
        // Passing the task's random with is_times = 1 credits the task amount a second time and
        // adds one ingot.
        val doubled = work {
            RewardApiHandler.coinReward<CoinRewardResponseBean>(CoinRewardRequestBean("task_double").apply { random = task.random; is_times = 1 })
        }
        assertEquals(task.amount, doubled.amount.toLong())
        assertEquals(1, doubled.total_ingot)
        // 130 plus the task amount twice makes 260, so each task credit was 65.
        assertEquals(260, work { RewardApiHandler.getUserLockBag<CoinRewardResponseBean>() }.coin)
        val wallet = work { RewardApiHandler.getUserCornucopia<UserCornucopiaRes>() }.wallet
        // The distance to the next goods is 3000 minus the 260 held.
        assertEquals(3000 - 260, wallet.next_goods_diff)
        repeat(5) { work { RewardApiHandler.envelopesUpdate<EnvelopesInfoRes>() } }
        assertEquals("5/5", work { RewardApiHandler.getEnvelopesInfo<EnvelopesInfoRes>() }.current_progress)
        // Claiming the full envelope adds 200, taking coin from 260 to 460.
        assertEquals(460, work { RewardApiHandler.envelopesReward<EnvelopesRewardRes>() }.coin)
        // Both switches start off; one call each turns them on, and getUserInfo then reports 1 for
        // each.
        work { RewardApiHandler.signReminder() }
        work { RewardApiHandler.taskNotifySwitch() }
        val switches = work { UserInfoApiHandler.getUserInfo<JsonObject>(UserInfoRequestBean()) }
        assertEquals(1, switches["sign_reminder"].asInt)
        assertEquals(1, switches["task_notify"].asInt)
    }

    @Test
    fun userAndCoinInfo() {
        startCoinSdk()
        val account = newAccount()
        // A single sign-in, so the coin list holds exactly one 10-coin entry.
        work { RewardApiHandler.signReward<SignRewardResponseBean>(SignRewardRequestBean("smid-9")) }
        val user = work {
            // expandParams adds notify_switch to the request, and the result still maps onto
            // UserInfo with the account's id and nickname.
            UserInfoApiHandler.getUserInfo<UserInfo>(UserInfoRequestBean().apply { expandParams = hashMapOf("notify_switch" to 1) })
        }
        assertEquals(account.memberId, user.uid)
        assertEquals(account.nickname, user.name)
        val coins = work { UserInfoApiHandler.loadCoinList<CoinOrderResponseBean>() }
        assertEquals(10L, coins.coin)
        assertEquals(listOf("签到奖励" to 10L), coins.list.map { it.remark to it.amount })
        val game = work { UserInfoApiHandler.getGameUserInfo<GameUserInfoRes>() }
        assertEquals(account.memberId, game.member_id)
        assertEquals(10, game.coin)
    }

    @Test
    fun withdraw() {
        startCoinSdk()
        val first = newAccount()
        // 8000 coins cover the 5000 and 3000 withdrawals that the records check below.
        incentive(8000)
        val goods = work { WithdrawApiHandler.getGoodsList<WithdrawGoodsResponseBean>() }
        assertEquals(8000L, goods.coin_today)
        // first throws if no item has enable == 1.
        val item = goods.items.first { it.enable == 1 }
        val order = work { WithdrawApiHandler.userWithDraw<UserWithdrawResponseBean>(UserWithdrawRequestBean(item.id).apply { smid = "smid-9" }) }
        val game = work { WithdrawApiHandler.gameWithdrawGoods<GameGoodsRes>() }.list!!.single()
        assertEquals(1, game.enable)
        work { WithdrawApiHandler.gameWithdrawCreate<WithdrawRes>(GameCreateRequestBean(game.id)) }
        // Two level_up rewards run before the ingot goods are listed; the ingot order then reports
        // cash 20.
        repeat(2) { work { RewardApiHandler.coinReward<CoinRewardResponseBean>(CoinRewardRequestBean("level_up").apply { is_times = 1 }) } }
        val ingot = work { WithdrawApiHandler.getIngotGoods<IngotGoodsRes>() }.list.single()
        assertEquals(20, work { WithdrawApiHandler.ingotCreate<WithdrawRes>(GameCreateRequestBean(ingot.id)) }.cash)

        val orders = work { WithdrawApiHandler.getWithDrawHistoryOrders<WithdrawOrdersResponseBean>(WithdrawOrdersRequestBean()) }
        // Three orders: the goods withdrawal, the game withdrawal and the ingot order; the list is
        // newest first, so the first order comes last.
        assertEquals(3, orders.items.size)
        assertEquals(item.name, orders.items.last().goods_info.name) // the goods of the first order
        assertEquals(40, orders.coin)
        val records = work { WithdrawApiHandler.gameWithdrawRecords<CoinOrderResponseBean>(WithdrawOrdersRequestBean(1, 2)) }
        assertEquals(listOf(-5000L, -3000L), records.list.map { it.amount }) // page 1 of 2: the two withdrawals

        // A second account reads the public withdrawal feed, which shows the first account's
        // nickname on all three orders.
        newAccount()
        val shown = work { WithdrawApiHandler.getOthersWithdrawShow<OthersWithdrawResponseBean>() }
        assertEquals(3, shown.list.count { it.nickname == first.nickname })
        assertTrue(order.order_id.isNotEmpty())
    }

    /** A code other than 0: the call throws the server's code and message, and the login stays. */
    @Test
    fun serverCodeOtherThanZero() {
        startCoinSdk()
        newAccount()
        val e = assertThrows(ApiException::class.java) {
            // A new account holds no coins, so withdrawing goods id 1 fails with the not-enough
            // code.
            work { WithdrawApiHandler.userWithDraw<UserWithdrawResponseBean>(UserWithdrawRequestBean(1)) }
        }
        assertEquals(CoinHandlerRoutes.CODE_NOT_ENOUGH, e.code)
        assertEquals("金币不足", e.message)
        assertTrue(LoginManager.isLogin())
    }

    @Test
    fun cheatReports() {
        val stub = startCoinSdk()
        newAccount()
        val ac = work { UserCheatApiHandler.acCheat<JsonObject>(UserCheatAcRequestBean().apply { details = "debugger" }) }
        // For these details the ac report's reason comes back as ac_isac_check.
        assertEquals("ac_isac_check", ac["reason"].asString)
        work { UserCheatApiHandler.adCheat<JsonObject>(UserCheatAdRequestBean().apply { placement_id = "p-1"; click_num = 6; penalty_type = 1 }) }
        assertEquals(6, stub.body("/user/adCheat")["click_num"].asInt)
        // exceptionClickCheat posts to /user/adCheat as well, so the body read below is the click
        // report, not the adCheat one.
        val click = work { UserCheatApiHandler.exceptionClickCheat<JsonObject>(UserCheatExceptionClickRequestBean().apply { clickX = 12; clickY = 34 }) }
        assertEquals(3, click["reports"].asInt)
        val sent = stub.body("/user/adCheat")
        assertEquals(listOf(12, 34), listOf(sent["clickX"].asInt, sent["clickY"].asInt))
        // Fields left unset are absent from the body rather than sent.
        assertFalse(sent.has("clickP"))
    }

    @Test
    fun adReport() {
        // No account is created: the ad report goes out without a login.
        val stub = startCoinSdk()
        val productUrl = UrlInterface.AD_REPORT
        // AD_REPORT is a settable global; finally restores it so that later tests use the usual
        // value.
        UrlInterface.AD_REPORT = "$COIN_HOST/ad/report" // the setting: the report server on this machine
        try {
            work { AdReportApiHandler.adReport(AdReportRequestBean("ad-1", "placement-9", "splash", 2, "reward").apply { price = 15 }) }
        } finally {
            UrlInterface.AD_REPORT = productUrl
        }
        val sent = stub.body("/ad/report")
        // The five constructor values and the price appear as strings under these keys, in that
        // order.
        assertEquals(listOf("ad-1", "placement-9", "splash", "2", "reward", "15"), listOf("i", "p", "s", "l", "a", "pr").map { sent[it].asString })
        assertFalse(sent.has("n"))
        // device_id is added although the request never set it.
        assertTrue(sent.has("device_id"))
    }


    @Test
    fun logReportAndUpload() {
        val stub = startCoinSdk()
        val account = newAccount()
        val report = work { AppLogReportApiHandler.appLogReport<JsonObject>(AppLogReportRequestBean("at GameActivity.onCreate", 2, "crash")) }
        assertTrue(report["id"].asInt > 0)
        // The log type given to the request is sent under the log key.
        assertEquals("crash", stub.body("/app/report")["log"].asString)

        // Empties the folder UploadManager zips, found by reflection, so that only the file
        // written here goes into the archive.
        val folder = uploadLogFolder().apply { deleteRecursively(); mkdirs() }
        File(folder, "2026-01-01.log").writeText("game started\n")
        // uploadLog zips the folder and returns the URL of the uploaded object under the bucket,
        // the upload_log prefix and the member id; zipEntries downloads it to list the names.
        val url = work { UploadManager.uploadLog() }
        assertTrue(url, url.startsWith("$COIN_HOST/${CoinHandlerRoutes.BUCKET}/upload_log/${account.memberId}/"))
        assertEquals(listOf("2026-01-01.log"), zipEntries(url))
    }

    @Test
    fun uploadBranches() {
        startCoinSdk()
        newAccount()
        uploadLogFolder().apply { deleteRecursively(); mkdirs() }
        assertEquals(emptyList<String>(), zipEntries(work { UploadManager.uploadLog() })) // an empty folder goes up as an empty archive

        CoinRoutes.fixedTime = System.currentTimeMillis() - 3_600_000 // the credentials come back already expired
        try {
            // Expired credentials make the upload throw the storage client's ClientException, and
            // finally puts the clock back.
            assertThrows(ClientException::class.java) { work { UploadManager.uploadLog() } }
        } finally {
            CoinRoutes.fixedTime = null
        }
    }
}
