// Stand-in for butterknife's runtime (JakeWharton/butterknife), whose generated binders are not
// built here: binds @BindView fields and @OnClick methods by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ButterKnife {
    private ButterKnife() {
    }

    /**
     * Returns nothing here, where the real bind returns an Unbinder.
     */
    public static void bind(final Activity target) {
        for (Class<?> c = target.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                if (bindView != null) {
                    field.setAccessible(true);
                    try {
                        // A missing view leaves the field null here; real generated binders throw
                        // for a required view.
                        field.set(target, target.findViewById(bindView.value()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    target.findViewById(id).setOnClickListener(view -> {
                        try {
                            method.invoke(target, method.getParameterCount() == 0 ? new Object[0] : new Object[]{view});
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }
}
