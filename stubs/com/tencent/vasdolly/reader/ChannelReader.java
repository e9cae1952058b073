// Stand-in for VasDolly's channel reader (com.tencent.vasdolly): not the real library, see README.
package com.tencent.vasdolly.reader;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel that a multi-channel packager wrote into the APK. v1: the ZIP archive comment holds the
 * channel name. v2: the packager's entry in the APK Signing Block, which only its own signing step writes;
 * the builds made here carry none.
 */
public final class ChannelReader {
    private ChannelReader() {
    }

    public static String getChannelByV1(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        }
    }

    public static String getChannelByV2(File apk) {
        return null;
    }
}
