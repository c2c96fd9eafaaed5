/*
 * Groups SPM tracking constants into nested objects, all of which are currently empty.
 */
package com.jalrilin.android.home.tracker

/**
 * SPM 跟踪常量
 */
object VtTrackConstant {

    object SpmA {

    }

    object SpmB {

    }

    object SpmC {

    }

    object SpmD {

    }

    object Args {

    }

    object Common {

    }
}
