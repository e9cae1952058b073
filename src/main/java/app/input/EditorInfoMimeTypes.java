/*
 * Stores the given MIME-type array by reference in the EditorInfo's contentMimeTypes field, so
 * later edits to that array show through.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoMimeTypes {
    public static void setContentMimeTypes(final EditorInfo outAttrs, final String[] mimeTypes) {
        outAttrs.contentMimeTypes = mimeTypes;
    }
}
