/*
 * Reaches an optional editor window manager only by reflection, so the code runs whether or not
 * that class is on the classpath. createManager builds one when logging is enabled, and
 * addActivity and removeActivity call its add and remove methods with an Activity. Each method
 * logs and swallows every failure, and a null manager turns the calls into no-ops.
 */
package com.fentenor;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatWindowReflector {

    /**
     * Looked up by name on each call, so a missing class surfaces as ClassNotFoundException rather
     * than a link error.
     */
    private static Class loadManagerClass() throws  ClassNotFoundException{
       return Class.forName("com.fentenor.editor.AdhocFloatWindowManager");
    }


    public static Object createManager(Context context){
        Object obj = null;
        // Gated on AdhocLogger.isEnabled(); when that flag is off, null is returned without
        // touching the class.
        if(AdhocLogger.isEnabled()){
            Class managerCls;
            try{
                managerCls = loadManagerClass();
            }catch (ClassNotFoundException e){
                // An absent class returns null without logging.
                return obj;
            }

            try {
                // Needs a public constructor taking exactly one Context.
                Constructor constructor = managerCls.getConstructor(Context.class);
                obj = constructor.newInstance(context);
            } catch (NoSuchMethodException e) {
                AdhocLog.warn(e);
            } catch (InstantiationException e) {
                AdhocLog.warn(e);
            } catch (IllegalAccessException e) {
                AdhocLog.warn(e);
            } catch (InvocationTargetException e) {
                AdhocLog.warn(e);
            }catch (Throwable throwable){
                AdhocLog.error(throwable);
            }
        }

        return obj;
    }


    public static void addActivity(Object managerObj,Activity activity){

        if(managerObj == null){
            return;
        }

        try {
            Class clz = loadManagerClass();
            // getMethod finds only a public add(Activity), including inherited ones.
            Method method = clz.getMethod("add", Activity.class);
            method.invoke(managerObj,activity);
        } catch (ClassNotFoundException e) {
            AdhocLog.warn(e);
        } catch (NoSuchMethodException e) {
            AdhocLog.warn(e);
        } catch (IllegalAccessException e) {
            AdhocLog.warn(e);
        } catch (InvocationTargetException e) {
            AdhocLog.warn(e);
        }catch (Throwable throwable){
            AdhocLog.error(throwable);
        }
    }

    public static void removeActivity(Object managerObj, Activity activity){
        if(managerObj == null){
            return;
        }

        try {
            Class clz = loadManagerClass();
            Method method = clz.getMethod("remove", Activity.class);
            method.invoke(managerObj,activity);
        } catch (ClassNotFoundException e) {
            AdhocLog.warn(e);
        } catch (NoSuchMethodException e) {
            AdhocLog.warn(e);
        } catch (IllegalAccessException e) {
            AdhocLog.warn(e);
        } catch (InvocationTargetException e) {
            AdhocLog.warn(e);
        }catch (Throwable throwable){
            AdhocLog.error(throwable);
        }
    }
}
