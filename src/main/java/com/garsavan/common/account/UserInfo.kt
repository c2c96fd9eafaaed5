/*
 * Holds one user's account profile as a single mutable record whose every field is nullable, plus
 * two ways to build one. merge combines two records field by field, preferring the argument's
 * non-null values and falling back to the receiver's. createEmpty produces a starting record with
 * some fields set to empty strings and the rest null. Both build the record with positional
 * constructor arguments, so the field order in the constructor, in merge and in createEmpty must
 * stay aligned.
 */
package com.garsavan.common.account

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed when code shrinking runs. As a
 * data class it gets equals, hashCode, copy and componentN over all constructor properties; since
 * these are var, they reflect the current values at call time.
 */
@Keep
data class UserInfo(
    var sid: String?,

    var authSource: String?,

    /** 是否已经有过登录密码 */
    var hasLoginPassword: String?,

    var mixId: String?,

    var nick: String?,

    var avatar: String?,

    var language: String?,

    var currency: String?,

    var needMarketing: Boolean?,

    var loginKey: String?,

    var ssid: String?,

    var uuid: String?,

    var appUid: String?,

    var customerLevelId: String?, var lastOperateTime: String?, var oauthCode: String?, var openId: String?, var ptnrId: String?,
    var tenantId: String?, var accountMoney: String?, var accountOpenState: String?, var accountState: String?, var areaId: String?,
    var areaName: String?, var cardIdType: Any?, var cardIdTypeName: Any?, var cityId: String?, var cityName: String?, var countryAreaCode: String?,
    var countryId: String?, var countryName: String?, var emergencyContact: Any?,
    var emergencyContactTelphone: Any?, var firstName: String?, var growthvarue: String?, var lastLoginTime: String?, var lastName: String?, var levelName: String?,
    var nationalityId: String?, var nationalityName: String?, var payPasswordLevel: Int?,
    var point: String?, var postalCode: Any?, var provinceId: String?, var provinceName: String?,
    var pwdStrength: Int?, var remark: Any?, var thirdUserToken: Any?, var userAddress: String?,
    var userBirthday: Any?, var userCard: Any?, var userEmail: String?, var userLevel: String?, var userName: String?,
    var userPhoto: Any?, var userSex: Int?, var userState: String?, var userTel: String?,
    var userToken: String?, var realEmail: String?, var realPhone: String?, var realCountryAreaCode: String?
) {
    /**
     * 一些地方需要对用户信息进行补充如果为空,就不进行补充
     */
    fun merge(userInfo : UserInfo) : UserInfo {
        // Data class equality compares every property by value, so a structurally identical
        // argument returns this same instance instead of a fresh copy; in that case the caller and
        // the result share one mutable object.
        if (userInfo == this) {
            return this
        }
        return userInfo.let {
            // Each slot takes the argument's value when it is not null and this record's value
            // otherwise: nick "A" here and null in userInfo gives "A", while "B" in userInfo gives
            // "B". Only null counts as missing, so an empty string in userInfo still replaces this
            // record's value. Arguments are positional and many share the type String?, so a line
            // out of order would still compile and put values in the wrong field. Neither input is
            // modified.
            UserInfo(
                it.sid ?: sid,
                it.authSource ?: authSource,
                it.hasLoginPassword ?: hasLoginPassword,
                it.mixId ?: mixId,
                it.nick ?: nick,
                it.avatar ?: avatar,
                it.language ?: language,
                it.currency ?: currency,
                it.needMarketing ?: needMarketing,
                it.loginKey ?: loginKey,
                it.ssid ?: ssid,
                it.uuid ?: uuid,
                it.appUid ?: appUid,
                it.customerLevelId ?: customerLevelId,
                it.lastOperateTime ?: lastOperateTime,
                it.oauthCode ?: oauthCode,
                it.openId ?: openId,
                it.ptnrId ?: ptnrId,
                it.tenantId ?: tenantId,
                it.accountMoney ?: accountMoney,
                it.accountOpenState ?: accountOpenState,
                it.accountState ?: accountState,
                it.areaId ?: areaId,
                it.areaName ?: areaName,
                it.cardIdType ?: cardIdType,
                it.cardIdTypeName ?: cardIdTypeName,
                it.cityId ?: cityId,
                it.cityName ?: cityName,
                it.countryAreaCode ?: countryAreaCode,
                it.countryId ?: countryId,
                it.countryName ?: countryName,
                it.emergencyContact ?: emergencyContact,
                it.emergencyContactTelphone ?: emergencyContactTelphone,
                it.firstName ?: firstName,
                it.growthvarue ?: growthvarue,
                it.lastLoginTime ?: lastLoginTime,
                it.lastName ?: lastName,
                it.levelName ?: levelName,
                it.nationalityId ?: nationalityId,
                it.nationalityName ?: nationalityName,
                it.payPasswordLevel ?: payPasswordLevel,
                it.point ?: point,
                it.postalCode ?: postalCode,
                it.provinceId ?: provinceId,
                it.provinceName ?: provinceName,
                it.pwdStrength ?: pwdStrength,
                it.remark ?: remark,
                it.thirdUserToken ?: thirdUserToken,
                it.userAddress ?: userAddress,
                it.userBirthday ?: userBirthday,
                it.userCard ?: userCard,
                it.userEmail ?: userEmail,
                it.userLevel ?: userLevel,
                it.userName ?: userName,
                it.userPhoto ?: userPhoto,
                it.userSex ?: userSex,
                it.userState ?: userState,
                it.userTel ?: userTel,
                it.userToken ?: userToken,
                it.realEmail ?: realEmail,
                it.realPhone ?: realPhone,
                it.realCountryAreaCode ?: realCountryAreaCode
            )
        }
    }

    companion object {
        fun createEmpty(): UserInfo {
            // Returns a new instance on each call. sid, authSource, hasLoginPassword, mixId, nick,
            // avatar, loginKey, ssid and uuid start as empty strings, while language, currency,
            // needMarketing and every field from appUid on start as null. Because merge treats
            // only null as missing, other.merge(createEmpty()) replaces those nine fields of other
            // with empty strings. createEmpty().merge(other) keeps all of other's non-null values.
            return UserInfo(
                "",
                "",
                "",
                "",
                "",
                "",
                null,
                null,
                null,
                "",
                "",
                "",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        }
    }
}
