/*
 * Shows an app upgrade prompt as a dialog built from an AppUpgrade, which onCreate reads from the
 * fragment arguments under the key "AppUpgrade". Whether the upgrade is forced decides two things:
 * whether the dialog can be cancelled, and whether the cancel button appears. onViewCreated clears
 * the window background, sets the window to 80% of the screen width and fills in the title and
 * content. It then wires the upgrade button to UpdateClickListener with code 0 and the cancel
 * button with code 1.
 */
package com.jalrilin.android.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible

import com.garsavan.common.config.AppUpgrade
import com.jalrilin.android.home.R
import com.jalrilin.android.home.databinding.DialogUpdateBinding

class UpdateDialogFragment : AppCompatDialogFragment() {
    var upgrade: AppUpgrade? = null
    private lateinit var binding: DialogUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentNoPaddingStyle)
        upgrade = arguments?.getSerializable("AppUpgrade") as AppUpgrade
        // When the upgrade or its isForced is null, this yields false, so the dialog is cancelable
        // only when isForced is explicitly false.
        isCancelable = upgrade?.isForced?.not()?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_update, container, false)

        // The lateinit binding must be set here, because onViewCreated reads it and would throw if
        // it were still unset.
        binding = DialogUpdateBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 消除窗口背景
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // 强制设置窗口大小：宽度为屏幕宽度的 80%，高度自适应
        dialog?.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val binding = binding

        // When the upgrade or either field is null, the layout's own text stays in place.
        upgrade?.title?.let { binding.tvTitle.setText(it) }
        upgrade?.content?.let { binding.tvContent.setText(it) }

        // 按钮点击逻辑
        binding.btnUpgrade.setOnClickListener(UpdateClickListener(this, 0))
        // 非强制升级时才显示取消按钮
        val isShowCancel = upgrade?.isForced?.not()?: false
        // This follows the same rule as isCancelable: cancel is shown only when isForced is
        // explicitly false, so forced and unknown upgrades hide it.
        binding.tvCancel.apply {
            if (isShowCancel) {
                this.isVisible = true
                this.setOnClickListener(UpdateClickListener(this@UpdateDialogFragment, 1))
            } else {
                this.isVisible = false
            }
        }
    }

    companion object {

    }
}
