/*
 * Calls the coin network SDK's handlers one after another (rewards, user and coin info,
 * withdrawals, anti-cheat, ad and log reports) and prints one line per call with what came back or
 * what was thrown. Most requests go through call. A few results are taken with work directly
 * because later steps read their fields: the task reward's random, the goods list's ids and the
 * upload URL. Order matters in several places: the task reward comes before coinReward, five
 * envelopesUpdate calls come before the envelope reward, and AD_REPORT is reassigned before
 * adReport.
 */
package com.talrito.seastar

import com.google.gson.JsonObject
import com.lanrenor.network.api.AdReportApiHandler
import com.lanrenor.network.api.AppLogReportApiHandler
import com.lanrenor.network.api.RewardApiHandler
import com.lanrenor.network.api.UrlInterface
import com.lanrenor.network.api.UserCheatApiHandler
import com.lanrenor.network.api.UserInfoApiHandler
import com.lanrenor.network.api.WithdrawApiHandler
import com.lanrenor.network.api.bean.*
import com.lanrenor.network.core.managers.UploadManager
import com.lanrenor.network.core.model.ApiException
import com.lanrenor.network.core.model.UserInfo
import com.lanrenor.network.uploadLogFolder
import com.lanrenor.network.work
import com.lanrenor.network.zipEntries
import com.stubserver.StubServer
import java.io.File

/** The coin network SDK's handler calls (J28-J33) for the start example, after CoinExample's init and login. */
object CoinHandlersExample {

    /**
     * The result goes through work. A Unit result from a handler that returns nothing becomes a
     * fixed note, and any other value prints through its toString. An ApiException shows its code
     * and message, and any other Exception shows its toString. So one failing request does not
     * stop the ones after it, though Errors that are not Exceptions still propagate.
     */
    private fun call(name: String, block: () -> Any?) = println("coin $name: " + try {
        work(block).let { if (it == Unit) "sent (the call returns nothing)" else it }
    } catch (e: Exception) {
        if (e is ApiException) "ApiException ${e.code} ${e.message}" else e.toString()
    })

    @JvmStatic
    fun run() {
        // J28 rewards
        call("incentiveReward (AES) ad_value 8000") {
            RewardApiHandler.incentiveReward<IncentiveRewardResponseBean>(IncentiveRewardRequestBean("coin", "smid-example", ad_value = "8000"))
        }
        // The same sign request is sent twice with the same id, so the second line shows how a
        // repeat sign-in on the same day is answered, whether as a value or as an ApiException.
        call("signReward") { RewardApiHandler.signReward<SignRewardResponseBean>(SignRewardRequestBean("smid-example")) }
        call("signReward again today") { RewardApiHandler.signReward<SignRewardResponseBean>(SignRewardRequestBean("smid-example")) }
        // This uses work rather than call because coinReward below needs the response's random.
        // Nothing catches a failure here, so an exception ends run at this point.
        val task = work { RewardApiHandler.taskReward<TaskRewardResponseBean>(TaskRewardRequestBean("watch_video", "smid-example")) }
        println("coin taskReward: $task")
        call("coinReward with the task's random (doubles it), is_times=1") {
            // Copying task.random ties this request to the task reward fetched above. apply sets
            // random and is_times after the bean is constructed.
            RewardApiHandler.coinReward<CoinRewardResponseBean>(CoinRewardRequestBean("task_double").apply { random = task.random; is_times = 1 })
        }
        call("coinReward level_up, is_times=1") {
            RewardApiHandler.coinReward<CoinRewardResponseBean>(CoinRewardRequestBean("level_up").apply { is_times = 1 })
        }
        call("getUserCornucopia") { RewardApiHandler.getUserCornucopia<UserCornucopiaRes>() }
        call("getUserLockBag") { RewardApiHandler.getUserLockBag<CoinRewardResponseBean>() }
        call("envelopesReward before the challenge is done") { RewardApiHandler.envelopesReward<EnvelopesRewardRes>() }
        // Five envelopesUpdate results are dropped, and only their effect on the envelope state
        // matters to the info and reward calls after them. An exception in any of them ends run.
        repeat(5) { work { RewardApiHandler.envelopesUpdate<EnvelopesInfoRes>() } }
        call("getEnvelopesInfo after 5 envelopesUpdate") { RewardApiHandler.getEnvelopesInfo<EnvelopesInfoRes>() }
        call("envelopesReward") { RewardApiHandler.envelopesReward<EnvelopesRewardRes>() }
        // If these handlers return Unit, call prints its "sent" note instead of a value.
        call("signReminder") { RewardApiHandler.signReminder() }
        call("taskNotifySwitch") { RewardApiHandler.taskNotifySwitch() }

        // J29 user and coin info
        call("getUserInfo") { UserInfoApiHandler.getUserInfo<UserInfo>(UserInfoRequestBean()).let { "uid=${it.uid} name=${it.name}" } }
        // This is the same request as the one above, and only the type argument differs, so the
        // two lines compare the typed model with the raw JSON.
        call("getUserInfo as JSON") { UserInfoApiHandler.getUserInfo<JsonObject>(UserInfoRequestBean()) }
        call("loadCoinList") { UserInfoApiHandler.loadCoinList<CoinOrderResponseBean>() }
        call("getGameUserInfo") { UserInfoApiHandler.getGameUserInfo<GameUserInfoRes>() }

        // J30 withdrawals
        val goods = work { WithdrawApiHandler.getGoodsList<WithdrawGoodsResponseBean>() }
        println("coin getGoodsList: $goods")
        call("userWithDraw goods ${goods.items.first().id}") {
            WithdrawApiHandler.userWithDraw<UserWithdrawResponseBean>(UserWithdrawRequestBean(goods.items.first().id))
        }
        call("userWithDraw goods ${goods.items.last().id}") {
            WithdrawApiHandler.userWithDraw<UserWithdrawResponseBean>(UserWithdrawRequestBean(goods.items.last().id))
        }
        call("getIngotGoods") { WithdrawApiHandler.getIngotGoods<IngotGoodsRes>() }
        call("ingotCreate goods 11") { WithdrawApiHandler.ingotCreate<WithdrawRes>(GameCreateRequestBean(11)) }
        call("gameWithdrawGoods") { WithdrawApiHandler.gameWithdrawGoods<GameGoodsRes>() }
        call("gameWithdrawCreate goods 21") { WithdrawApiHandler.gameWithdrawCreate<WithdrawRes>(GameCreateRequestBean(21)) }
        call("getWithDrawHistoryOrders") { WithdrawApiHandler.getWithDrawHistoryOrders<WithdrawOrdersResponseBean>(WithdrawOrdersRequestBean()) }
        call("gameWithdrawRecords page 0 of 3") { WithdrawApiHandler.gameWithdrawRecords<CoinOrderResponseBean>(WithdrawOrdersRequestBean(0, 3)) }
        call("getOthersWithdrawShow") { WithdrawApiHandler.getOthersWithdrawShow<OthersWithdrawResponseBean>() }

        // J31 anti-cheat reports
        call("acCheat") { UserCheatApiHandler.acCheat<JsonObject>(UserCheatAcRequestBean().apply { details = "debugger attached" }) }
        call("adCheat") { UserCheatApiHandler.adCheat<JsonObject>(UserCheatAdRequestBean().apply { placement_id = "p-1"; click_num = 6 }) }
        call("exceptionClickCheat") { UserCheatApiHandler.exceptionClickCheat<JsonObject>(UserCheatExceptionClickRequestBean().apply { clickX = 12; clickY = 34 }) }

        // J32 ad report, pointed at the report server on this machine
        UrlInterface.AD_REPORT = "http://127.0.0.1:18080/ad/report"
        call("adReport to ${UrlInterface.AD_REPORT}") {
            AdReportApiHandler.adReport(AdReportRequestBean("ad-1", "placement-9", "splash", 2, "reward").apply { price = 15 })
        }
        // last { } throws NoSuchElementException if no request with path /ad/report was recorded,
        // and that ends run.
        println("coin the report server received: " + StubServer.start().requests.last { it.path == "/ad/report" }.bodyText())

        // J33 log report and upload
        call("appLogReport") { AppLogReportApiHandler.appLogReport<JsonObject>(AppLogReportRequestBean("at GameActivity.onCreate", 2, "crash")) }
        // The folder is wiped and recreated so the upload starts from a folder holding only the
        // game.log written next. mkdirs also creates it if it did not exist.
        val folder = uploadLogFolder().apply { deleteRecursively(); mkdirs() }
        File(folder, "game.log").writeText("game started\n")
        // As above, work lets a failure end run, and the returned url is passed to zipEntries to
        // list the archive's entries.
        val url = work { UploadManager.uploadLog() }
        println("coin UploadManager.uploadLog: $url, archive holds ${zipEntries(url)}")
    }
}
