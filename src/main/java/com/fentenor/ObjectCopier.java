/*
 * Makes a shallow copy of an object by creating an instance of a class through ObjectInstantiator
 * and assigning it each field value of the source, inherited and static fields included.
 * References are shared, so a copied list is the same list in both objects.
 */
package com.fentenor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectCopier {

    /**
     * Collects declared fields from the class upwards, stopping before Object.
     */
    private List<Field> getAllFields(Class c) {
        List<Field> fields = new ArrayList<Field>();
        while (!c.equals(Object.class)) {
            fields.addAll(Arrays.asList(c.getDeclaredFields()));
            c = c.getSuperclass();
        }
        return fields;
    }

    /**
     * Returns null when ObjectInstantiator throws; the exception is printed.
     */
    public Object newInstance(Class c) {
        try {
            return  ObjectInstantiator.getInstance().newInstance(c);
        }   catch (IllegalAccessException e) {
            e.printStackTrace();
            AdhocLog.logError(e);
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The fields come from op's class, so cls must be that class or a subclass. Otherwise
     * Field.set throws IllegalArgumentException, which is not caught here.
     */
    public Object createAndCopy(Class cls, Object op) {
        Object result = newInstance(cls);
        if (null != result) {
            copyFields(op, result);
        }
        return result;
    }

    public void copyFields(Object op, Object np) {
        List<Field> fields = getAllFields(op.getClass());
        for(Field item : fields) {
            AdhocLog.log("copy field: " + item.getName());
            item.setAccessible(true);
            // A field that can't be set, such as a static final one, is logged and skipped while
            // the rest are still copied.
            try {
                Object ov = item.get(op);
                item.set(np, ov);
                if(ov instanceof List){
                    AdhocLog.log("copyValues --------fromObject list size = "+((List)ov).size());
                    AdhocLog.log("copyValues --------toObject list size = "+((List)item.get(np)).size());
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                AdhocLog.logError(e);
            }
        }
    }
}
