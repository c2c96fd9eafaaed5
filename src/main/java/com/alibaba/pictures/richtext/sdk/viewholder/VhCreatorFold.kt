/*
 * Creator typed by ExpandBean, built on ViewHolderCreator.
 */
package com.alibaba.pictures.richtext.sdk.viewholder

import com.alibaba.pictures.richtext.sdk.bean.ExpandBean

class VhCreatorFold : ViewHolderCreator<ExpandBean>() {


}
