// Stand-in for Forge 47's IEventBus: a plain event bus.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class IEventBus {

    private final List<Listener> listeners = new ArrayList<>();

    // Serializable, so that the event type a listener takes can be read from the lambda.
    public interface EventListener<T> extends Consumer<T>, Serializable {
    }

    private record Listener(Class<?> eventType, Consumer<Event> call) {
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventListener<T> listener) {
        listeners.add(new Listener(eventTypeOf(listener), event -> listener.accept((T) event)));
    }

    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();

        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, isClass ? null : target, event)));
            }
        }
    }

    public boolean post(Event event) {
        // Listeners run in the order they were added, even after the event is canceled. Forge
        // orders them by priority and skips those that do not take canceled events.
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.eventType().isInstance(event)) {
                listener.call().accept(event);
            }
        }

        return event.isCanceled();
    }

    private static void invoke(Method method, Object target, Event event) {
        try {
            method.invoke(target, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the event class from the lambda's instantiated method type. For example,
     * "(Lcom/x/MyEvent;)V" cut from index 2 to the first ';' gives "com.x.MyEvent". A listener
     * that is not a lambda or method reference has no writeReplace and is rejected.
     */
    private static Class<?> eventTypeOf(Serializable listener) {
        try {
            Method writeReplace = listener.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);

            String methodType = ((SerializedLambda) writeReplace.invoke(listener)).getInstantiatedMethodType();
            String eventType = methodType.substring(2, methodType.indexOf(';')).replace('/', '.');

            return Class.forName(eventType, false, listener.getClass().getClassLoader());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot tell the event type of " + listener, e);
        }
    }
}
