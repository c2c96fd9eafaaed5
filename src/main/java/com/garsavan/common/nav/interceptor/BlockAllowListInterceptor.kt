package com.garsavan.common.nav.interceptor

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alibaba.pictures.cornerstone.impl.nav.h2t.BaseH2TInterceptor
import com.garsavan.basic.utils.blankj.LogUtils
import com.garsavan.common.nav.interceptor.bean.BlockAllowListBean
import com.garsavan.common.util.UrlUtil

import java.util.regex.Pattern

class BlockAllowListInterceptor : BaseH2TInterceptor() {

    companion object {
        private const val TAG = "BlockAllowListInterceptor"
    }

    /**
     * Returns true to block. When disabled, and for a null URI or an opaque one such as mailto:x,
     * nothing is blocked.
     */
    override fun canIntercept(uri: Uri?, bundle: Bundle?): Boolean {
        if (!enabled) return false
        if (uri == null || uri.isOpaque) return false

        // 获取当前正在处理的URL，用于日志记录
        val url = UrlUtil.getRealUrl(uri, bundle)
        // 快达票hkt协议 -> 直接不拦截:直接放行
        if(url.startsWith("hkt://")){
            LogUtils.i(TAG, "快达票业务hkt url、直接放行: url = ${url}")
            return false
        }

        //读取黑白名单配置
        val blockAllowListJson = ""
        LogUtils.i(TAG, "shouldInterceptor blockAllowListJson= $blockAllowListJson")
        // An empty config string, or a parse that yields null, blocks nothing.
        if (blockAllowListJson.isEmpty()) return false

        val blockAllowListBean = JSON.parseObject(blockAllowListJson, BlockAllowListBean::class.java)
        if (blockAllowListBean == null) return false

        //根据开关判断是否拦截
        return when(blockAllowListBean.switch){
            //两个开关，表示均没有开启，直接放行
            0 -> {
                LogUtils.i(TAG, "【不拦截、开关都关闭】Both blocklist and allowlist are disabled. url = ${url}")
                false
            }
            //仅开启blockList
            1 -> {
                LogUtils.i(TAG, "Only blocklist is enabled.")
                //如果命中拦截
                var isShouldInterceptor = false
                val blockList = blockAllowListBean.blockListReg
                LogUtils.i(TAG, "Blocklist Regex: $blockList, url = ${url}")
                if (blockList != null && blockList.isNotEmpty()) {
                    // A pattern that fails to compile ends the loop. Any earlier hit would already
                    // have broken out, so reaching the catch means there was no match yet, and the
                    // URL is not blocked; later patterns are left untried.
                    try {
                        for (regex in blockList) {
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(url)
                            if (matcher.find()) {
                                LogUtils.i(TAG, "【拦截、命中黑名单】url = ${url}, matched blocklist regex =  ${regex}")
                                isShouldInterceptor = true
                                break //找到第一个匹配就退出循环
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "【不拦截、未命中黑名单】Error parsing blocklist regex: $e")
                    }
                }else{
                    LogUtils.i(TAG, "【不拦截】blocklistReg = $blockList")
                }

                isShouldInterceptor
            }
            // 仅开启白名单
            2 -> {
                LogUtils.i(TAG, "Only allowlist is enabled.")
                //是否命中白名单
                var isAllowMatch = false
                val allowList = blockAllowListBean.allowListReg
                LogUtils.i(TAG, "Allowlist Regex: $allowList, url = ${url}")
                // Allowlist mode inverts the result. A null or empty list, no match, or a pattern
                // that fails to compile before any hit each leave isAllowMatch false, which blocks
                // the URL.
                if (allowList != null && allowList.isNotEmpty()) {
                    try {
                        for (regex in allowList) {
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(url)
                            if (matcher.find()) {
                                LogUtils.i(TAG, "【不拦截、命中白名单】url = ${url} , matched allowlist regex = $regex")
                                isAllowMatch = true
                                break // 找到第一个匹配就退出循环
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "【拦截、未命中白名单】Error parsing allowlist regex: $e")
                    }
                }else{
                    LogUtils.i(TAG, "【拦截】allowlistReg = $allowList")
                }

                !isAllowMatch
            }
            else -> {
                // Any other switch value, such as 3, blocks nothing.
                LogUtils.i(TAG, "【不拦截】Unknown control switch value: ${blockAllowListBean.switch}")
                false
            }
        }
    }

    /**
     * Reached for URLs that canIntercept chose to block; it only logs and returns true, starting
     * no navigation.
     */
    override fun doIntercept(
        activityOrFragment: Context?,
        uri: Uri,
        bundle: Bundle?,
        requestCode: Int?
    ):Boolean{
        LogUtils.i(
            TAG,
            "【拦截下、doNothing】handleH5Url: ${UrlUtil.getRealUrl(uri, bundle)}"
        )
        return true
    }

    override fun initRules() {
    }
}
