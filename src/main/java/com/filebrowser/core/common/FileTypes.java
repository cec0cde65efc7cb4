/*
 * Decides by file name alone, through MediaUtils, and only for existing regular files.
 */
package com.filebrowser.core.common;

import com.app.util.MediaUtils;

import java.io.File;

public class FileTypes {

    public static boolean isVideo(File file) {
        return file.isFile() && MediaUtils.isMediaUrl(file.getName());
    }
}
