package org.cocos2dx.javascript;

/**
 * 打点上报枚举
 */
public class UMReport {
    /**
     * 激励视频加载出来
     */
     public static final String reward_video_load= "reward_video_load";
    /**
     * 激励视频加载成功
     */
     public static final String reward_video_load_success= "reward_video_load_success";
    /**
     * 激励视频显示
     */
     public static final String reward_video_show= "reward_video_show";
    /**
     * 激励视频播放完成
     */
     public static final String reward_video_completed= "reward_video_completed";
}
