package ilog.views.eclipse.graphlayout.properties.internal.customizers;

import ilog.views.customizer.IlvCustomizerException;
import ilog.views.customizer.target.IlvCustomizerTargetModel;
import ilog.views.customizer.target.IlvCustomizerTargetObjectModel;

import java.net.URL;

/**
 * A customizer for an arbitrary object instance (using Java introspection). 
 */
public class SWTObjectCustomizer extends SWTCustomizer {

    /**
     * Creates a generic object customizer without target object.
     * @exception IlvCustomizerException If the initialization of the model
     * fails.
     */
    public SWTObjectCustomizer() throws IlvCustomizerException {
        // Builds a target object model with no object, so getObject returns null until setObject
        // is called.
        this(null, null);
    }

    /**
     * Creates an object customizer for the specified target object.
     * @param target The target object.
     * @exception IlvCustomizerException If the initialization of the model
     * fails or if the target instance is invalid.
     */
    public SWTObjectCustomizer(Object target) throws IlvCustomizerException {
        this(target, null);
    }

    /**
     * Creates an object customizer.
     * @param target The target object.
     * @param configFile The URL to the configuration file (can be null).
     * @exception IlvCustomizerException If the initialization of the model
     * fails or if the target instance is invalid.
     */
    public SWTObjectCustomizer(Object target, URL configFile) throws IlvCustomizerException {
        // A null file is stored in the field without being forwarded to any support.
        super(new IlvCustomizerTargetObjectModel(target), configFile);
    }

    /**
     * Sets the object this customizer will deal with.
     *
     * @exception IlvCustomizerException If the initialization of the model
     * fails or if the target instance is invalid.
     * @param target The target object.
     */
    public void setObject(Object target) throws IlvCustomizerException {
        // The target model's default configuration file replaces the current one.
        setCustomizerTargetModel(new IlvCustomizerTargetObjectModel(target));
    }

    /**
     * Sets the target object for this customizer.
     * 
     * @param object Target object
     * @param configurationURL Configuration URL to use.
     * @exception IlvCustomizerException If the initialization of the model 
     * fails or if the target instance is invalid.
     */
    public void setObject(Object object, URL configurationURL)
        throws IlvCustomizerException {
        // A non-null object needs an explicit configuration URL. A null object may come with a
        // null URL.
        assert object == null || configurationURL != null : "The configuration file must not be null if the target instance is not null.";
        setCustomizerTargetModel(new IlvCustomizerTargetObjectModel(object),
                                 configurationURL);
    }

    /**
     * Gets the target object for this customizer.
     *
     * @return The target object.
     */
    public final Object getObject() {
        IlvCustomizerTargetModel targetModel = getCustomizerTargetModel();
        // Every setter here installs an IlvCustomizerTargetObjectModel. A model of another type
        // set through setCustomizerTargetModel fails this cast.
        assert targetModel instanceof IlvCustomizerTargetObjectModel : "The target model must be a IlvCustomizerTargetObjectModel.";
        return ((IlvCustomizerTargetObjectModel)targetModel).getTargetObject();
    }
}
