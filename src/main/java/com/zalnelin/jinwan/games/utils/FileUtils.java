/*
 * Static file helpers: a recursive size sum for a directory tree, yyyyMMddHHmmss timestamp text,
 * byte counts as readable sizes, name stems built from a timestamp plus a random number, and a
 * check for mounted external storage. getTimestamp and generateUniqueName both go through
 * getCurrentTimestamp.
 */
package com.zalnelin.jinwan.games.utils;

import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class FileUtils
{
    /** Timestamp format */
    public static final String TIME_FORMAT = "yyyyMMddHHmmss";

    public enum PathStatus
    {
        SUCCESS, EXITS, ERROR
    }

    /**
     * Returns the total size of the files below the given directory.
     */
    public static long getDirectorySize(File dir)
    {
        // Null or non-directory input gives 0.
        long dirSize = 0;
        if(dir != null && dir.isDirectory())
        {
            for (File file : dir.listFiles())
            {
                if (file.isFile())
                {
                    dirSize += file.length();
                }
                else if (file.isDirectory())
                {
                    // A subdirectory adds its own entry length and also, through recursion, the
                    // sizes of everything below it.
                    dirSize += file.length();
                    dirSize += getDirectorySize(file); // recurse into the subdirectory
                }
            }
        }
        return dirSize;
    }

    /**
     * Returns the current system time formatted as yyyyMMddHHmmss.
     */
    public static String getCurrentTimestamp()
    {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        Date currentTime = new Date(System.currentTimeMillis());
        return format.format(currentTime);
    }

    /**
     * Formats a byte count as B, KB, MB or G text for display.
     */
    public static String formatFileSize(long fileS)
    {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // The limits are 1024, 1024² and 1024³; 1536 gives 1536 / 1024 = 1.5, shown as "1.50KB".
        // The "#.00" pattern drops a leading zero, so 0 gives ".00B".
        if (fileS < 1024)
        {
            fileSizeString = df.format((double) fileS) + "B";
        }
        else if (fileS < 1048576)
        {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        }
        else if (fileS < 1073741824)
        {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        }
        else
        {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }


    /**
     * Returns the current system time formatted as yyyyMMddHHmmss.
     */
    public static String getTimestamp()
    {
        return getCurrentTimestamp();
    }

    public static String generateUniqueName()
    {
        StringBuilder objBuilder = new StringBuilder();
        objBuilder.append(FileUtils.getCurrentTimestamp());
        // random a number between 1000 & 9999
        int filename = new Random().nextInt(9000) + 1000;

        // The suffix from nextInt(9000) + 1000 lies in 1000–9999 and always has four digits, so
        // the name has 18 characters; names made within the same second differ only by this
        // suffix.
        objBuilder.append(filename);
        return objBuilder.toString();
    }

    public static boolean isSdCardMounted()
    {
        // Only the fully mounted state counts; read-only media returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }
}
