package com.azhon.appupdate.listener;

/**
 * Stand-in for the AppUpdate library's dialog button listener (the library is served by no
 * registry here, and the stand-in shows no dialog).
 */
public interface OnButtonClickListener {
    void onButtonClick(int id);
}
