/*
 * Styles the action bar and converts sizes for layout. setTitle and setToolbarCustomTheme set an
 * ActionBar's white title and tint its up arrow. dp2px reads the screen density from the
 * application object, scaleCalculator uses it to fit a 316 by 478 dp box, and getRes looks up
 * resource ids by name.
 */
package com.base.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;

import com.base.app.BaseApplicatiom;
import com.base.app.R;

public class UITools {

    public static void setTitle(String title , ActionBar actionBar){
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);

        // The title is inserted into HTML unescaped, so any markup characters in it are
        // interpreted rather than shown.
        actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\">" + title + "</font>"));
    }

    /**
     * The color argument must be a color resource id, because it is resolved through
     * ContextCompat.getColor.
     */
    public static void setToolbarCustomTheme(int color, Context context,ActionBar actionBar) {
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.abc_ic_ab_back_material);
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    public static int dp2px(float dpValue) {
        final float scale = BaseApplicatiom.mPetsApplication.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float scaleCalculator(float ww , float hh){
        float w_w = dp2px(316);
        float w_h = dp2px(478);
        // This compares aspect ratios and scales by the limiting side. At density 1, ww = 632 and
        // hh = 478 is wider than the box, so the method returns 478 / 478 = 1.0.
        if(w_w / w_h >= ww / hh){
            return ww / w_w;
        }else{
            return hh / w_h;
        }
    }

    public static int getRes(Activity activity, String name){
        return getRes(activity,"drawable",name);
    }

    public static int getRes(Activity activity, String type , String name){
        // getIdentifier returns 0 when no resource has this name and type.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
