/*
 * Thin static wrappers around DataBindingUtil that return a typed binding, either inflated without
 * attaching to a parent or set as an activity's content view.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import android.support.v7.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BindingUtil {
    // 不附加到 parent 的布局绑定
    public static <V extends ViewDataBinding> V inflate(LayoutInflater inflater,int layoutId, ViewGroup parent) {
         // The parent only supplies layout params here; the caller adds the root view to it.
         return  DataBindingUtil.inflate(inflater,layoutId,parent,false);
    }

    // 为 Activity 设置布局并返回绑定
    public static <V extends ViewDataBinding> V setContentView(AppCompatActivity activity, int layout) {
        return DataBindingUtil.setContentView(activity, layout);
    }
}
