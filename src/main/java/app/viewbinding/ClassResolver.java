/*
 * Looks for a ViewBinding subclass among the generic type arguments of an object's class, its
 * parameterized interfaces, or its superclasses while they are still subtypes of targetClass. It
 * then calls that binding's static inflate(LayoutInflater) by reflection. Every failure ends in
 * null, and a reflection error is logged; inflateBinding is the entry point used by
 * BindingInflater.
 */
package app.viewbinding;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 从类的泛型参数中查找ViewBinding类型，并反射调用其静态inflate方法；
 */
public class ClassResolver {
    @SuppressWarnings("unchecked")
    public static <T> Class<T> resolveTypeArgument(Class targetClass, Class klass,
                                                   Class genericIfc) {
        // The walk stops at null or at Object.
        if ((klass == null) || (genericIfc == null) || Object.class.equals(klass)) {
            return null;
        }
        Type superclassType = klass.getGenericSuperclass();
        if (!(superclassType instanceof ParameterizedType)) {
            // Example: class Foo implements BindingFactory<FooBinding> has a raw superclass, so
            // FooBinding is found here among its interfaces.
            Class ifcArgument = resolveFromInterfaces(klass, genericIfc);
            if (ifcArgument != null) {
                return ifcArgument;
            }
            // The search climbs only while klass is still a targetClass subtype, so it stops at
            // the top of that hierarchy.
            if (targetClass != null && targetClass.isAssignableFrom(klass)) {
                return resolveTypeArgument(targetClass, klass.getSuperclass(),
                        genericIfc);
            }
            return null;
        }
        Type[] actualTypeArguments = ((ParameterizedType) superclassType)
                .getActualTypeArguments();
        if (actualTypeArguments == null || actualTypeArguments.length == 0) {
            return null;
        }
        for (int i = 0; i < actualTypeArguments.length; i++) {
            // Type variables and wildcards are not Class objects and are skipped; the first
            // matching class argument wins.
            if (!(actualTypeArguments[i] instanceof Class)) {
                continue;
            }
            Class tClass = (Class) actualTypeArguments[i];
            if (genericIfc.isAssignableFrom(tClass)) {
                return tClass;
            }
        }
        // When the superclass is parameterized, the interfaces of klass are not checked; only the
        // superclass chain is searched.
        if (targetClass != null && targetClass.isAssignableFrom(klass)) {
            return resolveTypeArgument(targetClass, klass.getSuperclass(),
                    genericIfc);
        }
        return null;
    }

    private static Class resolveFromInterfaces(Class klass, Class genericIfc) {
        for (Type ifcType : klass.getGenericInterfaces()) {
            if (!(ifcType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) ifcType).getActualTypeArguments()) {
                if (arg instanceof Class && genericIfc.isAssignableFrom((Class) arg)) {
                    return (Class) arg;
                }
            }
        }
        return null;
    }

    public static <T> Class<T> resolveBindingClass(Class targetClass, Object target) {
        return resolveTypeArgument(targetClass, target.getClass(),
                ViewBinding.class);
    }

    public static <T> T inflateBinding(Class targetClass, Object target, LayoutInflater inflater) {
        Class<T> bindingCls = resolveBindingClass(targetClass, target);
        if (bindingCls == null || !ViewBinding.class.isAssignableFrom(bindingCls)) {
            return null;
        }
        try {
            // getDeclaredMethod finds only an inflate declared on the binding class itself, taking
            // exactly one LayoutInflater.
            Method method = bindingCls.getDeclaredMethod("inflate",
                    LayoutInflater.class);
            method.setAccessible(true);
            Class<T> viewBindClass = null;
            // The receiver is null because inflate is static.
            return (T) method.invoke(viewBindClass, inflater);
        } catch (NoSuchMethodException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            // An exception thrown inside inflate arrives wrapped, so its cause's stack trace is
            // written to the log with an empty tag.
            if (ex.getCause() != null) {
                Throwable throwable = ex.getCause();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                throwable.printStackTrace(new PrintStream(out));
                Log.e("", new String(out.toByteArray()));
            } else {
                ex.printStackTrace();
            }
        }
        return null;
    }
}
