/*
 * Shows the license window for several products, keeping a product list and a card panel of
 * license pages in step with the values that a BrowserDialog holds. Choosing a row writes the
 * selected product into the content, and the content's selected-page and validity values then
 * switch the visible card and enable or disable OK. The base window calls shownPages to build its
 * button bar and to apply the pending license on OK.
 */
package com.brabelio.ui;

import com.dalvarel.dialog.BrowserDialog;
import com.dalvarel.dialog.DialogController;
import com.dalvarel.dialog.LicenseComponent;
import com.dalvarel.dialog.LicenseDialog;
import com.intellij.util.ui.JBUI;
import com.q.q.coroutine.Project2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The license window over several products: the list of products, and the license pages of the one selected. */
class DialogWindow extends LicenseWindow {

    private final BrowserDialog content;

    /**
     * The content is stored before start, because start builds the panels and createCenterPanel
     * reads it.
     */
    DialogWindow(BrowserDialog content, long key, Host host) {
        super(host);
        this.content = content;
        start();
    }

    @Override
    LicenseDialog shownPages() {
        // Read fresh on each call, so OK acts on the page set that is selected at that moment.
        return (LicenseDialog) value(content, DialogController.SELECTED_COMPONENT);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected JComponent createCenterPanel() {
        // The product list is taken once, when the panel is built, so later changes to the
        // content's products do not show in it.
        JList<Project2> products = new JList<>(((List<Project2>) value(content, DialogController.PROJECTS)).toArray(new Project2[0]));
        products.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused) {
                return super.getListCellRendererComponent(list, host.getDisplayName((Project2) value), index, selected, focused);
            }
        });
        products.setFixedCellWidth(JBUI.scale(200));
        products.setFixedCellHeight(JBUI.scale(24)); // a product whose title is empty can be chosen too
        CardLayout cards = new CardLayout();
        JPanel pages = new JPanel(cards);
        Map<LicenseComponent, String> shown = new HashMap<>();
        content.addListener(DialogController.SELECTED_PROJECT, 0L, (Consumer<Project2>) product -> products.setSelectedValue(product, true));
        content.addListener(DialogController.SELECTED_COMPONENT, 0L, (Consumer<LicenseComponent>) page -> {
            if (page == null) {
                return;
            }
            // Each page set gets its card only once, named by how many were added before it: the
            // first becomes "0" and the second "1", so coming back to a product only flips cards.
            String name = shown.computeIfAbsent(page, unused -> {
                String card = String.valueOf(shown.size());
                pages.add(pagesView(page), card);
                return card;
            });
            cards.show(pages, name);
        });
        // A null validity counts as invalid and disables OK.
        content.addListener(DialogController.VALID, 0L, (Consumer<Boolean>) valid -> getOKAction().setEnabled(Boolean.TRUE.equals(valid)));
        products.addListSelectionListener(e -> {
            if (products.getSelectedValue() != null) {
                content.setValue(DialogController.SELECTED_PROJECT, 0L, products.getSelectedValue());
            }
        });
        JPanel view = new JPanel(new BorderLayout());
        view.add(new JScrollPane(products), BorderLayout.WEST);
        view.add(pages, BorderLayout.CENTER);
        return view;
    }
}
