package com.app.plugin.core.ui.banner;

import com.intellij.ui.components.JBPanel;
import com.telnemex.ui.LoginState;
import com.brabelio.ui.ButtonAction;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.ValueHolder;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardSwitcherPanel<T extends JBPanel<?>> extends AccountPanel<AccountSource> {
    // Start offsets for decode(), indexed by the first character of the encoded string
    private static final int[] DECODE_OFFSETS = {
            203, 38, 240, 66, 228, 230, 221, 177, 3, 124,
            28, 107, 70, 64, 232, 245, 111, 209, 222, 142,
            35, 93, 106, 125, 174, 171, 2, 62, 87, 252,
            73, 41, 77, 143, 22, 251, 147, 0, 179, 191,
            161, 60, 131, 246, 132, 201, 51, 172, 199, 192,
            85, 182, 190, 167, 186, 154, 101, 63, 229, 200,
            15, 197, 10, 210, 170, 57, 76, 223, 157, 133,
            145, 55, 39, 88, 134, 67, 86, 24, 74, 176,
            56, 40, 175, 69, 90, 118, 180, 127, 17, 156,
            136, 29, 122, 181, 237, 185, 204, 169, 149, 236,
            238, 98, 45, 231, 4, 242, 226, 34, 250, 146,
            152, 235, 168, 100, 84, 140, 212, 81, 187, 61,
            30, 71, 80, 7, 114, 254, 42, 95, 158, 148,
            162, 218, 9, 121, 139, 160, 103, 53, 105, 49,
            43, 126, 202, 27, 247, 123, 248, 214, 78, 120,
            137, 65, 166, 215, 8, 79, 31, 233, 253, 219,
            241, 117, 25, 47, 20, 50, 44, 207, 196, 205,
            72, 48, 16, 46, 26, 217, 225, 234, 68, 52,
            18, 5, 239, 82, 110, 32, 135, 144, 21, 97,
            92, 128, 33, 116, 220, 83, 104, 216, 164, 112,
            159, 19, 224, 91, 195, 54, 14, 89, 130, 59,
            141, 58, 178, 211, 108, 249, 36, 155, 37, 183,
            13, 151, 109, 255, 94, 1, 138, 119, 12, 193,
            23, 198, 206, 75, 227, 153, 213, 113, 173, 208,
            188, 99, 6, 244, 115, 243, 102, 96, 184, 11,
            150, 163, 194, 189, 165, 129
    };

    @NotNull
    private final T loggedOutPanel;
    @NotNull
    private final JComponent loggedInPanel;
    @Nullable
    private final JComponent fallbackPanel;
    @Nullable
    private final Consumer<ValueHolder<LoginState>> listener;
    private final boolean animated;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the length-prefixed blobs into masked strings that decode() unmasks on demand
    static {
        int[] masks = {119, 3, 8, 97, 15, 115, 58};
        String[] strings = new String[17];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char chunkLength = '\n';
        int position = -1;
        int key = 115;
        boolean lastBlob = false;
        while (blobLength > 0) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
            } while (++index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 49;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[17];
        java.util.Arrays.fill(CardSwitcherPanel.decodedStrings, "");
    }

    public CardSwitcherPanel(@NotNull ButtonAction context, @NotNull AccountSource accountSource, @NotNull T loggedOutPanel, @NotNull JComponent loggedInPanel, @Nullable JComponent fallbackPanel, @Nullable Consumer<ValueHolder<LoginState>> listener, boolean animated) {
        super(accountSource);
        this.loggedOutPanel = loggedOutPanel;
        this.loggedInPanel = loggedInPanel;
        this.fallbackPanel = fallbackPanel;
        this.listener = listener;
        this.animated = animated;
    }

    @NotNull
    T getLoggedOutPanel() {
        return this.loggedOutPanel;
    }

    @Override
    public void initialize(long key) {
        CardLayout cardLayout = new CardLayout();
        this.setLayout(cardLayout);
        this.add(LoginState.LOGGED_OUT.name(), this.loggedOutPanel);
        if (this.animated) {
            if (this.loggedInPanel != this.loggedOutPanel) {
                this.add(LoginState.LOGGED_IN.name(), this.loggedInPanel);
            }
            if (this.fallbackPanel != null) {
                this.add(CardSwitcherPanel.decode(-581557590 - -(char) -491, 581557590 - (char) -4471, (int) key), this.fallbackPanel);
            }
        }
        this.source.addListener(AccountSource.LOGIN_STATE, key ^ 0xb68d8643280L, (Consumer<ValueHolder>) loginState -> {
            if (loginState.isLoading()) {
                if (this.fallbackPanel != null) {
                    CardSwitcherPanel.showCard(this, cardLayout, CardSwitcherPanel.decode(1956481890 - (char) -17194, 1956481890 - (char) -29791, (int) 118620363223475L), this.fallbackPanel, this.animated);
                } else {
                    CardSwitcherPanel.showCard(this, cardLayout, LoginState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
                }
            } else {
                LoginState state = (LoginState) loginState.getValue();
                if (state != null) {
                    switch (state) {
                        case LOGGED_OUT: {
                            CardSwitcherPanel.showCard(this, cardLayout, LoginState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
                            break;
                        }
                        case LOGGED_IN: {
                            if (this.loggedInPanel != this.loggedOutPanel) {
                                CardSwitcherPanel.showCard(this, cardLayout, LoginState.LOGGED_IN.name(), this.loggedInPanel, this.animated);
                            } else {
                                CardSwitcherPanel.showCard(this, cardLayout, LoginState.LOGGED_OUT.name(), this.loggedOutPanel, this.animated);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            if (this.listener != null) {
                this.listener.accept(loginState);
            }
        });
    }

    // Flips the card when all cards were added up front, otherwise replaces the content with the single card
    private static void showCard(@NotNull JComponent panel, @NotNull CardLayout cardLayout, @NotNull String name, @NotNull JComponent card, boolean animated) {
        if (animated) {
            cardLayout.show(panel, name);
            return;
        }
        panel.removeAll();
        panel.add(name, card);
        panel.revalidate();
        panel.repaint();
    }

    // Unmasks and caches one of the strings prepared by the static initializer
    private static String decode(int slot, int seed, int key) {
        int index = (slot ^ key ^ 0x3f3e) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset = DECODE_OFFSETS[chars[0] & 0xff];
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
