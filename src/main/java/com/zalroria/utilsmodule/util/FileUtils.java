/*
 * Resolves paths under app-specific storage and checks or creates directories; a path from
 * getExternalPath can be passed straight to makeFolders.
 */
package com.zalroria.utilsmodule.util;

import android.content.Context;

import java.io.File;

/**
 * 文件、目录工具类
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 应用外部存储目录下的子路径，如 getExternalPath(context, "/SMBus/")；外部存储不可用时用内部 files 目录
     */
    public static String getExternalPath(Context context, String subPath) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // subPath is appended as-is, so it must begin with a separator; "/SMBus/" gives
        // ".../files/SMBus/".
        return dir.getAbsolutePath() + subPath;
    }

    public static boolean isFolderExist(String directoryPath) {
        File dir = new File(directoryPath);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * 创建目录（含上级目录），已存在或创建成功返回 true
     */
    public static boolean makeFolders(String directoryPath) {
        File dir = new File(directoryPath);
        // mkdirs runs only when no directory already exists. A regular file at that path makes
        // mkdirs fail, so the method returns false.
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }
}
