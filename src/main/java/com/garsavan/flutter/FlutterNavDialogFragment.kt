/*
 * Shows a Flutter page in a full-screen dialog. onViewCreated adds a BaseFlutterFragment built by
 * ImsFlutter.createFlutterFragment to the child container once, and that fragment's finish request
 * dismisses the dialog. The child is hidden on pause and shown on resume. After a pause, its
 * onResume is called again from a task posted to its view. The window draws under the system bars,
 * with the top inset applied as padding and light status bar icons.
 */
package com.garsavan.flutter

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.garsavan.basic.nav.Graph
import com.garsavan.flutter.databinding.FragmentFlutterFragmentBinding
import io.flutter.embedding.android.FlutterFragment

@Graph("flutterNavDialogPage")
class FlutterNavDialogFragment : DialogFragment() {

    @Suppress("ConstPropertyName")
    private val binding by lazy {
        FragmentFlutterFragmentBinding.inflate(layoutInflater)
    }

    private var flutterFragment: BaseFlutterFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // A missing dialog window or view ends setup early, leaving the window's defaults in
        // place.
        val view = view
        val window = dialog?.window
        // 若Dialog或其window为null直接返回
        if (window == null) {
            return
        }
        // 内容延伸至系统栏区域
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 设置系统栏亮色
        WindowInsetsControllerCompat(window, view ?: return).isAppearanceLightStatusBars = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    private var wasPaused = false

    /**
     * Any exception from removing the child is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val transaction = childFragmentManager.beginTransaction()
            flutterFragment?.let { transaction.remove(it).commit() }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        childFragmentManager?.beginTransaction()?.let { fm ->
            flutterFragment?.let {
                fm.hide(it).commit()
            }
        }
        // Makes the next onResume also re-run the child's onResume, posted to the child's view.
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        childFragmentManager?.beginTransaction()?.let { fm ->
            flutterFragment?.let { fm.show(it).commit() }
        }
        if (wasPaused) {
            wasPaused = false
            val fragment: Fragment? = flutterFragment
            if (fragment != null) {
                fragment.view?.post {
                    fragment.onResume()
                }
            }
        }
        WindowCompat.getInsetsController(
            requireActivity().window,
            requireActivity().window.decorView,
        ).isAppearanceLightStatusBars = true
    }

    override fun onStop() {
        super.onStop()
        // Calls onResume again on every resumed Flutter fragment anywhere in the activity's
        // fragment tree whenever this dialog stops.
        resumeFlutterFragments(requireActivity().supportFragmentManager.fragments)
    }

    private var viewInitialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding and its root are kept for the fragment's whole life, so a recreated view is
        // the same tree, and the child must not be added twice.
        if (viewInitialized) return
        viewInitialized = true
        val baseFlutterFragment = childFragmentManager.beginTransaction()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top system-bar inset becomes padding, and the insets are returned
            // unconsumed so children still receive them.
            v.updatePadding(top = systemBarInsets.top)
            insets
        }
        val param = ImsFlutter.createFlutterFragment(arguments)
        flutterFragment = param.apply {
            beforeFinishListener = { _ ->
                dismiss()
            }
        }
        //childFragmentManager添加Fragment
        baseFlutterFragment.add(R.id.flutterFragment, param)
        baseFlutterFragment.commit()
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Walks the fragment tree depth-first, descending into every fragment's children whether
         * or not that fragment matched.
         */
        fun resumeFlutterFragments(childFragments: List<Fragment>) {
            for (fragment in childFragments) {
                if ((fragment is FlutterFragment ||
                            fragment is FlutterTabFragment) &&
                    fragment.isResumed && fragment.isAdded
                ) {
                    fragment.onResume()
                }
                resumeFlutterFragments(fragment.childFragmentManager.fragments)
            }
        }

    }

}
