/*
 * Builds two simple drawables in code: a level list that picks among images by level, and a filled
 * circle of a given size and color.
 */
package com.garvira.comm.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class SPDrawableUtil {

  public static Drawable levelList(Drawable[] plans, int[] minLvs, int[] maxLvs) {
    LevelListDrawable out = new LevelListDrawable();
    // The three arrays are read at the same index, so minLvs and maxLvs need at least plans.length
    // entries or the loop throws.
    for (int i = 0; i < plans.length; i++) {
      out.addLevel(minLvs[i], maxLvs[i], plans[i]);
    }
    return out;
  }

  public static Drawable ovalSolid(int color, int wh) {
    ShapeDrawable out;

    out = new ShapeDrawable(new OvalShape());
    // One size sets both the intrinsic height and the width, so the oval draws as a circle; e.g.
    // 24 gives a 24 by 24 dot.
    out.setIntrinsicHeight(wh);
    out.setIntrinsicWidth(wh);
    out.getPaint().setColor(color);
    out.getPaint().setStyle(Paint.Style.FILL);
    return out;
  }

}
