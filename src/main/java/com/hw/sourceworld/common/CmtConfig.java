/*
 * Holds process-wide settings in static fields: the app's version code from the package manager, a
 * channel number, a link id chosen from a JSON channel list, a device id and a fixed chid. Nothing
 * is persisted, so the setters must run in each process before the getters return more than the
 * defaults.
 */
package com.hw.sourceworld.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hw.sourceworld.common.base.entity.Channels;

import java.util.ArrayList;
import java.util.List;

public class CmtConfig {

    /**
     * Stays "-1" until setVersionCode succeeds; a failed package lookup leaves it unchanged.
     */
    private static String versionCode = "-1";
    private static String channelNo;
    private static String linkId;
    private static ArrayList<Channels> channelsArrayList;
    private static String chid = "3";
    private static String devid;

    /**
     * Does nothing; the setters below do all the setup.
     */
    public static void init(Context context){

    }
    public static String getChannelNo() {
        return channelNo;
    }

    public static void setChannelNo(String channelNo) {
        CmtConfig.channelNo = channelNo;
    }

    public static String getLinkId() {
        return linkId;
    }

    public static void setLinkId(String channelStr, String no) {

        Gson gson = new Gson();
        channelsArrayList = gson.fromJson(channelStr, new TypeToken<List<Channels>>() {
        }.getType());
        // The loop does not stop at a match, so with duplicate numbers the last matching entry's
        // linkId wins; with no match linkId keeps its old value. no must not be null.
        for (Channels c : channelsArrayList) {
            if (no.equals(c.getNo())) {
                CmtConfig.linkId= c.getLinkId();
            }
        }
    }

    public   static void setVersionCode(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode =String.valueOf( info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getVersionCode() {
        return versionCode;
    }

    public static String getChid() {
        return chid;
    }

    public static String getDevid() {
        return devid;
    }
    public static  void setDevid(String devid) {
        CmtConfig.devid = devid;
    }
}
