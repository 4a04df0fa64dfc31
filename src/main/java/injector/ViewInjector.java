/*
 * Sets each of a holder's ViewInject-annotated fields to the view whose id the annotation gives,
 * found under root. One shared instance serves every caller, and it keeps no state of its own.
 */
package injector;

import android.view.View;

import java.lang.reflect.Field;

import annotation.ViewInject;

/** Fills a holder's {@link ViewInject} fields with the views of those ids under root. */
public class ViewInjector {
    private static final ViewInjector instance = new ViewInjector();

    public static ViewInjector getInstance() {
        return instance;
    }

    public void inject(Object holder, View root) {
        // getDeclaredFields reads only the holder's own class, so annotated fields in a superclass
        // are left unset.
        for (Field field : holder.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            // Lets private fields be written.
            field.setAccessible(true);
            try {
                // findViewById returns null when no view under root has that id, so the field is
                // set to null without an error.
                field.set(holder, root.findViewById(inject.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
