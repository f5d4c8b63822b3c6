/*
 * Resolves navigation targets through one process-wide RouteHandler: the handler gets the first
 * chance to build an Intent or Fragment, and when it returns null the router falls back on data
 * carried in the RouteRequest. The default handler returns null for both, so until setHandler
 * installs another one every request takes the fallback.
 */
package com.android.dazhihui.ui.delegate.config;

import android.content.Intent;

import com.android.dazhihui.ui.screen.InitScreen;
import com.android.dazhihui.ui.screen.stock.MainScreen;

/**
 * 意图路由器
 * 
 */
public final class IntentRouter
{
    /** 路由处理器,可由外部设置 **/
    private static RouteHandler handler = new RouteHandler()
    {
        @Override
        public final Intent createIntent(RouteRequest request)
        {
            return null;
        }
        
        @Override
        public final android.support.v4.app.Fragment createFragment(RouteRequest request)
        {
            return null;
        }
    };
    
    /**
     * 设置路由处理器
     * 
     * @param h
     *            路由处理器
     */
    public static void setHandler(RouteHandler h)
    {
        // A null handler is ignored, so the static field is never null and the resolve methods
        // call it without checking.
        if (h != null)
        {
            handler = h;
        }
    }
    
    /**
     * 获取Fragment对象
     * 
     * @param request
     *            路由请求参数对象
     * @return 页面Fragment对象
     */
    public static android.support.v4.app.Fragment resolveFragment(RouteRequest request)
    {
        android.support.v4.app.Fragment fragment = handler.createFragment(request);
        if (fragment == null)
        {
            // The fallback creates the Fragment from targetClass once and caches it on the
            // request, so repeated calls with the same request return the same instance; a missing
            // class or failed instantiation yields null.
            if (request.fragment == null)
            {
                request.fragment = RouteRequest.instantiateFragment(request.targetClass);
            }
            fragment = request.fragment;
        }
        return fragment;
    }
    
    /**
     * 获取启动页面的Intent
     * 
     * @param request
     *            路由请求参数对象
     * @return Intent对象
     */
    public static Intent resolveIntent(RouteRequest request)
    {
        Intent it = new Intent();
        it = handler.createIntent(request);
        if (it == null)
        {
            // Type 1 binds InitScreen and type 2 MainScreen; any other type, such as 32031 from
            // FundMenuItem, keeps whatever class the request's Intent already has.
            switch (request.type)
            {
                case 1:
                    request.bindClass(InitScreen.class);
                    break;
                case 2:
                    request.bindClass(MainScreen.class);
                    break;
                default:
                    break;
            }
            it = request.getIntent();
        }
        return it;
    }
    
    /**
     * 路由器处理接口
     */
    public interface RouteHandler
    {
        /**
         * 获得Intent对象
         * 
         * @param request
         *            路由请求参数对象
         * @return Intent对象
         */
        Intent createIntent(RouteRequest request);
        
        /**
         * 创建Fragment对象
         * 
         * @param request
         *            路由请求参数对象
         * @return Fragment对象
         */
        android.support.v4.app.Fragment createFragment(RouteRequest request);
    }
}
