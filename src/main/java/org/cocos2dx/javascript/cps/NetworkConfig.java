/*
 * Connect and read timeouts in milliseconds: 10 s to connect and 5 s to read.
 */
package org.cocos2dx.javascript.cps;

/**
 * 网络请求配置
 */
public class NetworkConfig {

    public static int CONNECT_TIMEOUT=10*1000;
    public static int READ_TIMEOUT=5*1000;
}
