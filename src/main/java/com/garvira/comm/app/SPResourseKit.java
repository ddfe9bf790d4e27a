/*
 * Looks up app resources by their string name instead of a compile-time R id. Each helper first
 * asks Resources.getIdentifier for the name under one fixed resource type, such as id, anim,
 * drawable, color or string. The package it searches comes from getPkgNameForObtainResource. The
 * resulting id is then passed to the matching Resources or view call. getIdentifier returns 0 when
 * no resource of that name and type exists.
 */
package com.garvira.comm.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import java.io.InputStream;

public class SPResourseKit {

    /**
     * Resolves name as an id resource in the package of the parent's context. The search covers
     * only the parent's own subtree and returns a plain View.
     */
    public static View findViewByName(View parent, String name) {
        Context ctx = parent.getContext();
        Resources res = ctx.getResources();
        return (View) parent.findViewById(res.getIdentifier(name, "id", getPkgNameForObtainResource(ctx)));
    }

    /**
     * Does the same lookup as findViewByName, but the cast to T is unchecked and erased. A view of
     * the wrong type therefore fails with ClassCastException where the caller uses the result as
     * T, not inside this method.
     */
    public static <T extends View> T findViewByNameEx(View parent, String name) {
        Context ctx = parent.getContext();
        Resources res = ctx.getResources();
        return (T) parent.findViewById(res.getIdentifier(name, "id", getPkgNameForObtainResource(ctx)));
    }

    public static XmlResourceParser getAnimation(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getAnimation(res.getIdentifier(name, "anim", getPkgNameForObtainResource(ctx)));
    }

    /**
     * Returns only the raw id, which is 0 when no anim resource has that name. Callers must test
     * for 0 themselves.
     */
    public static int getAnimationId(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getIdentifier(name, "anim", getPkgNameForObtainResource(ctx));
    }

    public static Bitmap getBitmap(Context ctx, String name) {
        Resources res = ctx.getResources();
        // Decodes a new Bitmap from the drawable resource on every call. Nothing is cached, so
        // repeated calls allocate repeated bitmaps.
        return BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", getPkgNameForObtainResource(ctx)));
    }

    public static boolean getBoolean(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getBoolean(res.getIdentifier(name, "bool", getPkgNameForObtainResource(ctx)));
    }

    public static int getColor(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getColor(res.getIdentifier(name, "color", getPkgNameForObtainResource(ctx)));
    }

    public static ColorStateList getColorStateList(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getColorStateList(res.getIdentifier(name, "color", getPkgNameForObtainResource(ctx)));
    }

    public static float getDimension(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getDimension(res.getIdentifier(name, "dimen", getPkgNameForObtainResource(ctx)));
    }

    public static Drawable getDrawable(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getDrawable(res.getIdentifier(name, "drawable", getPkgNameForObtainResource(ctx)));
    }

    public static int getId(Context ctx, String name) {
        return getResId(ctx, "id", name);
    }

    public static int getInteger(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getInteger(res.getIdentifier(name, "integer", getPkgNameForObtainResource(ctx)));
    }

    public static XmlResourceParser getLayout(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getLayout(res.getIdentifier(name, "layout", getPkgNameForObtainResource(ctx)));
    }

    /**
     * Falls back to the empty string for a null context. Every helper in this class calls a method
     * on its context before reaching this one, so the null branch matters only to direct callers.
     */
    public static String getPkgNameForObtainResource(Context ctx) {
        String name = "";
        if (ctx != null) {
            name = ctx.getPackageName();
        }
        return name;
    }

    /**
     * This is the general form of the lookup. type is a resource type name such as "drawable" or
     * "string", and the result is 0 when nothing matches.
     */
    public static int getResId(Context ctx, String type, String name) {
        Resources res = ctx.getResources();
        return res.getIdentifier(name, type, getPkgNameForObtainResource(ctx));
    }

    public static String getString(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getString(res.getIdentifier(name, "string", getPkgNameForObtainResource(ctx)));
    }

    public static int getStyleId(Context ctx, String styleName) {
        Resources res = ctx.getResources();
        int styleId = res.getIdentifier(styleName, "style", getPkgNameForObtainResource(ctx));
        return styleId;
    }

    public static XmlResourceParser getXml(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.getXml(res.getIdentifier(name, "xml", getPkgNameForObtainResource(ctx)));
    }

    public static View inflateByName(Context ctx, String name) {
        // Inflates the named layout with no parent view. The root element's layout_ attributes
        // have no container to apply to, and the caller must attach the returned view itself.
        View v = LayoutInflater.from(ctx).inflate(getLayout(ctx, name), null);
        return v;
    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream openRawResource(Context ctx, String name) {
        Resources res = ctx.getResources();
        return res.openRawResource(res.getIdentifier(name, "raw", getPkgNameForObtainResource(ctx)));
    }
}
