package com.q.q.G.r.banner;

import com.brabelio.ui.ButtonAction;

import javax.swing.JButton;

/** A button of a license page. */
class TextButton extends JButton {

    TextButton(String text, ButtonAction place) {
        super(text);
        setOpaque(false);
    }
}
