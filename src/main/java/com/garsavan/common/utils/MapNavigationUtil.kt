/*
 * Starts external map apps for navigation by building view intents with each app's URI scheme and
 * launching them from the given Context. navigateToDestination sets a China/other region flag from
 * the default locale. It then either offers a chooser of installed apps through
 * showMapChooserWithName, or starts the single app picked by getPriorityMap through
 * navigateWithMapApp. Install checks go through isPackageInstalled. Each build*Intent method
 * returns null instead of throwing, and the launch methods turn that into a logged error and a
 * toast. openMapApp is a separate path that sends each app to one fixed, hard-coded destination
 * instead of a caller-supplied name.
 */
package com.garsavan.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import com.garsavan.basic.utils.blankj.LogUtils
import java.net.URLEncoder
import java.util.Locale

/**
 * 地图导航工具类
 * 提供跳转到不同地图应用的方法
 */
object MapNavigationUtil {

    /**
     * Tag passed to every LogUtils call in this object.
     */
    private const val TAG = "MapNavigationUtil"

    // 支持的地图应用包名
    private const val PACKAGE_AMAP = "com.autonavi.minimap"        // 高德地图
    /**
     * These package names serve both for the install checks and for setPackage, which limits an
     * intent to that one app.
     */
    private const val PACKAGE_BAIDU = "com.baidu.BaiduMap"         // 百度地图
    private const val PACKAGE_GOOGLE_MAPS = "com.google.android.apps.maps" // Google地图

    /**
     * 地图应用枚举
     */
    enum class MapApp {
        /**
         * SYSTEM has no package; its intents use the geo scheme and go to whatever app handles
         * that scheme.
         */
        AMAP,           // 高德地图
        BAIDU,          // 百度地图
        GOOGLE_MAPS,    // Google地图
        SYSTEM          // 系统默认地图
    }

    /**
     * 跳转到地图导航
     *
     * @param context 上下文
     * @param destinationName 目的地名称
     * @param useChooser 是否显示选择器让用户选择地图应用（默认true）
     * @return 是否成功跳转
     */
    fun navigateToDestination(
        context: Context,
        destinationName: String,
        useChooser: Boolean = true
    ): Boolean {
        // 判断地区
        val locale = Locale.getDefault()
        val country = locale.getCountry()
        val language = locale.getLanguage()
        // True when either the country is CN or the language is zh, both compared ignoring case,
        // so a zh_TW locale and an en_CN locale both count as China here.
        var isChina = country.equals("CN", ignoreCase = true) || language.equals("zh", ignoreCase = true)
        
        // In both branches the returned Boolean only reports whether an activity was started
        // without an exception, not whether navigation actually began.
        if (useChooser) {
            // 显示地图应用选择器
            return showMapChooserWithName(context, destinationName, isChina)
        } else {
            // 直接使用优先地图导航
            val priorityMap = getPriorityMap(context, isChina)
            return navigateWithMapApp(context, priorityMap, destinationName)
        }
    }

    /**
     * 跳转到指定地图应用进行导航（目的地为天安门）
     *
     * @param context 上下文
     * @param mapApp 地图应用
     * @return 是否成功跳转
     */
    fun openMapApp(context: Context, mapApp: MapApp): Boolean {
        // Any exception from startActivity, such as no activity matching the intent, is caught so
        // the method returns false with a toast instead of crashing.
        return try {
            val intent = when (mapApp) {
                MapApp.AMAP -> buildAmapTiananmenIntent()
                MapApp.BAIDU -> buildBaiduTiananmenIntent()
                // Google Maps gets the place name as text instead of coordinates, since
                // buildGoogleMapsIntent only takes a name.
                MapApp.GOOGLE_MAPS -> buildGoogleMapsIntent("天安门")
                MapApp.SYSTEM -> buildSystemMapTiananmenIntent()
            }

            if (intent != null) {
                context.startActivity(intent)
                true
            } else {
                LogUtils.e(TAG, "无法创建Intent: $mapApp")
                Toast.makeText(context, "无法打开地图应用", Toast.LENGTH_SHORT).show()
                false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "跳转地图失败: ${e.message}")
            Toast.makeText(context, "打开地图失败", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * 获取优先地图应用
     *
     * 优先级：
     * 1. 高德地图（国内）
     * 2. 百度地图
     * 3. Google地图（海外）
     * 4. 系统默认地图
     */
    fun getPriorityMap(context: Context, isChina: Boolean): MapApp {
        // 中国地区优先高德
        if (isChina && isPackageInstalled(context, PACKAGE_AMAP)) {
            // The checks run in this order and the region flag gates each one. In the China case
            // an installed Google Maps is never chosen, and outside it AMAP and BAIDU are never
            // chosen; for example isChina=false with only AMAP installed gives SYSTEM.
            return MapApp.AMAP
        }

        // 中国地区备选百度
        if (isChina && isPackageInstalled(context, PACKAGE_BAIDU)) {
            return MapApp.BAIDU
        }

        // 海外地区优先Google
        if (!isChina && isPackageInstalled(context, PACKAGE_GOOGLE_MAPS)) {
            return MapApp.GOOGLE_MAPS
        }

        // 默认系统地图
        return MapApp.SYSTEM
    }

    /**
     * 显示地图应用选择器（带地名）
     *
     * @param context 上下文
     * @param destinationName 目的地名称
     * @param isChina 当前地区是否是中国
     */
    fun showMapChooserWithName(context: Context, destinationName: String, isChina: Boolean): Boolean {
        // List order decides which app becomes the chooser's main intent, with AMAP ahead of BAIDU
        // in China.
        val availableMaps = mutableListOf<MapApp>()

        // 国内地区只显示高德和百度
        if (isChina) {
            if (isPackageInstalled(context, PACKAGE_AMAP)) availableMaps.add(MapApp.AMAP)
            if (isPackageInstalled(context, PACKAGE_BAIDU)) availableMaps.add(MapApp.BAIDU)
        } else {
            // 海外地区只显示Google
            if (isPackageInstalled(context, PACKAGE_GOOGLE_MAPS)) availableMaps.add(MapApp.GOOGLE_MAPS)
        }

        // 添加系统地图选项
        availableMaps.add(MapApp.SYSTEM)

        // 如果只有系统地图，直接跳转
        if (availableMaps.size == 1) {
            // SYSTEM is always appended, so a size of 1 means no regional app is installed, and
            // the geo intent is started directly without a chooser.
            return navigateWithMapApp(context, MapApp.SYSTEM, destinationName)
        }

        // 如果没有任何地图应用
        if (availableMaps.isEmpty()) {
            Toast.makeText(context, "未找到可用的地图应用", Toast.LENGTH_SHORT).show()
            return false
        }

        // 创建选择器Intent
        val intents = mutableListOf<Intent>()
        for (mapApp in availableMaps) {
            // SYSTEM gives null here, so the chooser lists only installed regional apps; for
            // example China with both apps installed yields two intents and no system entry.
            val intent = when (mapApp) {
                MapApp.AMAP -> buildAmapIntent(destinationName)
                MapApp.BAIDU -> buildBaiduIntent(destinationName)
                MapApp.GOOGLE_MAPS -> buildGoogleMapsIntent(destinationName)
                MapApp.SYSTEM -> null
            }
            if (intent != null) {
                intents.add(intent)
            }
        }

        // 如果没有可用的Intent，使用系统默认
        if (intents.isEmpty()) {
            // Reached when every builder returned null, for example when encoding the name failed.
            return navigateWithMapApp(context, MapApp.SYSTEM, destinationName)
        }

        // 使用第一个Intent作为主Intent
        val chooserIntent = Intent.createChooser(intents[0], "选择地图应用")

        // 添加其他Intent作为额外选项
        if (intents.size > 1) {
            // The first intent is the chooser's target, and the rest go in EXTRA_INITIAL_INTENTS
            // as extra choices; with AMAP and BAIDU, AMAP is the target and BAIDU the extra.
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intents.drop(1).toTypedArray()
            )
        }

        return try {
            context.startActivity(chooserIntent)
            true
        } catch (e: Exception) {
            // Unlike navigateWithMapApp, a failure here is only logged and shows no toast.
            LogUtils.e(TAG, "显示选择器失败: ${e.message}")
            false
        }
    }

    /**
     * 检查包是否已安装
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            // Only NameNotFoundException is caught, which getPackageInfo throws for a package that
            // is not installed; any other exception reaches the caller.
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 使用指定地图应用导航（带地名）
     */
    fun navigateWithMapApp(context: Context, mapApp: MapApp, destinationName: String): Boolean {
        return try {
            // Same flow as openMapApp, but every builder receives the caller's destination name.
            val intent = when (mapApp) {
                MapApp.AMAP -> buildAmapIntent(destinationName)
                MapApp.BAIDU -> buildBaiduIntent(destinationName)
                MapApp.GOOGLE_MAPS -> buildGoogleMapsIntent(destinationName)
                MapApp.SYSTEM -> buildSystemMapIntent(destinationName)
            }

            if (intent != null) {
                context.startActivity(intent)
                true
            } else {
                LogUtils.e(TAG, "无法创建Intent: $mapApp")
                Toast.makeText(context, "无法打开地图应用", Toast.LENGTH_SHORT).show()
                false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "跳转地图失败: ${e.message}")
            Toast.makeText(context, "打开地图失败", Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * 构建高德地图Intent（天安门坐标）
     */
    fun buildAmapTiananmenIntent(): Intent? {
        return try {
            // Latitude and longitude are strings inserted into the URI as they are; only the name
            // is URL-encoded.
            val latitude = "39.908823"
            val longitude = "116.39747"
            val destName = "天安门"

            // 构建高德地图URI - 使用坐标
            val uri = "amapuri://route/plan/?dlat=$latitude&dlon=$longitude&dname=${URLEncoder.encode(destName, "UTF-8")}&dev=0&t=0"

            LogUtils.d(TAG, "高德地图URI: $uri")

            // setPackage restricts the intent to this app, so if the app is missing, startActivity
            // throws and the calling method catches it.
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(PACKAGE_AMAP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建高德地图Intent失败: ${e.message}")
            null
        }
    }

    /**
     * 构建高德地图Intent（地名）
     */
    fun buildAmapIntent(destinationName: String): Intent? {
        return try {
            // 使用URLEncoder正确编码中文
            val encodedName = URLEncoder.encode(destinationName, "UTF-8")

            // Unlike buildAmapTiananmenIntent, this URI has no dlat or dlon, so the destination is
            // given only by the encoded name.
            val uri = "amapuri://route/plan/?dname=$encodedName&dev=0&t=0"

            LogUtils.d(TAG, "高德地图URI（地名）: $uri")

            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(PACKAGE_AMAP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建高德地图Intent（地名）失败: ${e.message}")
            null
        }
    }

    /**
     * 构建百度地图Intent（天安门坐标）
     */
    fun buildBaiduTiananmenIntent(): Intent? {
        return try {
            // The URI pairs the encoded name with these coordinates, and coord_type names the
            // coordinate system in which the latlng pair is read.
            val latitude = "39.908823"
            val longitude = "116.39747"
            val destName = "天安门"

            // 构建百度地图URI - 使用坐标
            val uri = "baidumap://map/direction?" +
                    "destination=name:${URLEncoder.encode(destName, "UTF-8")}|" +
                    "latlng:$latitude,$longitude&" +
                    "coord_type=gcj02&" +
                    "mode=driving&" +
                    "src=com.garsavan.app"

            LogUtils.d(TAG, "百度地图URI: $uri")

            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(PACKAGE_BAIDU)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建百度地图Intent失败: ${e.message}")
            null
        }
    }

    /**
     * 构建百度地图Intent（地名）
     */
    fun buildBaiduIntent(destinationName: String): Intent? {
        return try {
            val encodedName = URLEncoder.encode(destinationName, "UTF-8")

            // Without latlng or coord_type, the destination here is given by the encoded name
            // alone.
            val uri = "baidumap://map/direction?" +
                    "destination=name:$encodedName&" +
                    "mode=driving&" +
                    "src=com.garsavan.app"

            LogUtils.d(TAG, "百度地图URI（地名）: $uri")

            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(PACKAGE_BAIDU)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建百度地图Intent（地名）失败: ${e.message}")
            null
        }
    }

    /**
     * 构建系统地图Intent（天安门坐标）
     */
    fun buildSystemMapTiananmenIntent(): Intent? {
        return try {
            // The geo URI puts the coordinates both in the path and in q, with the encoded name in
            // parentheses as the label.
            val latitude = "39.908823"
            val longitude = "116.39747"
            val destName = "天安门"

            // 使用geo协议 - 格式: geo:lat,lng?q=lat,lng(name)
            val uri = "geo:$latitude,$longitude?q=$latitude,$longitude(${URLEncoder.encode(destName, "UTF-8")})"

            LogUtils.d(TAG, "系统地图URI（坐标）: $uri")

            // No setPackage here, so any app that handles geo URIs may open it; if none does,
            // startActivity throws in the caller's try block.
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建系统地图Intent失败: ${e.message}")
            null
        }
    }

    /**
     * 构建系统地图Intent（地名）
     */
    fun buildSystemMapIntent(destinationName: String): Intent? {
        return try {
            // URLEncoder turns spaces into '+', so "Central Park" becomes "Central+Park". The
            // geo:0,0 form with q asks for a search on that text instead of a fixed point.
            val encodedName = URLEncoder.encode(destinationName, "UTF-8")

            // 使用geo协议（地名搜索）
            val uri = "geo:0,0?q=$encodedName"

            LogUtils.d(TAG, "系统地图URI（地名）: $uri")

            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建系统地图Intent（地名）失败: ${e.message}")
            null
        }
    }

    /**
     * 构建Google地图Intent（地名）
     */
    fun buildGoogleMapsIntent(destinationName: String): Intent? {
        return try {
            // The encoding is the same as above, and setPackage sends the google.navigation intent
            // only to Google Maps, so it fails in the caller when that app is absent.
            val encodedName = URLEncoder.encode(destinationName, "UTF-8")

            // Google地图使用google.navigation协议（地名搜索）
            val uri = "google.navigation:q=$encodedName"

            LogUtils.d(TAG, "Google地图URI（地名）: $uri")

            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                setPackage(PACKAGE_GOOGLE_MAPS)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建Google地图Intent（地名）失败: ${e.message}")
            null
        }
    }
}
