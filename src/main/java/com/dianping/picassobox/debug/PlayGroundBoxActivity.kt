/*
 * Hosts one PlayGroundBoxFragment, driven by the query parameters of the launching intent's data
 * URI. onCreate reads the "present" flag, which selects the vertical enter and exit animations. It
 * finishes at once when there is no URI; otherwise it reuses or creates the fragment under a fixed
 * tag and installs it in root_view. Each lifecycle callback forwards its event to the activity's
 * own LifecycleRegistry, which getLifecycle returns. Back presses go to the fragment first and are
 * then dropped while backDisabled is set through updateBackDisabled.
 */
package com.dianping.picassobox.debug

import android.annotation.TargetApi
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import com.dianping.picassobox.R
import com.dianping.picassobox.listener.BackDisableListener
import com.dianping.picassobox.listener.BoxVisibilityListener
import com.dianping.picassobox.listener.ContentChangeListener
import com.dianping.picassobox.listener.FragmentProvider
import com.dianping.picassocontroller.statis.PicassoStatis
import com.meituan.android.common.statistics.Statistics
import com.meituan.android.common.statistics.utils.AppUtil

open class PlayGroundBoxActivity: AppCompatActivity(), LifecycleOwner,
        BackDisableListener, ContentChangeListener, FragmentProvider, BoxVisibilityListener {

    /**
     * Set from createStatis in onCreate and handed out by provideStatis; stays null unless a
     * subclass overrides createStatis.
     */
    private var statis : PicassoStatis? = null

    /**
     * Created in onCreate before the intent check, so the later lifecycle callbacks can still
     * forward events even when the activity finishes early.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null

    /**
     * Called once per onCreate, only after the data URI check passes.
     */
    open fun createStatis() : PicassoStatis? {
        return null
    }

    // Draws the status bar background transparently with dark status bar icons
    @TargetApi(Build.VERSION_CODES.M)
    private fun setImmersiveStatusBar() {
        // The light status bar flag needs API 23, so on older versions the status bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 23) {
            var systemUiVisibility = window.decorView.systemUiVisibility
            // ORs onto the current flags so any UI flags already set are kept.
            systemUiVisibility = systemUiVisibility or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.decorView.systemUiVisibility = systemUiVisibility
            window.statusBarColor = Color.TRANSPARENT
        }
    }


    override fun updateBackDisabled(backDisabled: Boolean) {
        // Read only in onBackPressed, and only after the fragment has declined the press.
        this.backDisabled = backDisabled
    }


    private var boxFragment: PlayGroundBoxFragment? = null

    /**
     * Chooses the slide-up open animation in onCreate and the slide-down close animation in
     * finish.
     */
    private var present = false

    override fun onCreate(savedInstanceState: Bundle?) {


        // A missing intent, URI or parameter gives false; for example ?present=true gives true,
        // and "false" or "0" give false.
        present = intent?.data?.getBooleanQueryParameter("present", false) ?: false
        if(present) {
            overridePendingTransition(R.anim.box_activity_transition_in_up,
                    R.anim.box_activity_transition_hold)
        }

        super.onCreate(savedInstanceState)
        lifecycleRegistry = LifecycleRegistry(this)
        setTheme(R.style.PicassoBoxTheme)
        // Without a data URI there is nothing to load, so the activity finishes before creating
        // the stats object or the content view.
        if(intent==null || intent.data==null) {
            finish()
            return
        }
        statis = createStatis()
        setContentView(R.layout.activity_picasso_box)
        setImmersiveStatusBar()
        // After recreation the fragment manager restores the fragment under this tag, so it is
        // reused instead of a second instance being created.
        boxFragment = supportFragmentManager.findFragmentByTag("picasso_box_fragment") as PlayGroundBoxFragment?
        if (boxFragment == null) {
            boxFragment = PlayGroundBoxFragment()
        }
        supportFragmentManager.beginTransaction().replace(
                R.id.root_view,
                boxFragment!!,
                "picasso_box_fragment"
        ).commit()

        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry?.markState(Lifecycle.State.CREATED)
    }

    /**
     * Returns null when the intent, URI or parameter is missing; the inner return leaves the
     * function from inside the let lambdas.
     */
    fun getIntentParam(name: String): String? {
        intent?.data?.let {
            it.getQueryParameter(name)?.let { value->
                return value
            }
        }
        return null
    }



    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry?.markState(Lifecycle.State.DESTROYED)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry?.markState(Lifecycle.State.STARTED)
    }

    override fun onResume() {
        // Sets the page name, and the picassoid value as a custom url label when present, before
        // super.onResume runs.
        Statistics.resetPageName(AppUtil.generatePageInfoKey(this), "picassobox")
        getIntentParam("picassoid")?.let {
            Statistics.setValLab(
                    AppUtil.generatePageInfoKey(this),
                    mapOf<String?, Any>("custom" to mapOf<String, Any>("url" to it))
            )
        }
        super.onResume()
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        lifecycleRegistry?.markState(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private var backDisabled = false
    
    override fun onBackPressed() {
        // Is null when there is no fragment, which is treated like false.
        val handled = boxFragment?.handleBackPressed()
        if(handled == true) {
            return
        }
        // Without this check, a disabled back press would still close the activity.
        if(!backDisabled) {
            super.onBackPressed()
        }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry!!
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the slide-down animation replaces the default close
        // transition.
        if(present) {
            overridePendingTransition(0, R.anim.box_activity_transition_out_down)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are passed only to the box fragment.
        boxFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBoxVisibilityChanged(visible: Boolean) {
    }

    override fun provideStatis(): PicassoStatis? {
        return statis
    }

    override fun provideBoxFragment(): PlayGroundBoxFragment? {
        return boxFragment
    }
}
