/*
 * Sets up the image stack at startup. MoImageManager gets its debug flag first. Phenix then gets
 * an HTTP loader, an Alivfs disk cache and a scheduler whose concurrency limits come from the
 * stored "oldDeviceScore" preference. After that the chain producer is built and Pexode decoders
 * are registered. The loader, disk-cache and scheduler steps each catch their own exception and
 * only log it, so one failing step does not stop the ones after it. The run ends by installing a
 * URL fixer, an empty view monitor and a PowerImage loader under the key "network".
 */
package com.jalrilin.android.startup

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.alibaba.pictures.cornerstone.proxy.AppInfoProxy
import com.alibaba.pictures.moimage.IImageUrlFixer
import com.alibaba.pictures.moimage.IMoImageConfig
import com.alibaba.pictures.moimage.IMoImageViewMonitor
import com.alibaba.pictures.moimage.MoImageManager
import com.alibaba.pictures.phenix.MoLocalSchemeHandler
import com.alibaba.pictures.phenix.MoNetworkAnalyzer
import com.alibaba.youku.webp4pexode.WebpDecoder
import com.garsavan.basic.startup.AndroidStartup
import com.garsavan.basic.utils.OSSCDNHelper
import com.taobao.alivfsadapter.AVFSAdapterManager
import com.taobao.application.common.ApmManager
import com.taobao.application.common.IAppPreferences
import com.taobao.pexode.Pexode
import com.taobao.pexode.decoder.APngDecoder
import com.taobao.pexode.decoder.SystemDecoder
import com.taobao.phenix.builder.DiskCacheBuilder
import com.taobao.phenix.builder.HttpLoaderBuilder
import com.taobao.phenix.builder.SchedulerBuilder
import com.taobao.phenix.common.UnitedLog
import com.taobao.phenix.compat.StatMonitor4Phenix
import com.taobao.phenix.compat.TBNetwork4Phenix
import com.taobao.phenix.compat.TBScheduler4Phenix
import com.taobao.phenix.compat.alivfs.AlivfsDiskCacheSupplier
import com.taobao.phenix.compat.mtop.MtopHttpLoader
import com.taobao.phenix.intf.Phenix
import com.taobao.power_image.loader.PowerImageLoader
import com.taobao.tcommon.core.Preconditions
import java.util.HashMap
import com.alibaba.pictures.moimage.PowerImageNetworkLoader

class MoimageStartUp: AndroidStartup<Any?>() {
    override fun dependencies() = mutableListOf(NetworkStartUp::class.java)

    override fun create(context: Context): Any {
        initMoImage(context)
        return "MoimageStartUp"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    fun initMoImage(context: Context){
        // The Kotlin cast throws ClassCastException if applicationContext is not an Application,
        // and then nothing below runs; appTest is reused for Phenix, Pexode and the stat monitor.
        val appTest: Application = context.applicationContext as Application
        MoImageManager.init(appTest, object : IMoImageConfig {
            override fun isDebug(): Boolean? {
                return AppInfoProxy.instance.isDebug()
            }
        })
        // 1. 初始化Phenix拉图模块
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            Phenix.o = true
            Pexode.f = true
        }
        Phenix.g().i(appTest)

        // 需要注入一个HTTP拉图器
        try {
            val httpLoaderBuilder: HttpLoaderBuilder = Phenix.g().f
            var httpLoader = MtopHttpLoader(appTest)
            // If anything in this block throws a RuntimeException, the catch logs it and the
            // remaining assignments, including TBNetwork4Phenix.a, are skipped.
            Preconditions.b(!httpLoaderBuilder.a, "HttpLoaderBuilder has been built, not allow with() now")
            httpLoaderBuilder.b = httpLoader
            TBNetwork4Phenix.a = true
            UnitedLog.e("TBNetwork4Phenix", "http loader setup")
        } catch (e: RuntimeException) {
            UnitedLog.c("TBNetwork4Phenix", "http loader setup error=%s", e)
        }

        // Created outside the try blocks, so it exists even if Alivfs setup fails; it is only
        // handed to the disk cache builder further down.
        var diskCacheSupplier = AlivfsDiskCacheSupplier()
        diskCacheSupplier.a = HashMap()

        // 初始化Alivfs
        try {
            // This step catches any Throwable, not only RuntimeException like the other steps, so
            // even an Error here is logged and startup continues.
            if (!AVFSAdapterManager.c().a) {
                AVFSAdapterManager.c().a(Phenix.g().j as Application)
            }
        } catch (e: Throwable) {
            UnitedLog.c("DiskCache", "alivfs inited error=%s", e)
        }
        // 设置Alivfs磁盘缓存
        try {
            // Runs even when the Alivfs step above failed, and assigns the same supplier either
            // way.
            val diskCacheBuilder: DiskCacheBuilder = Phenix.g().c
            Preconditions.b(!diskCacheBuilder.b, "DiskCacheBuilder has been built, not allow with() now")
            diskCacheBuilder.c = diskCacheSupplier
            UnitedLog.e(
                "Alivfs4Phenix", "disk cache setup, top1=%s top2=%s top3=%s top4=%s top5=%s",
                null, null, null, null, null
            )
        } catch (e: RuntimeException) {
            UnitedLog.c("Alivfs4Phenix", "disk cache setup error=%s", e)
        }

        // 3. 注入并发池方案
        try {
            // 用于将Phenix内部线程池转接到主端的线程池
            val schedulerBuilder: SchedulerBuilder = Phenix.g().g
            var scheduler = TBScheduler4Phenix()
            Preconditions.b(!schedulerBuilder.a, "SchedulerSupplier has been built, not allow central() now")
            schedulerBuilder.b = scheduler
            UnitedLog.e("TBScheduler4Phenix", "enable unify thread pool")

            // 根据设备评分来调整处理、解码和网络并发，默认是中端机器的并发
            var dScore = 0
            // A null ApmManager preference object leaves dScore at 0, which falls through to the
            // defaults below.
            val apmManager: IAppPreferences? = ApmManager.b()
            if (null != apmManager) {
                dScore = apmManager.getInt("oldDeviceScore")
            }
            // Defaults (6 total, 3 decode, 5 fast network, 2 slow network) apply whenever dScore
            // is 0 or negative; dNetworkRunningExpired is 25000 for every score.
            var dMaxRunning = 6
            var dDecodeRunning = 3
            var dNetworkRunningAtFast = 5
            var dNetworkRunningAtSlow = 2
            var dNetworkRunningExpired = 25000
            // Tier tops are inclusive: 1 to 40 is low (4/2/3/2), 41 to 60 mid (5/3/4/2), 61 to 75
            // high (6/3/5/3), 76 to 90 super (7/3/6/3), above 90 ultra (8/4/6/3). For example, a
            // score of 75 gives max 6, decode 3, fast 5, slow 3.
            if (dScore > 0) {
                if (dScore <= 40) {
                    // low
                    dMaxRunning = 4
                    dDecodeRunning = 2
                    dNetworkRunningAtFast = 3
                    dNetworkRunningAtSlow = 2
                } else if (dScore <= 60) {
                    // mid
                    dMaxRunning = 5
                    dDecodeRunning = 3
                    dNetworkRunningAtFast = 4
                    dNetworkRunningAtSlow = 2
                } else if (dScore <= 75) {
                    // high
                    dMaxRunning = 6
                    dDecodeRunning = 3
                    dNetworkRunningAtFast = 5
                    dNetworkRunningAtSlow = 3
                } else if (dScore <= 90) {
                    // super
                    dMaxRunning = 7
                    dDecodeRunning = 3
                    dNetworkRunningAtFast = 6
                    dNetworkRunningAtSlow = 3
                } else {
                    // ultra
                    dMaxRunning = 8
                    dDecodeRunning = 4
                    dNetworkRunningAtFast = 6
                    dNetworkRunningAtSlow = 3
                }
            }
            UnitedLog.e(
                "TBScheduler4Phenix", "setup max running=%d, decode=%d, fast network=%d"
                        + ", slow network=%d, network expired=%d, score=%d",
                dMaxRunning, dDecodeRunning, dNetworkRunningAtFast, dNetworkRunningAtSlow,
                dNetworkRunningExpired, dScore
            )

            // 将这些并发数代入到Phenix中，进行具体约束
            val runningBuilder: SchedulerBuilder = Phenix.g().g
            // runningBuilder.g must be assigned before the decode and network checks, because each
            // of them compares its value against runningBuilder.g.
            Preconditions.b(!runningBuilder.a, "SchedulerSupplier has been built, not allow maxRunning() now")
            // Which lower bound is checked depends on whether runningBuilder.b is null; every tier
            // above sets dMaxRunning to at least 4, so both bounds are met.
            if (runningBuilder.b == null) {
                Preconditions.b(dMaxRunning >= 3, "max running cannot be lower than core size")
            } else {
                Preconditions.b(dMaxRunning > 0, "max running must be greater than zero")
            }
            runningBuilder.g = dMaxRunning
            Preconditions.b(!runningBuilder.a, "SchedulerSupplier has been built, not allow maxDecodeRunning() now")
            // In every row of the tier table the decode, fast and slow limits stay at or under
            // dMaxRunning. For example, low has 2, 3 and 2 against 4, and ultra has 4, 6 and 3
            // against 8. Any change to the table must keep that ordering for each row.
            Preconditions.b(dDecodeRunning <= runningBuilder.g, "max decode running cannot be greater than max running")
            runningBuilder.c = dDecodeRunning
            Preconditions.b(!runningBuilder.a, "SchedulerSupplier has been built, not allow maxNetworkRunningAtFast() now")
            Preconditions.b(
                dNetworkRunningAtFast <= runningBuilder.g,
                "max network running at fast cannot be greater than max running"
            )
            runningBuilder.d = dNetworkRunningAtFast
            Preconditions.b(!runningBuilder.a, "SchedulerSupplier has been built, not allow maxNetworkRunningAtSlow() now")
            Preconditions.b(
                dNetworkRunningAtSlow <= runningBuilder.g,
                "max network running at slow cannot be greater than max running"
            )
            runningBuilder.e = dNetworkRunningAtSlow
            Preconditions.b(!runningBuilder.a, "SchedulerSupplier has been built, not allow networkRunningExpired() now")
            runningBuilder.f = dNetworkRunningExpired
        } catch (e: RuntimeException) {
            UnitedLog.c("TBScheduler4Phenix", "init running scheduler error=%s", e)
        }

        val phenix = Phenix.g()
        // The check on phenix.j and the call to phenix.i.a() run while holding the lock on phenix,
        // after every builder step above has made its assignments.
        synchronized(phenix) {
            Preconditions.a(phenix.j, "Phenix.with(Context) hasn't been called before chain producer building")
            phenix.i.a()
            UnitedLog.e("Initialize", "Phenix chain producer build complete")
        }
        // 4. 初始化pexode模块，注册系统、APNG和WebP解码器
        Pexode.e(SystemDecoder())
        // Decoders are registered in this order: system, APNG, then WebP; the two calls after them
        // pass in Phenix.g().d.a() and appTest.
        Pexode.e(APngDecoder())
        Pexode.e(WebpDecoder())
        Pexode.i(Phenix.g().d.a())
        Pexode.g(appTest)

        // 5. 初始化Image模块
        StatMonitor4Phenix.a(appTest, MoNetworkAnalyzer())
        // Runs whether or not the HTTP loader step above succeeded.
        TBNetwork4Phenix.a()
        // 配置本地scheme类型URL的处理
        Phenix.g().h(MoLocalSchemeHandler())

        // The fixer returns a resized URL for non-http URLs and for URLs whose host is in
        // OSSCDNHelper.cdnHosts; every other URL comes back unchanged.
        MoImageManager.imageUrlFixer = object : IImageUrlFixer {
            override fun fixUrl(width: Int, height: Int, url: String?): String? {
                // 非http开头的URL直接交给OSSCDNHelper处理
                if (!url!!.startsWith("http")) {
                    return OSSCDNHelper.resizeUrl(width, height, url)
                }

                // A URL with an http prefix but no "//" skips the host check and is returned
                // unchanged.
                if (!TextUtils.isEmpty(url) && url.contains("//")) {
                    // 提取出Url中的host部分
                    var tempURL = url
                    var begin = 0
                    // begin is the index just past the scheme separator: for an https URL "://"
                    // sits at index 5, so begin is 8; with no "://", begin stays 0 and the host is
                    // read from the start.
                    if (tempURL.startsWith("//")) {
                        begin = 2
                    } else {
                        begin = tempURL.indexOf("://")
                        begin = if (begin < 0) {
                            0
                        } else {
                            begin + 3
                        }
                    }
                    var afterHostSplash = 0
                    var host: String? = ""
                    // The host runs from begin to the next '/' or to the end of the string; if
                    // begin reaches the length, host stays empty and the URL is returned
                    // unchanged.
                    if (begin < tempURL.length) {
                        afterHostSplash = tempURL.indexOf('/', begin)
                        host = tempURL.substring(
                            begin,
                            if (afterHostSplash < 0) tempURL.length else afterHostSplash
                        )
                    }
                    var isInList = false
                    if (!TextUtils.isEmpty(host)) {
                        // This is an exact, case-sensitive match against each entry; the loop does
                        // not stop at the first hit, but the result is the same.
                        for (entry in OSSCDNHelper.cdnHosts) {
                            if (TextUtils.equals(entry, host)) {
                                isInList = true
                            }
                        }
                    }
                    if (isInList) {
                        return OSSCDNHelper.resizeUrl(width, height, url)
                    }
                }
                // 没有匹配到OSS CDN的host
                return url
            }
        }

        // An object with no overrides compiles only if every IMoImageViewMonitor member has a
        // default body, so the monitor uses those defaults.
        MoImageManager.imageViewMonitor = object : IMoImageViewMonitor {

        }
        // PowerImageNetworkLoader is built from the passed context, not from appTest.
        PowerImageLoader.b().a.put("network", PowerImageNetworkLoader(context))
    }
}
