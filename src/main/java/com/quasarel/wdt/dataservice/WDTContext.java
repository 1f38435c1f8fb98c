/*
 * Builds one shared Configs from three color resources when the application is created; components
 * reach it through getConfigs, which returns null only before onCreate has run.
 */
package com.quasarel.wdt.dataservice;

import android.app.Application;

import com.quasarel.wdt.dataservice.entity.Configs;

/**
 * 应用的Application，保存各页面共用的配置（主题颜色）
 */
public class WDTContext extends Application {

    private Configs configs;

    @Override
    public void onCreate() {
        super.onCreate();
        configs = new Configs(getResources().getColor(R.color.topbarColor), getResources().getColor(R.color.white),
                getResources().getColor(R.color.special_color));
    }

    public Configs getConfigs() {
        return configs;
    }
}
