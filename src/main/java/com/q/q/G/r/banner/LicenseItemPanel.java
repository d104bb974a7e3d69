/*
 * Builds one Swing entry row from a TextRenderer and an AssetContent: a name shown as a plain
 * label or a radio button, an icon label, a title, an optional subtitle, an optional id and
 * details line, and an optional notice set off by a separator and shown as HTML. Callers first set
 * options through the chained setters, then call createPanel for a stand-alone panel or buildRow
 * to add the row to a GroupLayout they already own. Each entry point takes a char, char, int
 * triple that is packed into one 64-bit value and re-derived into the per-call keys passed to the
 * renderer and to decryptString. decryptString reads from two static string tables that the class
 * initializer fills once.
 */
package com.q.q.G.r.banner;

import com.intellij.ide.ui.laf.darcula.ui.DarculaRadioButtonUI;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.ColorUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.dsl.builder.components.DslLabel;
import com.intellij.ui.dsl.builder.components.DslLabelType;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.app.license.content.AssetContent;
import com.q.q.coroutine.Project2;
import com.brabelio.ui.TextRenderer;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.HTMLEditorKit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Row builder whose instance fields are fixed by the setters before any row is built, so every row
 * built by one instance shares the same options.
 */
class LicenseItemPanel {

    /**
     * Source of every visible text of the row: the name, icon text, title, subtitle, id, details
     * and notice.
     */
    @NotNull
    private final TextRenderer renderer;
    /**
     * Vertical gap in unscaled pixels between the name/icon line and the text stack below it; it
     * is 1 unless useWideGap raises it to 13, and it goes through JBUI.scale when used.
     */
    private int gap = 1;
    /**
     * Font for the name label or radio button only; when it is null the component keeps its
     * default font.
     */
    @Nullable
    private Font font;
    /**
     * Entry whose name is shown; when it is null the name text is empty and no notice is fetched.
     */
    @Nullable
    private Project2 product;
    /**
     * Chooses a JRadioButton instead of a JLabel for the name, and then indents the text stack to
     * line up with the button text.
     */
    private boolean hasRadioButton = false;
    /**
     * Turns on the notice block; a notice still also needs a non-null product and a non-null text
     * from the renderer.
     */
    private boolean separatorEnabled;
    /**
     * When set, the details label takes the theme's license details color; the font is not changed
     * by this flag.
     */
    private boolean boldDetails;
    /**
     * When set, every label made by createLabel uses JBFont.medium().
     */
    private boolean useMediumFont;

    /**
     * Encoded entries filled once by the static initializer and read by decryptString through an
     * index.
     */
    private static final String[] strings;

    /**
     * Per-index result slots for decryptString, the same length as strings.
     */
    private static final String[] stringCache;

    static {
        // Holds up to 28 entries; count is the next free slot across both blobs.
        String[] decoded = new String[28];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // Length of the first part; after that, each part's length is read from the char just
        // before it.
        char partLength = '\u0015';
        int offset = -1;
        int key = 93;
        boolean lastBlob = false;
        // the strings are stored as length-prefixed parts of two blobs, each blob XOR-ed with its own key
        while (blobLength > 0) {
            // Steps past the length char so the substring starts at the first char of the part;
            // starting at -1 makes the first part begin at index 0.
            offset++;
            char[] chars = blob.substring(offset, offset + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, so chars 0 and 7 of a part use
                // the same mask, combined with the current blob key.
                switch (index % 7) {
                    case 0:
                        mask = 55;
                        break;
                    case 1:
                        mask = 67;
                        break;
                    case 2:
                        mask = 47;
                        break;
                    case 3:
                        mask = 107;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 121;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded strings share one instance.
            decoded[count++] = new String(chars).intern();
            // If the end of this part is still inside the blob, the char there is the next part's
            // length, and the next pass steps over it.
            if ((offset += partLength) < blobLength) {
                partLength = blob.charAt(offset);
                continue;
            }
            // The flag is set only when switching to the second blob, so the loop stops after the
            // second blob runs out.
            if (lastBlob) {
                break;
            }
            // Resets the cursor state for the second blob, which has its own first part length and
            // key.
            blob = "";
            blobLength = "".length();
            partLength = '\u0013';
            offset = -1;
            key = 60;
            lastBlob = true;
        }
        // Publishing both arrays last means decryptString only ever sees a filled table.
        strings = decoded;
        stringCache = new String[28];
        java.util.Arrays.fill(LicenseItemPanel.stringCache, "");
    }

    /**
     * The renderer is the only required input; all other options have defaults until a setter is
     * called.
     */
    LicenseItemPanel(@NotNull TextRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Each setter returns this so options can be chained; the boolean flags can only be switched
     * on, never off.
     */
    LicenseItemPanel setProduct(@Nullable Project2 product) {
        this.product = product;
        return this;
    }

    /**
     * Applied only to the name component in buildRow, not to the title, subtitle, id or details
     * labels.
     */
    LicenseItemPanel setFont(@NotNull Font font) {
        this.font = font;
        return this;
    }

    /**
     * Raises the gap between the name line and the text stack from 1 to 13 before scaling.
     */
    LicenseItemPanel useWideGap() {
        this.gap = 13;
        return this;
    }

    @NotNull
    LicenseItemPanel setHasRadioButton() {
        this.hasRadioButton = true;
        return this;
    }

    @NotNull
    LicenseItemPanel setSeparatorEnabled() {
        this.separatorEnabled = true;
        return this;
    }

    @NotNull
    LicenseItemPanel setBoldDetails() {
        this.boldDetails = true;
        return this;
    }

    @NotNull
    LicenseItemPanel setUseMediumFont() {
        this.useMediumFont = true;
        return this;
    }

    /**
     * Builds a new panel with its own GroupLayout and adds exactly one row; the returned component
     * is the panel, and any radio button made by buildRow is only reachable as a child.
     */
    @NotNull
    JComponent createPanel(@NotNull char key, char salt, @NotNull
    AssetContent source, int updated) {
        // the three arguments carry one packed key, re-split for the row builder
        long packed = ((long) key << 48 | (long) salt << 48 >>> 16 | (long) updated << 32 >>> 32) ^ 0xe72881d0bdcL;
        // Undoes the packing: bits 48–63 give the key char, bits 32–47 the salt char, and bits
        // 0–31 the int; e.g. key 1, salt 2, updated 3 pack to 0x0001000200000003 before the XOR
        // and split back into 1, 2 and 3.
        int rowKey = (int) (packed >>> 48);
        int rowSalt = (int) (packed << 16 >>> 48);
        int rowUpdated = (int) (packed << 32 >>> 32);
        // A parallel horizontal group and a sequential vertical group are installed as the layout
        // roots so buildRow can add to them like to any caller-owned layout.
        JBPanel root = ComponentFactory.createPanel();
        GroupLayout layout = new GroupLayout(root);
        root.setLayout(layout);
        GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
        layout.setHorizontalGroup(horizontalGroup);
        layout.setVerticalGroup(verticalGroup);

        // Hands the re-split values to buildRow as chars and an int, in the same argument order
        // buildRow expects.
        buildRow(source, layout, horizontalGroup, (char) rowKey, verticalGroup, (char) rowSalt, rowUpdated);
        return root;
    }

    /**
     * Adds one row to the given groups of an existing layout, so several rows can share one panel;
     * it returns the radio button, or null when radio buttons are off.
     */
    @Nullable
    JRadioButton buildRow(@NotNull AssetContent source, @NotNull GroupLayout layout,
                          @NotNull GroupLayout.ParallelGroup horizontalGroup, @NotNull
                          char key, @NotNull GroupLayout.SequentialGroup verticalGroup,
                          char salt, int updated) {
        // per-call keys expected by the text source, derived from the packed arguments
        long packed = (long) key << 48 | (long) salt << 48 >>> 16 | (long) updated << 32 >>> 32;
        // Each renderer call gets its own key, derived from the same packed value by XOR with a
        // different constant.
        long iconKey = packed ^ 0x3f8bde747d3aL;
        long titleKey = packed ^ 0x7f61bc36943aL;
        long subTitleKey = packed ^ 0xe67c6fdd477L;
        long idKey = packed ^ 0x5059c7277f93L;
        // The id and HTML keys are split back into char, char, int because getLicenseId and
        // createHtmlPane take the triple form, not a long.
        int idKeyHigh = (int) (idKey >>> 48);
        int idKeyMid = (int) (idKey << 16 >>> 48);
        int idKeyLow = (int) (idKey << 32 >>> 32);
        long noticeKey = packed ^ 0x1155f945b934L;
        long htmlKey = packed ^ 0x17af6bd658baL;
        int htmlKeyHigh = (int) (htmlKey >>> 48);
        int htmlKeyMid = (int) (htmlKey << 16 >>> 48);
        int htmlKeyLow = (int) (htmlKey << 32 >>> 32);

        // With no product the name is empty text rather than null, so the label or button is still
        // created and placed.
        final String text = product == null ? "" : this.renderer.getName(product);
        JRadioButton button = null;
        if (hasRadioButton) {
            button = ComponentFactory.createRadioButton(text);
        }
        // Whichever component shows the name is used the same way in both layout axes below.
        JComponent nameLabel = button != null ? button : new JLabel(text);
        if (font != null) {
            nameLabel.setFont(font);
        }
        // The icon label is always added to the layout, even when getIcon returns null and the
        // label stays empty.
        JLabel componentLabel = new JLabel();
        String iconText = this.renderer.getIcon(source, iconKey);
        if (iconText != null) {
            componentLabel.setIcon(ComponentFactory.createTextIcon(iconText));
        }

        // The title is the only text label that is always present; subtitle, id and details are
        // each skipped when the renderer returns null.
        JComponent rawTitle = createLabel(this.renderer.getTitle(source, titleKey));
        String rawSubTitle = this.renderer.getSubtitle(source, subTitleKey);
        JComponent subTitleComponent = null;
        if (rawSubTitle != null) {
            subTitleComponent = createLabel(rawSubTitle);
        }
        // The id label gets a theme color so it stands apart from the subtitle beside it on the
        // same line.
        String idText = this.renderer.getLicenseId((char) idKeyHigh, (char) idKeyMid, source, idKeyLow);
        JComponent idComponent = null;
        if (idText != null) {
            idComponent = createLabel(idText);
            idComponent.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseIdColor());
        }
        String details = this.renderer.getDetails(source);
        JComponent detailsComponent = null;
        if (details != null) {
            detailsComponent = createLabel(details);
            // The details color is set only with boldDetails; otherwise the label keeps the
            // default foreground.
            if (boldDetails) {
                detailsComponent.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor());
            }
        }
        String noticeText = null;
        JSeparator separator = null;
        JComponent htmlPane = null;
        // The notice is fetched only when the separator option is on and a product is set, so the
        // renderer never gets a null product here.
        if (separatorEnabled && product != null) {
            noticeText = this.renderer.getNotice(noticeKey, source, product);
        }
        // The separator and HTML pane are created together and only for a non-null notice, and the
        // layout code below checks the same condition before using them.
        if (noticeText != null) {
            separator = LicenseSettingsPanel.createSeparator(true);
            htmlPane = createHtmlPane((char) htmlKeyHigh, noticeText, (char) htmlKeyMid, htmlKeyLow);
        }

        // Without a radio button there is no indent; with one, the text stack is shifted by the x
        // position of the button text.
        int offset = button == null ? 0 : getTextOffset(button);
        // Holds the text stack for the horizontal axis, with all members aligned on the leading
        // edge.
        GroupLayout.ParallelGroup textOuterGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

        GroupLayout.SequentialGroup nameAndSubSequentialGroup;
        // Details come first in the stack, above the title; the vertical group below keeps the
        // same order.
        if (detailsComponent != null) {
            textOuterGroup.addComponent(detailsComponent);
        }
        textOuterGroup.addComponent(rawTitle);
        // Subtitle and id sit side by side on one line, so they share a sequential group in the
        // horizontal axis.
        nameAndSubSequentialGroup = layout.createSequentialGroup();

        // The 12-pixel gap is added only after a subtitle, so an id with no subtitle starts at the
        // leading edge.
        if (subTitleComponent != null) {
            nameAndSubSequentialGroup.addComponent(subTitleComponent).addGap(JBUI.scale(12));
        }
        if (idComponent != null) {
            nameAndSubSequentialGroup.addComponent(idComponent);
        }
        textOuterGroup.addGroup(nameAndSubSequentialGroup);

        // Gap, separator, gap, HTML pane are added in the same order here and in the vertical
        // group; GroupLayout needs each component placed in both axes.
        if (noticeText != null) {
            textOuterGroup.addGap(JBUI.scale(16));
            // A minimum and preferred width of 0 with maximum Integer.MAX_VALUE lets the separator
            // stretch across the whole text column without forcing its width.
            textOuterGroup.addComponent(separator, 0, 0, Integer.MAX_VALUE);
            textOuterGroup.addGap(JBUI.scale(16));
            textOuterGroup.addComponent(htmlPane);
        }
        // The name and icon sit side by side with an 8-pixel gap on the first line of the row.
        GroupLayout.Group innerGroup = layout.createSequentialGroup()
                .addComponent(nameLabel)
                .addGap(JBUI.scale(8))
                .addComponent(componentLabel);
        // The name line and the text stack are siblings in the parallel root, so both start at the
        // same x, apart from the radio button indent.
        horizontalGroup.addGroup(innerGroup)
                .addGroup(offset == 0 ? textOuterGroup : layout.createSequentialGroup().addGap(JBUI.scale(offset)).addGroup(textOuterGroup));

        // Top-to-bottom order of the text stack: details, title, then the subtitle/id line, then
        // the optional notice block.
        GroupLayout.SequentialGroup verticalInnerGroup = layout.createSequentialGroup();
        if (detailsComponent != null) {
            verticalInnerGroup.addComponent(detailsComponent);
        }
        verticalInnerGroup.addComponent(rawTitle);
        // Baseline alignment keeps subtitle and id text on one line even if their heights differ.
        GroupLayout.ParallelGroup baselineGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        if (subTitleComponent != null) {
            baselineGroup.addComponent(subTitleComponent);
        }
        if (idComponent != null) {
            baselineGroup.addComponent(idComponent);
        }
        verticalInnerGroup.addGroup(baselineGroup);
        if (noticeText != null) {
            verticalInnerGroup.addGap(JBUI.scale(16));
            // In the vertical axis the separator is capped at a height of JBUI.scale(1), so it
            // stays a thin line.
            verticalInnerGroup.addComponent(separator, 0, 0, JBUI.scale(1));
            verticalInnerGroup.addGap(JBUI.scale(16));
            verticalInnerGroup.addComponent(htmlPane);
        }
        // Centers the name and icon against each other on the first line.
        GroupLayout.Group horizontalInnerGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(nameLabel)
                .addComponent(componentLabel);
        // The configured gap separates the name line from the text stack; with useWideGap it is
        // JBUI.scale(13) instead of JBUI.scale(1).
        verticalGroup.addGroup(horizontalInnerGroup).addGap(JBUI.scale(gap))
                .addGroup(verticalInnerGroup);
        // Null whenever hasRadioButton is false, since the button is created only in that case.
        return button;
    }

    /**
     * Finds how far the radio button text starts from the button's left edge, used as the indent
     * of the text stack.
     */
    private static int getTextOffset(@NotNull JRadioButton button) {
        ButtonUI ui = button.getUI();
        boolean basicDarcula = ui instanceof DarculaRadioButtonUI;

        // Asks the Darcula UI for the real text rectangle; any other ButtonUI falls back to 28.
        return basicDarcula ? ((DarculaRadioButtonUI) ui).getTextRect(button).x : 28;
    }

    /**
     * Every text label of the row except the name and the HTML pane is made here, so they share
     * font and padding.
     */
    @NotNull
    private JComponent createLabel(@NlsSafe @NotNull String body) {
        JLabel label = new JLabel(body);
        if (useMediumFont) {
            label.setFont(JBFont.medium());
        }
        // Adds 3 pixels above and below and nothing on the sides, spacing stacked labels apart.
        label.setBorder(JBUI.Borders.empty(3, 0));
        return label;
    }

    /**
     * Renders the notice as HTML in a label-style editor pane with links that open in the browser.
     */
    @NotNull
    private static JComponent createHtmlPane(@NlsSafe char key, @NlsSafe
    String source, char salt, int timecode) {
        // Only the low 32 bits, the timecode, reach decryptString through the (int) cast; the two
        // chars are packed but then dropped by that cast.
        long packed = (long) key << 48 | (long) salt << 48 >>> 16 | (long) timecode << 32 >>> 32;
        // A fresh editor kit per pane, so the rules added below affect only this pane's style
        // sheet.
        HTMLEditorKit kit = new HTMLEditorKitBuilder().build();
        // Both rules must be added to the kit's style sheet before the kit is set on the pane and
        // before the text is set.
        kit.getStyleSheet().addRule(decryptString(-1094434500 - -(char) -13702, -1094303430 + -(char) -7727, (int) packed));
        kit.getStyleSheet().addRule(decryptString(-1094434500 - -(char) -13701, 1094303430 + (char) -1752, (int) packed));

        // DslLabel of type LABEL gives an editor pane that looks like a label; font and kit are
        // set before the text so the HTML is parsed with them.
        JEditorPane pane = new DslLabel(DslLabelType.LABEL);
        pane.setFont(JBFont.medium());
        pane.setEditorKit(kit);
        pane.addHyperlinkListener(BrowserHyperlinkListener.INSTANCE);
        // The raw notice is wrapped in one div whose attribute value is the hex form of the
        // theme's license details color.
        HtmlChunk.Element styledTextContent = HtmlChunk.raw(source)
                .wrapWith(HtmlChunk.div())
                .attr(decryptString(-1094434500 - -(char) -13704, 1094303430 + (char) -168, (int) packed), ColorUtil.toHex(JBUI.CurrentTheme.LicenseDialog.LicenseList.getLicenseDetailsColor()));

        // setText runs after setEditorKit so the HTML is read by the kit that carries the added
        // rules.
        pane.setText(new HtmlBuilder()
                .append(styledTextContent)
                .toString());

        // Stores a plain-text copy of the pane content, with HTML tags replaced by spaces, as a
        // client property.
        pane.putClientProperty(decryptString(-1094434500 - -(char) -13703, 1094434500 - (char) -5980, (int) packed), StringUtil.stripHtml(pane.getText(), " "));

        return pane;
    }

    // decodes string number (i ^ k) with a rolling XOR key seeded from j ^ k, caching the result
    private static String decryptString(int i, int j, int k) {
        // Only the low 16 bits of i ^ k ^ 0x160c form the index, so valid results lie in 0–27 for
        // these tables.
        int index = (i ^ k ^ 0x160c) & 0xffff;
        // A slot is decoded only while it is null; the decoded string is then reused on later
        // calls with the same index.
        if (stringCache[index] == null) {
            char[] value = strings[index].toCharArray();
            int seed;
            // The low byte of the first char picks a seed from a fixed 256-entry table, and the
            // default branch covers 255.
            switch (value[0] & 0xff) {
                case 0: seed = 104; break;
                case 1: seed = 115; break;
                case 2: seed = 226; break;
                case 3: seed = 178; break;
                case 4: seed = 68; break;
                case 5: seed = 216; break;
                case 6: seed = 159; break;
                case 7: seed = 127; break;
                case 8: seed = 211; break;
                case 9: seed = 102; break;
                case 10: seed = 54; break;
                case 11: seed = 94; break;
                case 12: seed = 97; break;
                case 13: seed = 3; break;
                case 14: seed = 89; break;
                case 15: seed = 192; break;
                case 16: seed = 29; break;
                case 17: seed = 120; break;
                case 18: seed = 126; break;
                case 19: seed = 38; break;
                case 20: seed = 160; break;
                case 21: seed = 182; break;
                case 22: seed = 52; break;
                case 23: seed = 113; break;
                case 24: seed = 7; break;
                case 25: seed = 171; break;
                case 26: seed = 210; break;
                case 27: seed = 130; break;
                case 28: seed = 110; break;
                case 29: seed = 248; break;
                case 30: seed = 34; break;
                case 31: seed = 162; break;
                case 32: seed = 224; break;
                case 33: seed = 185; break;
                case 34: seed = 19; break;
                case 35: seed = 252; break;
                case 36: seed = 117; break;
                case 37: seed = 156; break;
                case 38: seed = 242; break;
                case 39: seed = 153; break;
                case 40: seed = 228; break;
                case 41: seed = 184; break;
                case 42: seed = 98; break;
                case 43: seed = 207; break;
                case 44: seed = 50; break;
                case 45: seed = 180; break;
                case 46: seed = 107; break;
                case 47: seed = 239; break;
                case 48: seed = 140; break;
                case 49: seed = 146; break;
                case 50: seed = 230; break;
                case 51: seed = 134; break;
                case 52: seed = 33; break;
                case 53: seed = 142; break;
                case 54: seed = 168; break;
                case 55: seed = 92; break;
                case 56: seed = 64; break;
                case 57: seed = 99; break;
                case 58: seed = 66; break;
                case 59: seed = 187; break;
                case 60: seed = 136; break;
                case 61: seed = 145; break;
                case 62: seed = 2; break;
                case 63: seed = 205; break;
                case 64: seed = 236; break;
                case 65: seed = 197; break;
                case 66: seed = 32; break;
                case 67: seed = 82; break;
                case 68: seed = 249; break;
                case 69: seed = 200; break;
                case 70: seed = 125; break;
                case 71: seed = 114; break;
                case 72: seed = 202; break;
                case 73: seed = 131; break;
                case 74: seed = 149; break;
                case 75: seed = 222; break;
                case 76: seed = 9; break;
                case 77: seed = 232; break;
                case 78: seed = 150; break;
                case 79: seed = 246; break;
                case 80: seed = 37; break;
                case 81: seed = 4; break;
                case 82: seed = 135; break;
                case 83: seed = 254; break;
                case 84: seed = 111; break;
                case 85: seed = 6; break;
                case 86: seed = 22; break;
                case 87: seed = 255; break;
                case 88: seed = 1; break;
                case 89: seed = 218; break;
                case 90: seed = 5; break;
                case 91: seed = 147; break;
                case 92: seed = 165; break;
                case 93: seed = 24; break;
                case 94: seed = 183; break;
                case 95: seed = 105; break;
                case 96: seed = 26; break;
                case 97: seed = 123; break;
                case 98: seed = 62; break;
                case 99: seed = 227; break;
                case 100: seed = 220; break;
                case 101: seed = 234; break;
                case 102: seed = 229; break;
                case 103: seed = 100; break;
                case 104: seed = 23; break;
                case 105: seed = 190; break;
                case 106: seed = 87; break;
                case 107: seed = 30; break;
                case 108: seed = 21; break;
                case 109: seed = 12; break;
                case 110: seed = 148; break;
                case 111: seed = 48; break;
                case 112: seed = 139; break;
                case 113: seed = 247; break;
                case 114: seed = 241; break;
                case 115: seed = 170; break;
                case 116: seed = 90; break;
                case 117: seed = 201; break;
                case 118: seed = 58; break;
                case 119: seed = 144; break;
                case 120: seed = 199; break;
                case 121: seed = 10; break;
                case 122: seed = 253; break;
                case 123: seed = 238; break;
                case 124: seed = 163; break;
                case 125: seed = 40; break;
                case 126: seed = 128; break;
                case 127: seed = 189; break;
                case 128: seed = 193; break;
                case 129: seed = 51; break;
                case 130: seed = 14; break;
                case 131: seed = 91; break;
                case 132: seed = 169; break;
                case 133: seed = 74; break;
                case 134: seed = 166; break;
                case 135: seed = 18; break;
                case 136: seed = 191; break;
                case 137: seed = 76; break;
                case 138: seed = 164; break;
                case 139: seed = 106; break;
                case 140: seed = 45; break;
                case 141: seed = 84; break;
                case 142: seed = 47; break;
                case 143: seed = 137; break;
                case 144: seed = 39; break;
                case 145: seed = 118; break;
                case 146: seed = 225; break;
                case 147: seed = 154; break;
                case 148: seed = 27; break;
                case 149: seed = 8; break;
                case 150: seed = 151; break;
                case 151: seed = 196; break;
                case 152: seed = 173; break;
                case 153: seed = 186; break;
                case 154: seed = 101; break;
                case 155: seed = 79; break;
                case 156: seed = 96; break;
                case 157: seed = 55; break;
                case 158: seed = 237; break;
                case 159: seed = 70; break;
                case 160: seed = 73; break;
                case 161: seed = 44; break;
                case 162: seed = 195; break;
                case 163: seed = 15; break;
                case 164: seed = 250; break;
                case 165: seed = 198; break;
                case 166: seed = 42; break;
                case 167: seed = 209; break;
                case 168: seed = 219; break;
                case 169: seed = 233; break;
                case 170: seed = 83; break;
                case 171: seed = 59; break;
                case 172: seed = 78; break;
                case 173: seed = 172; break;
                case 174: seed = 67; break;
                case 175: seed = 53; break;
                case 176: seed = 85; break;
                case 177: seed = 77; break;
                case 178: seed = 188; break;
                case 179: seed = 108; break;
                case 180: seed = 43; break;
                case 181: seed = 109; break;
                case 182: seed = 194; break;
                case 183: seed = 112; break;
                case 184: seed = 161; break;
                case 185: seed = 69; break;
                case 186: seed = 119; break;
                case 187: seed = 213; break;
                case 188: seed = 56; break;
                case 189: seed = 143; break;
                case 190: seed = 167; break;
                case 191: seed = 124; break;
                case 192: seed = 61; break;
                case 193: seed = 240; break;
                case 194: seed = 231; break;
                case 195: seed = 81; break;
                case 196: seed = 60; break;
                case 197: seed = 49; break;
                case 198: seed = 212; break;
                case 199: seed = 133; break;
                case 200: seed = 65; break;
                case 201: seed = 46; break;
                case 202: seed = 0; break;
                case 203: seed = 204; break;
                case 204: seed = 179; break;
                case 205: seed = 31; break;
                case 206: seed = 63; break;
                case 207: seed = 16; break;
                case 208: seed = 157; break;
                case 209: seed = 41; break;
                case 210: seed = 208; break;
                case 211: seed = 13; break;
                case 212: seed = 177; break;
                case 213: seed = 103; break;
                case 214: seed = 57; break;
                case 215: seed = 86; break;
                case 216: seed = 152; break;
                case 217: seed = 75; break;
                case 218: seed = 214; break;
                case 219: seed = 158; break;
                case 220: seed = 122; break;
                case 221: seed = 25; break;
                case 222: seed = 20; break;
                case 223: seed = 72; break;
                case 224: seed = 181; break;
                case 225: seed = 235; break;
                case 226: seed = 93; break;
                case 227: seed = 174; break;
                case 228: seed = 217; break;
                case 229: seed = 95; break;
                case 230: seed = 245; break;
                case 231: seed = 251; break;
                case 232: seed = 206; break;
                case 233: seed = 221; break;
                case 234: seed = 176; break;
                case 235: seed = 243; break;
                case 236: seed = 28; break;
                case 237: seed = 80; break;
                case 238: seed = 88; break;
                case 239: seed = 71; break;
                case 240: seed = 175; break;
                case 241: seed = 132; break;
                case 242: seed = 121; break;
                case 243: seed = 129; break;
                case 244: seed = 11; break;
                case 245: seed = 141; break;
                case 246: seed = 155; break;
                case 247: seed = 203; break;
                case 248: seed = 223; break;
                case 249: seed = 244; break;
                case 250: seed = 36; break;
                case 251: seed = 17; break;
                case 252: seed = 35; break;
                case 253: seed = 116; break;
                case 254: seed = 215; break;
                default: seed = 138; break;
            }
            // Both starting keys come from j ^ k: the even key from bits 0–7 and the odd key from
            // bits 8–15, each less the seed.
            int mixed = j ^ k;
            // Negative results wrap into 0–255; for example a low byte of 10 with a seed of 30
            // gives 10 − 30 + 256 = 236.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate keys, and each key changes after every char it
            // decodes, so a char's result depends on all earlier chars of the same parity.
            for (int p = 0; p < value.length; p++) {
                if (p % 2 == 0) {
                    value[p] ^= evenKey;
                    // The key is rotated right by 3 within 8 bits and XOR-ed with the decoded
                    // char; e.g. a key of 0x01 rotates to 0x20 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ value[p]) & 0xff;
                } else {
                    value[p] ^= oddKey;
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ value[p]) & 0xff;
                }
            }
            // Interned so that repeated lookups of one index return the same instance.
            stringCache[index] = new String(value).intern();
        }
        // Returns the cached entry, whether decoded in this call or in an earlier one.
        return stringCache[index];
    }
}
