/*
 * Mutable set of public ad-request settings that the caller fills and passes to the AdSenceAPI
 * show methods; defaults are empty strings, counts of 1, volume on and a 3000 ms banner interval.
 */
package com.lanrenia.smsdk.api.bean;

import android.view.ViewGroup;

import u6211u5728.u6211u5728.u6211u5728.u7a97u524d.u6211u5728_2;

/**
 * 广告配置条
 */
public class AdParams {
    /**
     * Source codes 10 and 11; nothing shown compares firstAdSource against them.
     */
    public static final int TYPY_CSJ = 10;
    public static final int TYPY_GDT = 11;

    /**
     * Set by a static call at construction, then reassigned by each AdSenceAPI show method.
     */
    public int firstAdSource = u6211u5728_2.我在();//配置类型。

    /**
     * 广告id
     * 头条信息
     */
    public String csjPosId = "";
    /**
     * 广点通信息
     */

    public String gdtAppId = "";
    public String gdtPosId = "";
    public boolean gdtVolumeOn = true;

    /**
     * 自定义广告容器
     * 请求的宽高，不一定等于广告的宽高
     */
    public ViewGroup bannerAdContainer;
    public int expectWidthPx;
    public int expectHeightPx;

    /**
     * 激励广告配置
     * 奖励名称
     * 奖励数量
     * 用户id
     */

    public String csjRewardName = "";
    public int csjRewardNum = 1;
    public String userId = "";

    /**
     * 广告数量
     */
    public int count = 1;

    /**
     * banner轮播间隔（毫秒）
     */
    public int bannerCarouseMs = 3000;

}
