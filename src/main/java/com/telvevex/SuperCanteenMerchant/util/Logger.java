/*
 * Sends tagged messages to Android's log at a chosen level and also appends each one, timestamped,
 * to a daily text file on external storage. The public methods only choose a level letter. log
 * splits long text and filters by MYLOG_TYPE, and writeFile does the file output.
 */
package com.telvevex.SuperCanteenMerchant.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    public static void debug(String tag, String message) {
        log(tag, message, 'd');
    }

    public static void info(String tag, String message) {
        log(tag, message, 'i');
    }

    public static void infoObject(String tag, Object message) {
        log(tag, message.toString(), 'i');
    }

    public static void error(String tag, String message) {
        log(tag, message, 'e');
    }

    /**
     * Master switch: when it is false, log skips both logcat and the file.
     */
    private static Boolean MYLOG_SWITCH = true; // 日志文件总开关
    private static Boolean MYLOG_WRITE_TO_FILE = true;// 日志写入文件开关
    /**
     * Threshold letter that log compares with each message's level; with 'v', every level goes to
     * its matching Log method.
     */
    private static char MYLOG_TYPE = 'v'; // 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
    private static String MYLOG_FOLDER = Environment.getExternalStorageDirectory().getPath();// 日志文件在sdcard中的路径
    private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;
    private static String MYLOGFILEName = "Log11111.txt";// 本类输出的日志文件名称
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");// 日志的输出格式
    private static SimpleDateFormat logFileSdf = new SimpleDateFormat(
            "yyyy-MM-dd");// 日志文件格式


    /**
     * Messages longer than 1024 chars are split recursively, and "::" is added to the tag at each
     * split. For example, 2500 chars gives 1024 under "T::", then 1024 and 452 under "T::::".
     */
    private static void log(String tag, String msg, char level) {
        if (MYLOG_SWITCH) {
            if (msg.length() > 1024) {
                log(tag + "::", msg.substring(0, 1024), level);
                log(tag + "::", msg.substring(1024), level);
            } else {
                if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
                    Log.e(tag, "" + msg);
                } else if ('w' == level && ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                    Log.w(tag, "" + msg);
                } else if ('d' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                    Log.d(tag, "" + msg);
                } else if ('i' == level && ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
                    Log.i(tag, "" + msg);
                } else {
                    // Any level not matched above, such as 'i' while MYLOG_TYPE is 'e', still goes
                    // out as verbose.
                    Log.v(tag, "" + msg);
                }
                if (MYLOG_WRITE_TO_FILE)
                    writeFile(String.valueOf(level), tag, msg);
            }

        }
    }

    /**
     * Synchronized because the two shared SimpleDateFormat instances are not thread-safe, and
     * concurrent appends could interleave lines.
     */
    private static synchronized void writeFile(String logType, String tag, String text) {
        Date nowtime = new Date();
        String needWriteFile = logFileSdf.format(nowtime);
        String needWriteMessage = myLogSdf.format(nowtime) + "    " + logType
                + "    " + tag + "    " + text;
        // Gives one file per calendar day, named by the yyyy-MM-dd date followed by MYLOGFILEName,
        // in the external storage root.
        File file = new File(MYLOG_FOLDER, needWriteFile + MYLOGFILEName);

        try {
            FileWriter fileWriter = new FileWriter(file, true);// 后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            BufferedWriter bufWriter = new BufferedWriter(fileWriter);
            try {
                bufWriter.write(needWriteMessage);
                bufWriter.newLine();
            } finally {
                // Closing the BufferedWriter flushes the line. An IOException is printed and the
                // message is dropped.
                bufWriter.close();
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
