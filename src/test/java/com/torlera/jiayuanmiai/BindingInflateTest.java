/*
 * Finds every generated view-binding class in the build's class output, inflates each through its
 * static inflate method into a themed FrameLayout, and records each class whose inflate throws or
 * gives no root. A single assertion at the end lists all failures. bindingClasses locates the
 * output folder from the common module's R class, and inflate picks between the three-argument
 * form and the merge-root two-argument form.
 */
package com.torlera.jiayuanmiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every compiled binding class inflates its layout through its own static inflate and gets its root:
 * the layouts hold each view the binding looks up, of the type it casts to.
 * It runs under the app's own Application, as the views (a pay bar loading the pay types) need.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // AppTheme is applied on the real Application, so theme attributes used in layouts
        // resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> classes = bindingClasses();
        // Guards against a lookup that finds almost nothing, which would otherwise pass with zero
        // failures.
        assertTrue("no binding classes found", classes.size() > 100);
        List<String> failures = new ArrayList<>();
        for (String name : classes) {
            Class<?> c = Class.forName(name);
            // Abstract classes that are not ViewBinding types are skipped.
            if (Modifier.isAbstract(c.getModifiers()) && !ViewBinding.class.isAssignableFrom(c)) continue;
            try {
                Object binding = inflate(c, inflater, new FrameLayout(context));
                // A null binding is recorded and the loop moves on to the next class.
                if (binding == null) { failures.add(name + ": no mapper knows its layout"); continue; }
                View root = (View) binding.getClass().getMethod("getRoot").invoke(binding);
                if (root == null) failures.add(name + ": no root");
            } catch (InvocationTargetException e) {
                Throwable t = e.getCause();
                failures.add(name + ": " + t + (t.getCause() != null ? " / " + t.getCause() : ""));
            }
        }
        // The message holds one failure per line, so a failing run names every broken binding at
        // once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static Object inflate(Class<?> c, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            // Bindings of ordinary layouts take (inflater, parent, attachToParent); false keeps
            // the root detached from the parent.
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException mergeRoot) {
            // a <merge> layout inflates into the parent it is given
            return c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
    }

    /** The binding classes compiled into target/classes. */
    private static List<String> bindingClasses() throws Exception {
        String r = "com/torlera/common/R.class";
        // R.class sits at com/torlera/common under the classes folder, so four getParent calls
        // climb from the file up to that folder.
        Path classes = Paths.get(BindingInflateTest.class.getClassLoader().getResource(r).toURI()).getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(classes.resolve("com/torlera"))) {
            // Paths are made relative and use forward slashes before matching; only files named
            // *Binding.class in a module's databinding package match, and each is turned into a
            // class name and sorted, so the order stays stable.
            return files.map(p -> classes.relativize(p).toString().replace('\\', '/'))
                    .filter(p -> p.matches("com/torlera/\\w+/databinding/\\w+Binding\\.class"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
    }
}
