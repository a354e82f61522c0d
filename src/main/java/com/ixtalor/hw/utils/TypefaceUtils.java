/*
 * Applies an asset font to a TextView; the static strings are asset paths to pass as Path. Each
 * call loads a new Typeface through createFromAsset, with nothing cached between calls.
 */
package com.ixtalor.hw.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ixtalor.hw.base.BaseApplication;

public class TypefaceUtils {

    public static String DIN_BlackAlternate = "fonts/DIN-BlackAlternate.otf";
    public static String DIN_Bold  = "fonts/DIN-Bold.otf";
    public static String DIN_BoldItalicAlt  = "fonts/DIN-BoldItalicAlt.otf";
    public static String tt0037m = "fonts/tt0037m.ttf";



    public static void setTextTypeface(TextView textView,String Path){
        textView.setTypeface(Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), Path));
    }

}
