/*
 * Each test builds a fresh test diagram and asks the section filters about its edit parts. The
 * node filter's answer depends on the viewer's selection as well as on the part it is given, as
 * the two checks with the same node part show, so each check sets the selection first.
 */
package ilog.views.eclipse.graphlayout.properties.filters;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ilog.views.eclipse.graphlayout.properties.TestDiagram;
import ilog.views.eclipse.graphlayout.runtime.hierarchical.IlvHierarchicalLayout;

import java.util.Arrays;

import org.eclipse.jface.viewers.StructuredSelection;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The filters decide which layout sections the properties view shows for a selection.
 */
class SectionFiltersTest {

    /**
     * A field initializer, so JUnit's default new instance per test gives each test its own shell,
     * viewer and model; the after-each method disposes the shell and toolkit.
     */
    private final TestDiagram diagram = new TestDiagram();

    @AfterEach
    void dispose() {
        diagram.dispose();
    }

    @Test
    void layoutSectionShowsForTheDiagramOnly() {
        LayoutPropertySectionFilter filter = new LayoutPropertySectionFilter();
        assertTrue(filter.select(diagram.part(diagram.graph)));
        assertFalse(filter.select(diagram.part(diagram.nodes[0])));
    }

    @Test
    void nodeSectionRejectsANodeMixedWithALink() {
        diagram.source.setGraphLayout(new IlvHierarchicalLayout());
        GraphLayoutNodePropertySectionFilter filter = new GraphLayoutNodePropertySectionFilter();
        diagram.viewer.setSelection(new StructuredSelection(Arrays.asList(
            diagram.part(diagram.nodes[0]), diagram.part(diagram.nodes[1]))));
        assertTrue(filter.select(diagram.part(diagram.nodes[0])));
        diagram.viewer.setSelection(new StructuredSelection(Arrays.asList(
            diagram.part(diagram.nodes[0]), diagram.part(diagram.links[0]))));
        assertFalse(filter.select(diagram.part(diagram.nodes[0])));
    }
}
