package com.lanrenia.smsdk.api;

import android.support.v4.content.FileProvider;

/**
 * 广点通support取普适化
 */
public class GDTFileProvider extends FileProvider {
}
