package com.miravex.wallet.base.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按类型参数创建Model/Presenter
 */
public class TUtil {

    /**
     * Creates an instance of the i-th type argument of the nearest parameterized superclass of o.
     * Returns null when that argument is no concrete class (an interface such as BaseModel, an
     * abstract class such as BasePresenter, or a type variable) or cannot be created.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        // Walks up from the runtime class, so subclasses of a generic base such as BaseFragment
        // find its arguments.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // The first parameterized superclass decides, even when i is out of range there.
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (i >= args.length) {
                return null;
            }
            Type arg = args[i];
            if (arg instanceof ParameterizedType) {
                // A generic argument such as Foo<Bar> is built from its raw class Foo.
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (!(arg instanceof Class)) {
                return null;
            }
            Class<?> cls = (Class<?>) arg;
            if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
                return null;
            }
            try {
                // Needs a no-argument constructor, and setAccessible allows a private one. A
                // non-static inner class has none, so it gives null.
                Constructor<?> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (T) constructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
