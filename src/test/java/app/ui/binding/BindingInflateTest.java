/*
 * Finds every top-level class implementing ViewBinding in the listed packages by reading
 * class-path directories, then calls each class's static inflate(LayoutInflater) with an inflater
 * themed with the app theme. Failures are collected rather than thrown, so one run reports every
 * broken binding at once. The test passes only if more than 200 inflatable bindings were found and
 * none of them failed.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tj.itservice.banking.R;

/**
 * Every binding class in the build inflates its own layout through its inflate(): each view its
 * bind() looks up is there, of the type it casts to, and the root is of the binding's root type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    /**
     * Dotted package names that bindingClasses() turns into resource paths. A name with no
     * matching directory adds no classes.
     */
    private static final String[] PACKAGES = {"app.ui.binding", "databinding", "binding", "viewbinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in R.style.AppTheme makes theme attributes used by the layouts
        // resolve against the app's theme.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (Class<?> c : bindingClasses()) {
            Method inflate;
            try {
                // Only the one-argument overload is used. Classes without it are skipped and are
                // not counted toward the threshold.
                inflate = c.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            count++;
            try {
                // The receiver is null because inflate is static. An exception thrown inside
                // inflate arrives wrapped in InvocationTargetException, and its cause is recorded.
                // Any other reflective exception propagates and fails the test.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(c.getName() + ": no root");
                }
            } catch (InvocationTargetException e) {
                failures.add(c.getName() + ": " + e.getCause());
            }
        }
        // Guards against a scan that finds nothing. With zero classes the loop would pass without
        // checking anything.
        assertTrue("binding classes found: " + count, count > 200);
        // The message joins the failures one per line, so the report names every failing binding.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** The classes implementing ViewBinding in the binding packages, read from the class path. */
    private static List<Class<?>> bindingClasses() throws Exception {
        ClassLoader loader = BindingInflateTest.class.getClassLoader();
        // a class path directory may be listed more than once
        java.util.Set<Class<?>> out = new java.util.LinkedHashSet<>();
        for (String pkg : PACKAGES) {
            String path = pkg.replace('.', '/');
            for (URL url : java.util.Collections.list(loader.getResources(path))) {
                // Only exploded directories are read. Classes packed in jars are not scanned.
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                // listFiles returns null for a path that is not a readable directory, which is
                // treated as empty.
                File[] files = new File(url.toURI()).listFiles();
                for (File f : files == null ? new File[0] : files) {
                    String name = f.getName();
                    // The "$" test leaves out nested and anonymous classes. Subdirectories do not
                    // end in ".class", so subpackages are not scanned either.
                    if (!name.endsWith(".class") || name.contains("$")) {
                        continue;
                    }
                    // The substring drops the six characters of ".class", so "MainBinding.class"
                    // becomes "MainBinding". Passing false means static initializers do not run
                    // while scanning.
                    Class<?> c = Class.forName(pkg + "." + name.substring(0, name.length() - 6), false, loader);
                    if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()) {
                        out.add(c);
                    }
                }
            }
        }
        return new ArrayList<>(out);
    }
}
