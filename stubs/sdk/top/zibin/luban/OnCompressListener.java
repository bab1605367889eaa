/*
 * Stand-in for Luban 1.0.x's OnCompressListener (not served by Maven Central): see Luban.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
