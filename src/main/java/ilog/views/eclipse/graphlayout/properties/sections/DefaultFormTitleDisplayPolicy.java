package ilog.views.eclipse.graphlayout.properties.sections;

import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This form title display policy is the default one used by an abstract property
 * section to display the title of its current group.
 * 
 * <p>
 * It relies on a string pattern externalized into the layout section
 * messages.
 * 
 */
public class DefaultFormTitleDisplayPolicy implements IFormTitleDisplayPolicy {
	
	public String getTitle(String groupTitle, IWorkbenchPart part) {
		// The pattern receives the group title as its first argument and the part title as its
		// second; the part must not be null.
		String titlePattern = LayoutSectionsMessages.DefaultFormTitleDisplayPolicy_DefaultTitlePattern;
		return NLS.bind(titlePattern, groupTitle, part.getTitle());
	}
}
