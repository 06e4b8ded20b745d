/**
 * Stand-in for the content-info compat interface as TaggedWrapper implements it (getClip,
 * getFlags, getSource, getWrapped).
 */
package widget;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ClipSource {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo2();
}
