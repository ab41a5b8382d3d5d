/*
 * Download callback: start, success, failure and error, each with a message.
 */
package com.hw.sourceworld.reading.listener;

public interface IBookDownload {

    //下载开始
    void onStart(String msg);

    //下载成功
    void onSuccess(String msg);
    //下载失败
    void onFailure(String msg);

    //下载出错
    void onError(String msg);

}
