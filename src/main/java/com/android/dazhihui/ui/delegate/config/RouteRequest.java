package com.android.dazhihui.ui.delegate.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dazhihui.DzhApplication;

/**
 * 路由请求参数对象
 * 
 * 
 */
public final class RouteRequest
{
    /**
     * 请求类型
     **/
    public int type;
    /** 参数列表 **/
    public Object[] arguments = null;
    /**
     * 上下文
     **/
    private Context context;
    /**
     * 页面所对应的Intent
     **/
    private Intent intent;
    /**
     * 发送意图所需参数Bundle
     **/
    public Bundle extras;
    private int flags;
    /**
     * 页面所对应的Fragment
     **/
    android.support.v4.app.Fragment fragment = null;
    /**
     * 页面所对应的类,延迟绑定
     **/
    Class targetClass = null;
    
    /**
     * @return Intent对象
     */
    public final Intent getIntent()
    {
        // Created lazily, so getIntent never returns null.
        if (intent == null)
        {
            intent = new Intent();
        }
        return intent;
    }
    
    /**
     * @param context
     *            上下文
     * @param intent
     *            Intent对象
     * @param type
     *            跳转类型
     */
    public RouteRequest(Context context, Intent intent, int type)
    {
        this.context = context;
        this.intent = intent;
        this.type = type;
    }
    
    /**
     * @param context
     *            上下文
     * @param type
     *            跳转类型
     */
    public RouteRequest(Context context, int type)
    {
        this.context = context;
        this.type = type;
    }
    
    /**
     * @param context
     *            上下文
     * @param extras
     *            附加数据
     * @param flags
     *            标志位
     * @param type
     *            跳转类型
     */
    public RouteRequest(Context context, Bundle extras, int flags, int type)
    {
        // The Intent carries the given extras and flags (-1: none); extras are also kept in this field.
        this.context = context;
        this.intent = new Intent();
        if (extras != null)
        {
            this.intent.putExtras(extras);
        }
        if (flags != -1)
        {
            this.intent.setFlags(flags);
        }
        this.extras = extras;
        this.flags = flags;
        this.type = type;
    }
    
    /**
     * Intent绑定页面类
     * 
     * @param cls
     *            页面类
     */
    public final void bindClass(Class<?> cls)
    {
        Intent it = getIntent();
        // Falls back to the application context when none was given, as with the varargs
        // constructor.
        if (context == null)
        {
            context = DzhApplication.getInstance();
        }
        it.setClass(context, cls);
    }
    
    /**
     * @param type
     *            跳转类型
     * 
     * @param clazz
     *            页面类
     * @param args
     *            参数列表
     */
    public RouteRequest(int type, Class clazz, Object... args)
    {
        // Leaves context and intent null; used when an object is created from targetClass.
        this.targetClass = clazz;
        this.arguments = args;
        this.type = type;
    }
    
    /**
     * 实例化页面类
     * 
     * @param clazz
     *            页面类
     * @return 实例化后的对象,失败时为null
     */
    static android.support.v4.app.Fragment instantiateFragment(Class clazz)
    {
        // A null class gives null, and so does a failed newInstance, such as no accessible no-arg
        // constructor. The cast sits outside the try, so a class of another type throws
        // ClassCastException.
        if (clazz == null)
        {
            return null;
        }
        Object object = null;
        try
        {
            object = clazz.newInstance();
        }
        catch (Exception ex)
        {}
        return object == null ? null : (android.support.v4.app.Fragment) object;
    }
}
