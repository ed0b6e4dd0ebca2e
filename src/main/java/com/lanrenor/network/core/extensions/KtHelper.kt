/*
 * Provides Kotlin extension helpers for starting activities, removing list items by predicate,
 * sending to a coroutine channel without throwing, and masking strings for display. The MVP
 * activity and fragment variants pass an AbsMvpActivity.ResultBack whose overrides forward to the
 * caller's lambdas. The functions share no state and may be called in any order.
 */
package com.lanrenor.network.core.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.rallebex.lib.app_proxy.utils.LogUtil
import com.lanrenor.network.core.mvp.AbsMvpActivity
import com.lanrenor.network.core.mvp.AbsMvpFragment
import kotlinx.coroutines.channels.SendChannel
import java.lang.Character.isHighSurrogate

/**
 * kotlin 代码简化 和辅助库
 */
object KtHelper {
    /**
     * 跳转activity快捷方式
     */
    inline fun <reified T : Activity> Context.launchActivity() {

        val intent = Intent(this, T::class.java)

        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        this.startActivity(intent)

    }

    inline fun <reified T : Activity> AbsMvpActivity.launchActivity(crossinline  onOk:(Intent)->Unit) {
        val intent = Intent(this, T::class.java)

        // crossinline lets onOk be captured inside this anonymous object; only the resultOk data
        // reaches the caller.
        this.startActivityForResult(intent,object :  AbsMvpActivity.ResultBack(){
            override fun resultOk(data: Intent) {
                onOk.invoke(data)
            }
        })
    }

    inline fun <reified T : Activity> Fragment.launchActivity() {
        val intent = Intent(context, T::class.java)

        startActivity(intent)
    }

    /**
     * Evaluates to false when the fragment has no context, in which case nothing is started and
     * onOk never runs.
     */
    inline fun <reified T : Activity> AbsMvpFragment.launchActivity(crossinline  onOk:(Intent)->Unit)=
        context?.let {
            val intent = Intent(it, T::class.java)

            this.startActivityForResult(intent,object :  AbsMvpActivity.ResultBack(){
                override fun resultOk(data: Intent) {
                    onOk.invoke(data)
                }
            })
        } != null


    inline fun <reified T : Activity> AbsMvpFragment.launchActivity(crossinline  onOk:(Intent)->Unit,
                                                                    crossinline  onElse:()->Unit,
                                                                    vararg params: Pair<String, Any?>)=
        context?.let {
            // Each pair becomes an extra keyed by its first element. Only String, Int, Long and
            // Float values are handled; any other type, a null value included, throws a
            // RuntimeException before anything is started.
            val intent = Intent(it, T::class.java).apply {
                params.forEach {
                    val value = it.second
                    when (value) {
                        is String -> {
                            putExtra(it.first, value)
                        }
                        is Int ->{
                            putExtra(it.first, value)
                        }
                        is Long -> {
                            putExtra(it.first, value)
                        }
                        is Float -> {
                            putExtra(it.first, value)
                        }
                        else ->{
                            throw RuntimeException("不好意思，实在懒得往下写了，需要什么抄什么")
                        }
                    }
                }
            }

            this.startActivityForResult(intent,object :  AbsMvpActivity.ResultBack(){
                override fun resultOk(data: Intent) {
                    onOk.invoke(data)
                }

                // onElse runs after the base handling and takes no arguments, so the caller never
                // sees the result code or data.
                override fun resultElse(resultCode: Int, data: Intent?) {
                    super.resultElse(resultCode, data)
                    onElse.invoke()
                }
            })
        } != null


    /**
     * Walks the list with its MutableIterator so that removing while iterating is allowed, testing
     * each element once, in order. Returns true if anything was removed. For example, [1,2,3,4]
     * with { it % 2 == 0 } leaves [1,3] and returns true, while an empty list returns false.
     */
    fun <T> MutableList<T>.pRemoveIf(predicate: (T) -> Boolean):Boolean{
        val iterator = iterator()
        var removed = false
        while (iterator.hasNext()){
            if(predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }


    /**
     * A failed result from trySend (a closed channel or a full buffer) is ignored, so the value is
     * dropped; any other exception is logged, not rethrown.
     */
    fun <T> SendChannel<T>.safeOffer(value:T) {
        try {
            trySend(value)
        } catch (e: Exception) {
            // Logged under the tag "kitt" with an empty message, so only the exception carries
            // detail.
            LogUtil.e("kitt", "", e)
        }
    }


    /**
     * Keeps the first and last visible units and replaces the middle with '*'. A high surrogate at
     * index 0 or at length-2 marks an emoji at that end, and the two chars of that emoji are kept
     * whole.
     */
    fun String.desensitization(): String {
        val original = this
        if (original.isEmpty())
            return ""
        var ostar = ""

        try {
            // Strings of length 1 skip this test, since index length-2 would be negative.
            if (original.length >= 2) {
                // （1）首或尾为高代理项（emoji）
                if (isHighSurrogate(original[original.length - 2]) || isHighSurrogate(original[0])) {
                    // （2）首个是高代理项，末尾不是，说明开头为emoji，末尾为普通字符
                    if (isHighSurrogate(original[0]) && !isHighSurrogate(original[original.length - 2])) {
                        //三个字符以内保留当前的脱敏方式
                        if (original.length == 2 || original.length == 3) {
                            return original
                        } else {
                            var sb = StringBuilder()
                            var x = 0
                            // The loop runs i+1 times, giving length-3 stars. For example, an
                            // emoji followed by "abc" (length 5) becomes the emoji, "**", then
                            // "c".
                            val i = original.length - 4
                            while (x++ <= i) {
                                sb.append('*')
                            }
                            ostar = sb.toString()
                            return original.substring(0, 2) + ostar + original.substring(original.length - 1, original.length)
                        }
                    }
                    // （4）首个不是高代理项，末尾是，说明开头为普通字符，末尾为emoji
                    else if (!isHighSurrogate(original[0]) && isHighSurrogate(original[original.length - 2])) {
                        //三个字符以内保留当前的脱敏方式
                        if (original.length == 2 || original.length == 3) {
                            return original
                        } else {
                            var sb = StringBuilder()
                            var y = 0
                            // Stars number length-3 here. For example, "ab" followed by an emoji
                            // (length 4) becomes "a*" followed by the emoji.
                            val i = original.length - 4
                            while (y++ <= i) {
                                sb.append('*')
                            }
                            ostar = sb.toString()
                            return original.substring(0, 1) + ostar + original.substring(original.length - 2, original.length)
                        }
                    }
                    // （5）首尾都是高代理项，说明首尾都是emoji
                    else if (original.length >= 2 && isHighSurrogate(original[0]) && isHighSurrogate(original[original.length - 2])) {
                        // Length 2 is a single emoji, which counts as both ends; length 4 is two
                        // emojis with nothing between them.
                        if (original.length == 2 || original.length == 4) {
                            return original
                        } else {
                            var sb = StringBuilder()
                            var y = 0
                            // Stars number length-4, so an emoji, "x", then an emoji (length 5)
                            // keeps both emojis with one star between them.
                            val i = original.length - 5
                            while (y++ <= i) {
                                sb.append('*')
                            }
                            ostar = sb.toString()
                            return original.substring(0, 2) + ostar + original.substring(original.length - 2, original.length)
                        }
                    }
                }
            }

            //如果不是Emoji 按照自己的规则来脱敏
            ostar = when {

                original.length == 1 -> {
                    original.substring(0, 1)
                }
                // For two or three chars only the first stays visible, so "ab" becomes "a*".
                original.length == 2 -> {
                    original.substring(0, 1) + "*"
                }
                original.length == 3 -> {
                    original.substring(0, 1) + "**"
                }
                // The loop runs length-2 times, so the length is preserved and "abcde" becomes
                // "a***e".
                original.length > 3 -> {
                    var sb = StringBuilder()
                    var z = 0
                    val i = original.length - 3
                    while (z++ <= i) {
                        sb.append('*')
                    }
                    ostar = sb.toString()
                    original.substring(0, 1) + ostar + original.substring(original.length - 1, original.length)
                }
                else -> {
                    original
                }
            }

            return ostar
        } catch (e: Exception) {
            // Any exception while masking yields this fixed placeholder instead of the input.
            return "哈****!"
        }


    }

    fun String.startOrEndWithEmoji(): Boolean {
        // This is the same end test as desensitization but without its length guard: fewer than
        // two chars makes the index negative, and the call throws.
        return isHighSurrogate(this[length - 2]) || isHighSurrogate(this[0])
    }

    fun String.matchEmoji(): Boolean {
        // Regex.matches requires the whole string to match, so this returns true only for exactly
        // one character from these ranges; an emoji with other text around it returns false.
        val pattern = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]".toRegex()
        return pattern.matches(this)
    }

}
