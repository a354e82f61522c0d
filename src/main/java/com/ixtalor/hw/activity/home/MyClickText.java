/*
 * A clickable span for part of a text that draws in a set color, red by default, without underline
 * by default. Tapping it opens FeedbackActivity with the game name set through setStr and
 * fk_resource 2. The setters only take effect if they are called before the span is drawn or
 * clicked.
 */
package com.ixtalor.hw.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtalor.hw.activity.my.FeedbackActivity;

public class MyClickText extends ClickableSpan {
   private Context mContext;
   private int color = Color.RED;
   private boolean underline = false;
   private String gameName = "";

   public MyClickText(Context context){
       mContext = context;
   }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class applies the default link color and underline first; the two lines below
        // then override them.
        super.updateDrawState(ds);
        //设置文字的颜色
        ds.setColor(color);
        //是否设置下划线
        ds.setUnderlineText(underline);
    }

    @Override
    public void onClick(View view) {
        // fk_resource is sent as the int 2, and game_name is empty unless setStr was called.
        mContext.startActivity(new Intent(mContext, FeedbackActivity.class)
                .putExtra("game_name",gameName)
                .putExtra("fk_resource", 2));
    }
    //文本颜色
    public void setColor(int color) {
        this.color = color;
    }
    //部分文字点击后是否显示下划线
    public void setUnderline(boolean underline) {this.underline = underline;}
    //反馈页面使用的游戏名
    public void setStr(String str) {this.gameName = str;}
}
