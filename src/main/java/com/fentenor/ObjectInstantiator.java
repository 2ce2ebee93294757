package com.fentenor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Makes an instance of a class without running its constructors (its fields are then copied in
 * by ObjectCopier), through the runtime's Unsafe.allocateInstance; a class with a no-argument
 * constructor is made through that when Unsafe is not there.
 */
public class ObjectInstantiator {
    private Object unsafe;
    private Method allocateInstance;

    ObjectInstantiator() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            java.lang.reflect.Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            unsafe = f.get(null);
            allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
        } catch (Throwable e) {
            AdhocLog.w(e);
        }
    }

    private static class Holder {
        static final ObjectInstantiator INSTANCE = new ObjectInstantiator();
    }

    public static ObjectInstantiator getInstance() {
        return Holder.INSTANCE;
    }

    public Object newInstance(Class c) throws IllegalAccessException, InvocationTargetException, InstantiationException,
            NoSuchMethodException {
        if (allocateInstance != null) {
            return allocateInstance.invoke(unsafe, c);
        }
        Constructor<?> constructor = c.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
