/*
 * A Robolectric shadow of ARouter's ClassUtils that lists the classes lying directly in a package
 * from the test class path. It reads every place the class loader knows for the package path: a
 * directory by its .class files, and a jar by its entries. Subpackages are skipped in both, and
 * the Set merges a class found twice.
 */
package cn.com.calvera.jayfai;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a device ARouter lists the classes of its generated route
 * tables from the APK's dex files; here the class path stands in for them.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> names = new HashSet<>();
        // For example, a.b becomes a/b, the form used by resource and jar entry names.
        String path = packageName.replace('.', '/');
        Enumeration<URL> places = ShadowClassUtils.class.getClassLoader().getResources(path);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("file".equals(place.getProtocol())) {
                File[] files = new File(place.getPath()).listFiles();
                // listFiles gives null when the path is no readable directory; that place is
                // skipped.
                if (files == null) continue;
                for (File file : files) {
                    // For example, Foo.class in a.b becomes a.b.Foo. Nested class files such as
                    // Foo$1.class are listed too.
                    if (file.getName().endsWith(".class")) names.add(packageName + "." + file.getName().replace(".class", ""));
                }
            } else if ("jar".equals(place.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) place.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // The slash check keeps direct entries only. For path a/b, a/b/C.class passes,
                    // but a/b/c/D.class has a slash after a/b/ and is left out.
                    if (name.startsWith(path + "/") && name.endsWith(".class") && name.indexOf('/', path.length() + 1) < 0) {
                        names.add(name.replace('/', '.').replace(".class", ""));
                    }
                }
            }
        }
        return names;
    }
}
