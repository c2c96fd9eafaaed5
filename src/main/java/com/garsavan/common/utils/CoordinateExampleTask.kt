/*
 * Runs one of several fixed coordinate-conversion demonstrations and passes the resulting text to
 * the example object's showResult. The class is itself a no-argument function, so calling it picks
 * a scenario by caseIndex. Each scenario reads the sample points tiananmen and birdNest from the
 * example and sends them through CoordinateConverter's conversion, distance or validation
 * functions. The outputs are then formatted into one multi-line string. Nothing is stored between
 * calls; the only inputs are the example and the index given at construction.
 */
package com.garsavan.common.utils

import com.garsavan.common.utils.CoordinateConverter.Coordinate
import com.garsavan.common.utils.CoordinateConverter.CoordinateType

/**
 * 坐标转换示例
 */
class CoordinateExampleTask(
    private val example: CoordinateConverterExample,
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        // with(example) makes tiananmen, birdNest and showResult resolve against the example
        // object, so every branch reports through that single showResult.
        with(example) {
            // Indices 0 to 7 select a named scenario; any other value, including a negative one,
            // falls through to the else branch.
            when (caseIndex) {
                // The raw string keeps its source indentation, and trimIndent removes the common
                // leading whitespace and the blank first and last lines before the text is shown.
                0 -> showResult(
                    """
            GPS → 高德（天安门）
            
            原始坐标（GPS/WGS84）：
            ${tiananmen}
            
            转换后坐标（高德/GCJ-02）：
            ${CoordinateConverter.wgs84ToGcj02(tiananmen.latitude, tiananmen.longitude)}
            
            说明：高德地图使用火星坐标系（GCJ-02）
        """.trimIndent()
                )

                // The BD-09 value is reached in two steps: wgs84ToGcj02 runs first, and its result
                // is fed to gcj02ToBd09 inside the template.
                1 -> showResult(
                    """
            GPS → 百度（天安门）
            
            原始坐标（GPS/WGS84）：
            ${tiananmen}
            
            转换后坐标（百度/BD-09）：
            ${CoordinateConverter.wgs84ToGcj02(tiananmen.latitude, tiananmen.longitude).let { gcj02 ->
                        CoordinateConverter.gcj02ToBd09(gcj02.latitude, gcj02.longitude)
                    }}
            
            说明：百度地图使用自己的坐标系（BD-09）
        """.trimIndent()
                )

                // This is the same chain as case 1, but both results are kept in locals so the
                // GCJ-02 point can be printed as the source value.
                2 -> {
                    val gcj02 = CoordinateConverter.wgs84ToGcj02(tiananmen.latitude, tiananmen.longitude)
                    val bd09 = CoordinateConverter.gcj02ToBd09(gcj02.latitude, gcj02.longitude)

                    showResult(
                        """
            高德 → 百度（天安门）
            
            原始坐标（高德/GCJ-02）：
            $gcj02
            
            转换后坐标（百度/BD-09）：
            $bd09
            
            说明：在高德和百度之间切换
        """.trimIndent()
                    )
                }

                // This is a round trip: the landmark goes forward to BD-09, then back through
                // bd09ToGcj02 and gcj02ToWgs84 in reverse order.
                3 -> {
                    val bd09 = CoordinateConverter.wgs84ToGcj02(tiananmen.latitude, tiananmen.longitude).let {
                        CoordinateConverter.gcj02ToBd09(it.latitude, it.longitude)
                    }
                    val gps = CoordinateConverter.bd09ToGcj02(bd09.latitude, bd09.longitude).let {
                        CoordinateConverter.gcj02ToWgs84(it.latitude, it.longitude)
                    }
                    // offset is the distance between the round-tripped point and the original GPS
                    // point. It is printed raw, without the unit switching used in case 5.
                    val offset = CoordinateConverter.distance(gps.latitude, gps.longitude, tiananmen.latitude, tiananmen.longitude)

                    showResult(
                        """
            百度 → GPS（天安门）
            
            原始坐标（百度/BD-09）：
            $bd09
            
            转换后坐标（GPS/WGS84）：
            $gps
            
            原始GPS坐标（对比）：
            $tiananmen
            
            误差：约 ${offset} 米
        """.trimIndent()
                    )
                }

                // The same round trip is repeated with the generic convert, passing source and
                // target types. The final call asks for BD09 to WGS84 in one step rather than
                // going through GCJ02.
                4 -> {
                    val gps = tiananmen
                    val gcj = CoordinateConverter.convert(
                        CoordinateType.WGS84,
                        CoordinateType.GCJ02,
                        gps.latitude,
                        gps.longitude
                    )
                    val bd = CoordinateConverter.convert(
                        CoordinateType.GCJ02,
                        CoordinateType.BD09,
                        gcj.latitude,
                        gcj.longitude
                    )
                    val back = CoordinateConverter.convert(
                        CoordinateType.BD09,
                        CoordinateType.WGS84,
                        bd.latitude,
                        bd.longitude
                    )

                    showResult(
                        """
            使用 convert() 通用方法
            
            GPS原始坐标：
            $gps
            
            GPS → 高德：
            $gcj
            
            高德 → 百度：
            $bd
            
            百度 → GPS：
            $back
            
            说明：convert() 方法可以在任意坐标系之间转换
        """.trimIndent()
                    )
                }

                5 -> {
                    val distance = CoordinateConverter.distance(tiananmen.latitude, tiananmen.longitude, birdNest.latitude, birdNest.longitude)
                    // The unit switches at 1000: a distance of 12345.6 becomes 12345.6 / 1000,
                    // shown as "12.3km", while 850.4 stays in metres and is shown as "850m".
                    val formatted = if (distance >= 1000) {
                        "%.1fkm".format(distance / 1000)
                    } else {
                        "%.0fm".format(distance)
                    }

                    showResult(
                        """
            计算天安门到鸟巢距离
            
            天安门坐标：
            $tiananmen
            
            鸟巢坐标：
            $birdNest
            
            直线距离：${distance}米
            格式化显示：$formatted
            
            说明：使用 Haversine 公式计算球面距离
        """.trimIndent()
                    )
                }

                6 -> {
                    // This point repeats tiananmen's values as literals, so the check does not
                    // depend on the example's fields.
                    val validCoord = Coordinate(39.908823, 116.39747)
                    val invalidCoord = Coordinate(100.0, 200.0)
                    val usaCoord = Coordinate(40.689249, -74.044500)

                    // Each "in China" line is true only when isValidCoordinate passes and
                    // outOfChina returns false. The invalid point is given no such line.
                    showResult(
                        """
            坐标验证
            
            测试1：天安门
            坐标：$validCoord
            是否有效：${CoordinateConverter.isValidCoordinate(validCoord.latitude, validCoord.longitude)}
            是否在中国：${CoordinateConverter.isValidCoordinate(validCoord.latitude, validCoord.longitude) && !CoordinateConverter.outOfChina(validCoord.latitude, validCoord.longitude)}
            
            测试2：无效坐标
            坐标：$invalidCoord
            是否有效：${CoordinateConverter.isValidCoordinate(invalidCoord.latitude, invalidCoord.longitude)}
            
            测试3：自由女神像（美国）
            坐标：$usaCoord
            是否有效：${CoordinateConverter.isValidCoordinate(usaCoord.latitude, usaCoord.longitude)}
            是否在中国：${CoordinateConverter.isValidCoordinate(usaCoord.latitude, usaCoord.longitude) && !CoordinateConverter.outOfChina(usaCoord.latitude, usaCoord.longitude)}
        """.trimIndent()
                    )
                }

                7 -> {
                    val coords = listOf(
                        "天安门" to tiananmen,
                        "鸟巢" to birdNest
                    )

                    val result = buildString {
                        append("批量转换（GPS → 高德 → 百度）\n\n")

                        // Each pair is destructured into name and point. Every entry gets its own
                        // GPS, GCJ-02 and BD-09 lines, followed by a blank line, in list order.
                        coords.forEach { (name, gps) ->
                            val gcj = CoordinateConverter.wgs84ToGcj02(gps.latitude, gps.longitude)
                            val bd = CoordinateConverter.gcj02ToBd09(gcj.latitude, gcj.longitude)

                            append("${name}:\n")
                            append("  GPS: $gps\n")
                            append("  高德: $gcj\n")
                            append("  百度: $bd\n\n")
                        }
                    }

                    showResult(result)
                }

                else -> {
                    // This default scenario handles any unmatched index. bd is derived from gcj2,
                    // which is a second wgs84ToGcj02 call on the same input as gcj.
                    val gps = tiananmen
                    val gcj = CoordinateConverter.wgs84ToGcj02(gps.latitude, gps.longitude)
                    val gcj2 = CoordinateConverter.wgs84ToGcj02(gps.latitude, gps.longitude)
                    val bd = CoordinateConverter.gcj02ToBd09(gcj2.latitude, gcj2.longitude)

                    val result = buildString {
                        append("天安门坐标转换（全部结果）\n\n")
                        append("原始坐标类型: WGS84\n")
                        append("原始坐标: $gps\n\n")

                        append("转 GCJ-02（高德）: $gcj\n")
                        append("转 BD-09（百度）: $bd\n\n")

                        // These notes are fixed text; this branch only builds the string and calls
                        // nothing that logs.
                        append("说明：\n")
                        append("• printConversionInfo() 可以打印到 Logcat\n")
                        append("• 适用于调试和验证坐标转换\n")
                    }

                    showResult(result)
                }
            }
        }
    }
}
