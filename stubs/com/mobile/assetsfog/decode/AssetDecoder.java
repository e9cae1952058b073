// Stand-in for the asset obfuscation library (com.mobile.assetsfog): not the real library, see README.
package com.mobile.assetsfog.decode;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads an asset by its original name: the build made here packs the assets as they are, unencrypted. */
public final class AssetDecoder {
    private AssetDecoder() {
    }

    public static byte[] readFile(Context context, String originalName) throws IOException {
        try (InputStream in = context.getAssets().open(originalName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static String readFileAsString(Context context, String originalName) throws IOException {
        return new String(readFile(context, originalName), StandardCharsets.UTF_8);
    }
}
