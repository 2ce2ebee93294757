package com.fentenor;

import java.lang.reflect.Field;

/**
 * Field access by reflection, made accessible.
 */
public class ReflectUtils {

    /** A field declared by {@code cls} itself. */
    public static Field getDeclaredField(Class<?> cls, String name) throws NoSuchFieldException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** A field declared by {@code cls} or one of its superclasses. */
    public static Field getField(Class<?> cls, String name) throws NoSuchFieldException {
        return getField(cls, name, null);
    }

    /** As {@link #getField(Class, String)}, looking no higher than the class named {@code topClassName}. */
    public static Field getField(Class<?> cls, String name, String topClassName) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return getDeclaredField(c, name);
            } catch (NoSuchFieldException e) {
                if (topClassName != null && topClassName.equals(c.getName())) {
                    break;
                }
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    public static Object getFieldValue(Field field, Object target) throws IllegalAccessException {
        field.setAccessible(true);
        return field.get(target);
    }

    public static void setFieldValue(Field field, Object target, Object value) throws IllegalAccessException {
        field.setAccessible(true);
        field.set(target, value);
    }
}
