/*
 * Keeps a running total of reading time in the private "sourceworld" preferences file.
 * countReadStartTime is meant to run when reading begins: it stamps the start time, records the
 * current user id and clears the total when the stored user differs. countReadEndTime then adds
 * the time since that stamp to the total. The two calls share the stored stamp and total, so they
 * must run in start-then-end order; with no stamp, the stamp reads as 0 and the whole current
 * epoch time is added.
 */
package com.hw.sourceworld.reading.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hw.sourceworld.lib.LibConfig;

/**
 * 工具---阅读时长
 */

public class ReadTimeUtils {

    //用户Id和上次更新时长的时间戳标识
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_LAST_UPDATE_TIME = "key_last_update_time";
    private static final String KEY_READ_SUM_TIME = "key_read_sum_time";

    public static void countReadEndTime(Context ctx) {
        SharedPreferences mShared = ctx.getSharedPreferences("sourceworld", Context.MODE_PRIVATE);
        long mLastRecordTime = mShared.getLong(KEY_LAST_UPDATE_TIME, 0L);
        long mRecordReadSumTime = mShared.getLong(KEY_READ_SUM_TIME, 0L);
        long mLastUpdateTime = System.currentTimeMillis();
        // Elapsed time for this session, for example a start stamp of 1,000,000 and an end of
        // 1,600,000 adds 600,000 ms.
        long mCurrentReadTime = mLastUpdateTime - mLastRecordTime;
        mRecordReadSumTime += mCurrentReadTime;
        //记录下阅读总时长到本地Shared
        SharedPreferences.Editor mEditor = mShared.edit();
        mEditor.putLong(KEY_READ_SUM_TIME, mRecordReadSumTime);
        mEditor.commit();
    }

    public static void countReadStartTime(Context ctx) {
        SharedPreferences mShared = ctx.getSharedPreferences("sourceworld", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mShared.edit();
        // Defaults to "0" when no user has been recorded yet, so the first call compares
        // LibConfig.getUserId() against "0".
        String mUserId = mShared.getString(KEY_USER_ID,"0");

        long mReadSumTime = mShared.getLong(KEY_READ_SUM_TIME, 0L);

        if(!LibConfig.getUserId().equals(mUserId)){
            //说明用户更换登录账号，数据之前的不能保存，重置阅读时长
            mReadSumTime = 0L;
            mEditor.putLong(KEY_READ_SUM_TIME,mReadSumTime);
            mEditor.commit();
        }

        long mLastUpdateTime = System.currentTimeMillis();
        //记录这个进入时间
        mEditor.putLong(KEY_LAST_UPDATE_TIME, mLastUpdateTime);
        mEditor.commit();

        //记录用户ID标识
        mEditor.putString(KEY_USER_ID,LibConfig.getUserId());
        mEditor.commit();

        //当阅读时长大于1小时，即3600000毫秒时
        if (mReadSumTime>=3600000){
                loadReadTaskData(ctx);

            mEditor.putLong(KEY_READ_SUM_TIME,0L);
            mEditor.commit();
        }
    }

    private static void loadReadTaskData(Context ctx) {
    }
}
