package ilog.views.eclipse.graphlayout.properties.preview.editparts;

import ilog.views.eclipse.graphlayout.Log;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesPlugin;
import ilog.views.eclipse.graphlayout.properties.GraphLayoutPropertiesStatusCodes;
import ilog.views.eclipse.graphlayout.properties.preview.PreviewMessages;
import ilog.views.eclipse.graphlayout.properties.preview.model.BusElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.ConnectionElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.GraphElement;
import ilog.views.eclipse.graphlayout.properties.preview.model.NodeElement;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.osgi.util.NLS;

/**
 * An EditPartFactory that knows about all the editparts specific to the GEF
 * delegate.
 */
public class PreviewEditPartFactory implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		// getPartForElement either returns a new part or throws, so part is never null here.
		EditPart part = getPartForElement(model);
		part.setModel(model);
		return part;
	}

	/**
	 * Map the delegate model to the corresponding delegate EditPart.
	 * 
	 * @param model
	 *            the model element form which the EditPart will be created.
	 * @return the created editpart for the model element.
	 */
	protected EditPart getPartForElement(Object model) {
		if (model instanceof GraphElement) {
			return new GraphEditPartImpl();
		}
		// Keep this test before NodeElement. A model that is both types would otherwise get a
		// plain node part.
		if (model instanceof BusElement) {
			return new BusEditPartImpl();
		}
		if (model instanceof NodeElement) {
			return new NodeEditPartImpl();
		}
		if (model instanceof ConnectionElement) {
			return new ConnectionEditPartImpl();
		}
		
		// A null model is reported as "null" instead of failing on getClass.
		final String errorMessage = NLS.bind(
				PreviewMessages.PreviewEditPartFactory_UnrecognizedModelTypeErrorMessage, 
				model == null?
				"null" : model.getClass().getName());
		// The error is logged before throwing, so it is recorded even if a caller swallows the
		// exception.
		Log.error(GraphLayoutPropertiesPlugin.getDefault(),
				GraphLayoutPropertiesStatusCodes.UNKNOWN_MODEL_ELEMENT_TYPE,
				errorMessage);
		throw new RuntimeException(errorMessage);
	}
}
