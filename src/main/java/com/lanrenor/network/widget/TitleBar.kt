/*
 * A header view that inflates its own layout into itself and adapts to the Activity hosting it.
 * When the window draws behind the status bar, it shows a spacer sized to the status bar. It also
 * shows a back button that finishes the Activity and displays the Activity's title.
 * setOnBackImageClickListener can later replace that back action.
 */
package com.lanrenor.network.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrenor.network.R
import com.lanrenor.network.core.utils.UIUtils

class TitleBar constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    init {
        // Inflating with this as the root attaches the layout's views as children of the bar, so
        // the findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.coin__title_bar_layout, this)

        if (context is Activity) {
            val window = context.window
            val windowAttributes: WindowManager.LayoutParams = window.attributes
            val fullscreen: Boolean
            // Before Lollipop the decor flag is not checked, so only the translucent-status window
            // flag can trigger the spacer.
            fullscreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
            } else {
                false
            }
            // Content is drawn behind the status bar: reserve its height
            if (fullscreen || windowAttributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
                findViewById<ImageView>(R.id.status_bar)!!.visibility = VISIBLE
                val layoutParams = findViewById<ImageView>(R.id.status_bar)!!.layoutParams
                layoutParams.height = UIUtils.getStatusHeight(context)
                findViewById<ImageView>(R.id.status_bar)!!.layoutParams = layoutParams
            }
        }
        // Only a Context that is itself an Activity gets the back button and title; a wrapping
        // context such as a ContextThemeWrapper fails the is-check and leaves the layout's
        // defaults.
        if (context is Activity) {
            findViewById<FrameLayout>(R.id.start_image_layout)!!.visibility = VISIBLE
            findViewById<FrameLayout>(R.id.start_image_layout)!!.setOnClickListener {
                context.finish()
            }
            findViewById<TextView>(R.id.title)!!.text = context.title
        }
    }

    /**
     * Replaces the finish() handler set in init, because a view keeps a single OnClickListener;
     * the button's visibility is not changed here.
     */
    fun setOnBackImageClickListener(backImageClickListener: BackImageClickListener) {
        findViewById<FrameLayout>(R.id.start_image_layout)!!.setOnClickListener {
            backImageClickListener.onBackImageClick()
        }
    }


    interface BackImageClickListener {
        fun onBackImageClick()
    }


}
