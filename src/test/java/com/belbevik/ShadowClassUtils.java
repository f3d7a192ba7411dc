/*
 * Robolectric shadow that swaps in a JVM lookup for ARouter's ClassUtils. It turns the package
 * name into a resource path, asks the test class loader for every folder with that path, and
 * returns the fully qualified names of the .class files found directly inside each folder.
 */
package com.belbevik;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * ARouter finds its route classes by reading dex files; on the JVM they are listed from the
 * class path folders instead.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowClassUtils {
    @Implementation
    protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // Several class path roots can hold the same package, so every matching folder is scanned
        // and the HashSet merges any repeated names.
        Enumeration<URL> folders = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (folders.hasMoreElements()) {
            File[] files = new File(folders.nextElement().getPath()).listFiles();
            // listFiles returns null when the path is not a readable folder, for example an entry
            // inside a jar, and that root is then skipped.
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().endsWith(".class")) {
                    // Only the folder's top level is read, so subpackages are left out, while
                    // nested classes such as Foo$1.class come through as Foo$1.
                    names.add(packageName + "." + file.getName().replace(".class", ""));
                }
            }
        }
        return names;
    }
}
