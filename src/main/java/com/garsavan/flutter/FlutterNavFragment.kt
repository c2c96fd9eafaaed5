/*
 * Hosts a Flutter page as a navigation destination. createView registers a destination listener
 * that calls resumeFlutterFragment whenever navigation comes back to flutterNavPage. onLazyLoad
 * adds a BaseFlutterFragment to the activity's fragment manager, and that fragment's finish
 * requests pop the navigation back stack. This fragment's own onPause and onResume are forwarded
 * to the child, but only while the child is added. onCreateView subscribes a FlutterEventForwarder
 * to logEventPageStack events, and onDestroyView drops that subscription and the destination
 * listener.
 */
package com.garsavan.flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.ListenerRemover
import com.garsavan.basic.nav.FragmentInterface
import com.garsavan.basic.nav.Graph
import com.garsavan.biz.uikit.page.NormalBaseFragment
import com.garsavan.flutter.databinding.FragmentFlutterFragmentBinding

@Graph("flutterNavPage")
open class FlutterNavFragment : NormalBaseFragment(), FragmentInterface {

    private var navUiHandle: ListenerRemover? = null

    private var flutterFragment: BaseFlutterFragment? = null

    @Suppress("ConstPropertyName")
    private val binding by lazy { FragmentFlutterFragmentBinding.inflate(layoutInflater) }

    private val dialogShowListener = FlutterDialogShowListener()

    private val logPageListener = FlutterEventForwarder()

    override fun openFragment(requestCode: String) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        navUiHandle = FlutterBoost.d().a("logEventPageStack", logPageListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = activity?.supportFragmentManager
        flutterFragment?.let {
            val transaction = manager?.beginTransaction()
            // The child lives in the activity's manager rather than childFragmentManager, so it is
            // not removed along with this fragment and must be removed here. State loss is allowed
            // since this may run after state is saved.
            transaction?.remove(it)?.commitAllowingStateLoss()
            flutterFragment?.beforeFinishListener = null
            flutterFragment?.finishFallbackListener = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navUiHandle?.a()
        dialogShowListener.onPageShown = null
        dialogShowListener.navController?.removeOnDestinationChangedListener(dialogShowListener.destinationListener)
    }

    override fun onPause() {
        super.onPause()
        if (flutterFragment?.isAdded == true) flutterFragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumeFlutterFragment()
    }

    fun resumeFlutterFragment() {
        if (flutterFragment?.isAdded == true) flutterFragment?.onResume()
    }

    override fun createView(inflater: LayoutInflater): View? {
        val navController = findNavController()
        val showDialogListener = {
            resumeFlutterFragment()
        }
        // 监听导航回到当前页面
        dialogShowListener.currentPageName = "flutterNavPage"
        dialogShowListener.onPageShown = showDialogListener
        dialogShowListener.navController = navController
        // The listener is registered here directly rather than through bind, and navController is
        // stored so that onDestroyView can remove it.
        navController.addOnDestinationChangedListener(dialogShowListener.destinationListener)
        return binding.root
    }

    final override fun onLazyLoad() {
        countdownLatch()
        val baseFlutterFragment = requireActivity().supportFragmentManager.beginTransaction()
        val param = ImsFlutter.createFlutterFragment(arguments)
        flutterFragment = param.apply {
            beforeFinishListener = { _ ->
                findNavController().popBackStack()
            }

            finishFallbackListener = { _ ->
                findNavController().popBackStack()
            }
        }
        // 添加Fragment到容器
        baseFlutterFragment.add(R.id.flutterFragment, param)
        // When state is already saved or this fragment is not added, the transaction is never
        // committed and the Flutter child is not shown, though flutterFragment is still set.
        if (isAdded && !requireActivity().supportFragmentManager.isStateSaved)
            baseFlutterFragment.commit()
    }

}
