// Stand-in for the missing library class ilog.views.customizer.target.IlvCustomizerTargetObjectModel,
// written from the plug-in's callers.
package ilog.views.customizer.target;

import ilog.views.customizer.IlvCustomizerException;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

/**
 * Edits the bean properties of an object through java.beans introspection.
 */
public class IlvCustomizerTargetObjectModel implements IlvCustomizerTargetModel {

    private final Object target;
    private PropertyDescriptor[] descriptors;

    /**
     * @param target The edited object, or null.
     */
    public IlvCustomizerTargetObjectModel(Object target) {
        this.target = target;
    }

    /**
     * @return the edited object, or null.
     */
    public Object getTargetObject() {
        return target;
    }

    /**
     * @param name A property name.
     * @return the descriptor of that property of the target's class, or null when it has none.
     * @throws IlvCustomizerException If the class cannot be introspected.
     */
    public PropertyDescriptor getPropertyDescriptor(String name) throws IlvCustomizerException {
        if (target == null) {
            return null;
        }
        if (descriptors == null) {
            try {
                descriptors = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
            } catch (IntrospectionException e) {
                throw new IlvCustomizerException(e);
            }
        }
        for (PropertyDescriptor descriptor : descriptors) {
            if (descriptor.getName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * @param name A property name.
     * @return the value read from the target.
     * @throws IlvCustomizerException If it cannot be read.
     */
    public Object getValue(String name) throws IlvCustomizerException {
        PropertyDescriptor descriptor = getPropertyDescriptor(name);
        if (descriptor == null || descriptor.getReadMethod() == null) {
            throw new IlvCustomizerException("No readable property " + name);
        }
        try {
            return descriptor.getReadMethod().invoke(target);
        } catch (InvocationTargetException e) {
            throw new IlvCustomizerException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IlvCustomizerException(e);
        }
    }

    /**
     * @param name A property name.
     * @param value The value written into the target.
     * @throws IlvCustomizerException If it cannot be written.
     */
    public void setValue(String name, Object value) throws IlvCustomizerException {
        PropertyDescriptor descriptor = getPropertyDescriptor(name);
        if (descriptor == null || descriptor.getWriteMethod() == null) {
            throw new IlvCustomizerException("No writable property " + name);
        }
        try {
            descriptor.getWriteMethod().invoke(target, value);
        } catch (InvocationTargetException e) {
            throw new IlvCustomizerException(e.getCause());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new IlvCustomizerException(e);
        }
    }

    /**
     * @return null: a plain object has no configuration of its own.
     */
    @Override
    public URL getDefaultConfigFile() {
        return null;
    }

    /**
     * @return false: a plain object knows no condition.
     */
    @Override
    public boolean evaluateCondition(String condition) throws IlvCustomizerException {
        return false;
    }
}
