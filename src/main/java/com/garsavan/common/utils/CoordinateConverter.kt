/*
 * Every conversion passes through GCJ-02. WGS-84 to GCJ-02 adds a closed-form offset from
 * offsetLat and offsetLng, and its reverse is solved by iterating that forward step. BD-09 differs
 * from GCJ-02 by a small polar shift. Everything is stateless and takes latitude before longitude,
 * and only the WGS-84 steps check outOfChina.
 */
package com.garsavan.common.utils

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Converts map coordinates between GPS (WGS-84), the Chinese national offset (GCJ-02, used by Amap and Google in
 * China) and Baidu's (BD-09). Points outside China carry no offset and stay as they are.
 */
object CoordinateConverter {
    enum class CoordinateType { WGS84, GCJ02, BD09 }

    data class Coordinate(val latitude: Double, val longitude: Double) {
        override fun toString() = "(%.6f, %.6f)".format(latitude, longitude)
    }

    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = Math.PI * 3000.0 / 180.0
    /**
     * Used only by distance, so distances come out in metres.
     */
    private const val EARTH_RADIUS = 6378137.0

    /** GCJ-02's inverse is found by iterating until the forward offset matches within this many degrees. */
    const val TOLERANCE_DEGREES = 1e-9

    fun isValidCoordinate(latitude: Double, longitude: Double) = latitude in -90.0..90.0 && longitude in -180.0..180.0

    /**
     * A rectangle, not a border: (35.68, 139.69) has a longitude above 137.8347 and stays
     * unchanged, while (37.57, 126.98) lies inside it and is shifted.
     */
    fun outOfChina(latitude: Double, longitude: Double) =
        longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271

    /**
     * The offset functions take the point relative to longitude 105 and latitude 35; dividing by
     * latitude-dependent radii turns their results into degrees, and cos(radLat) widens the
     * longitude shift as degrees of longitude narrow.
     */
    fun wgs84ToGcj02(latitude: Double, longitude: Double): Coordinate {
        if (outOfChina(latitude, longitude)) return Coordinate(latitude, longitude)
        val radLat = latitude / 180.0 * Math.PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        val dLat = offsetLat(longitude - 105.0, latitude - 35.0) * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI)
        val dLng = offsetLng(longitude - 105.0, latitude - 35.0) * 180.0 / (A / sqrtMagic * cos(radLat) * Math.PI)
        return Coordinate(latitude + dLat, longitude + dLng)
    }

    /**
     * Fixed-point inversion: run the guess forward, subtract the overshoot and repeat until both
     * errors fall below TOLERANCE_DEGREES. After 30 rounds, the last guess is returned even if it
     * has not converged.
     */
    fun gcj02ToWgs84(latitude: Double, longitude: Double): Coordinate {
        if (outOfChina(latitude, longitude)) return Coordinate(latitude, longitude)
        var wgs = Coordinate(latitude, longitude)
        repeat(30) {
            val forward = wgs84ToGcj02(wgs.latitude, wgs.longitude)
            val dLat = forward.latitude - latitude
            val dLng = forward.longitude - longitude
            if (abs(dLat) < TOLERANCE_DEGREES && abs(dLng) < TOLERANCE_DEGREES) return wgs
            wgs = Coordinate(wgs.latitude - dLat, wgs.longitude - dLng)
        }
        return wgs
    }

    /**
     * Treats longitude as x and latitude as y, stretches the radius and twists the angle slightly,
     * then adds the shift; (0, 0) comes out as (0.006, 0.0065).
     */
    fun gcj02ToBd09(latitude: Double, longitude: Double): Coordinate {
        val z = sqrt(longitude * longitude + latitude * latitude) + 0.00002 * sin(latitude * X_PI)
        val theta = atan2(latitude, longitude) + 0.000003 * cos(longitude * X_PI)
        return Coordinate(z * sin(theta) + 0.006, z * cos(theta) + 0.0065)
    }

    /**
     * Undoes the steps in reverse: remove the shift first, then subtract the same small terms.
     */
    fun bd09ToGcj02(latitude: Double, longitude: Double): Coordinate {
        val x = longitude - 0.0065
        val y = latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return Coordinate(z * sin(theta), z * cos(theta))
    }

    /** The point ([latitude], [longitude]) of [from] in [to]. */
    fun convert(from: CoordinateType, to: CoordinateType, latitude: Double, longitude: Double): Coordinate {
        val gcj = when (from) {
            CoordinateType.WGS84 -> wgs84ToGcj02(latitude, longitude)
            CoordinateType.GCJ02 -> Coordinate(latitude, longitude)
            CoordinateType.BD09 -> bd09ToGcj02(latitude, longitude)
        }
        return when (to) {
            // WGS-84 to WGS-84 returns the input as is, skipping a round trip that would only
            // agree within tolerance; BD-09 reaches WGS-84 through GCJ-02.
            CoordinateType.WGS84 -> if (from == CoordinateType.WGS84) Coordinate(latitude, longitude) else gcj02ToWgs84(gcj.latitude, gcj.longitude)
            CoordinateType.GCJ02 -> gcj
            CoordinateType.BD09 -> gcj02ToBd09(gcj.latitude, gcj.longitude)
        }
    }

    /** The great-circle distance in metres. */
    fun distance(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
        // Haversine: h is the squared sine of half the central angle, so one degree of latitude
        // apart gives about 111,319 m.
        val dLat = Math.toRadians(latitude2 - latitude1)
        val dLng = Math.toRadians(longitude2 - longitude1)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(latitude1)) * cos(Math.toRadians(latitude2)) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(h))
    }

    /**
     * A polynomial plus sine terms; sqrt(abs(x)) keeps the root defined west of longitude 105,
     * where x is negative.
     */
    private fun offsetLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * Math.PI) + 40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * Math.PI) + 320 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun offsetLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * Math.PI) + 40.0 * sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * Math.PI) + 300.0 * sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        return ret
    }
}
