// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.net;

import java.awt.GridLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** The IDE's HTTP proxy settings, edited in a plain Swing dialog. */
public final class HttpConfigurable {

    private static final HttpConfigurable INSTANCE = new HttpConfigurable();

    public boolean USE_HTTP_PROXY;
    public String PROXY_HOST = "";
    public int PROXY_PORT = 80;

    public static HttpConfigurable getInstance() {
        return INSTANCE;
    }

    /** Shows the proxy settings; true when the user saved them. */
    public static boolean editConfigurable(JComponent parent) {
        HttpConfigurable settings = getInstance();
        JTextField host = new JTextField(settings.PROXY_HOST, 20);
        JTextField port = new JTextField(String.valueOf(settings.PROXY_PORT), 6);
        JPanel panel = new JPanel(new GridLayout(2, 2, 4, 4));
        panel.add(new JLabel("Proxy host (empty: no proxy)"));
        panel.add(host);
        panel.add(new JLabel("Proxy port"));
        panel.add(port);
        if (JOptionPane.showConfirmDialog(parent, panel, "HTTP Proxy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return false;
        }
        settings.PROXY_HOST = host.getText().trim();
        settings.USE_HTTP_PROXY = !settings.PROXY_HOST.isEmpty();
        try {
            settings.PROXY_PORT = Integer.parseInt(port.getText().trim());
        } catch (NumberFormatException ignored) {
        }
        return true;
    }
}
