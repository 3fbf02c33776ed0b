/*
 * Stateless singleton that wires the MVP pieces together by reflection. It reads the presenter and
 * model classes from a class's generic superclass and creates them through no-argument
 * constructors. It then assigns the presenter's public mView and mModel fields. When a screen is
 * unbound, its view is replaced by a dynamic proxy that answers every call with a default value,
 * so replies arriving later cannot reach the old screen.
 */
package www.tg.com.tg.model;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;

/**
 * Creates presenters and models from the classes an activity names, and binds them together.
 */
@SuppressWarnings("unchecked")
public class ContractProxy {
    /**
     * Created eagerly. It holds no state, so sharing one instance has no effect on behaviour.
     */
    private static final ContractProxy INSTANCE = new ContractProxy();

    public static ContractProxy getInstance() {
        return INSTANCE;
    }

    /**
     * The class needs an accessible no-argument constructor. Failure surfaces as an
     * IllegalStateException.
     */
    public <T> T presenter(Class clazz) {
        return (T) newInstance(clazz);
    }

    public void bindModel(Class modelClazz, BasePresenter presenter) {
        // A class that does not implement BaseModel fails here with ClassCastException.
        presenter.mModel = (BaseModel) newInstance(modelClazz);
    }

    public void bindView(BaseView view, BasePresenter presenter) {
        // Overwrites any earlier view, including a proxy left by unbindView.
        presenter.mView = view;
    }

    /**
     * Replies that arrive after the screen is gone reach a view that does nothing, so requests
     * already sent (such as saves on back) still complete without touching the old screen.
     */
    public void unbindView(BaseView view, BasePresenter presenter) {
        if (view == null) {
            return;
        }
        // Interfaces are gathered up the whole superclass chain, since the contract view may be
        // declared on a base activity. The set drops repeats, because Proxy rejects an interface
        // listed twice.
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            addViewInterfaces(c, types);
        }
        // The proxy implements only the BaseView subinterfaces, so the presenter's V cast still
        // holds. equals, hashCode and toString on it also go through the handler and return false,
        // 0 and null.
        presenter.mView = (BaseView) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                types.toArray(new Class[0]), (proxy, method, args) -> defaultValue(method));
    }

    /**
     * The model stays for the replies still running; delayed callbacks are dropped.
     */
    public void unbindModel(Class modelClazz, BasePresenter presenter) {
        // Only stops the presenter's handler. mModel stays set, so pending replies can still use
        // it.
        presenter.stop();
    }

    public static Class getModelClazz(Class clazz, int index) {
        // Uses the same lookup as getPresenterClazz; only the index separates presenter from
        // model.
        return getPresenterClazz(clazz, index);
    }

    /**
     * The index-th type argument of the BaseActivity a class extends, or null for a raw one.
     */
    public static Class getPresenterClazz(Class clazz, int index) {
        // Stops at the first parameterized superclass, whichever class that is. For example, with
        // B extends A and A extends BaseActivity<P, M>, B's superclass A is a plain Class. The
        // walk then moves up to A and returns P for index 0 and M for index 1.
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // Gives null when the index is past the last argument, or when the argument is a
                // type variable or generic type rather than a plain Class.
                return index < args.length && args[index] instanceof Class ? (Class) args[index] : null;
            }
        }
        return null;
    }

    private static void addViewInterfaces(Class<?> c, Set<Class<?>> types) {
        for (Class<?> i : c.getInterfaces()) {
            if (BaseView.class.isAssignableFrom(i)) {
                types.add(i);
            }
        }
    }

    /**
     * A proxy method with a primitive return type must not return null. So boolean, int, long,
     * float, double and char get a zero of their own type.
     */
    private static Object defaultValue(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class || type == short.class || type == byte.class) {
            return 0;
        }
        if (type == long.class || type == float.class || type == double.class) {
            return type == long.class ? (Object) 0L : type == float.class ? (Object) 0f : (Object) 0d;
        }
        // Reference types and void get null.
        return type == char.class ? (Object) '\0' : null;
    }

    private static Object newInstance(Class clazz) {
        try {
            // Abstract classes, interfaces and inaccessible constructors raise the exceptions
            // caught below, which are wrapped with the class name.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("can't create " + clazz, e);
        }
    }
}
