/*
 * Builds the body of a banner panel for a FreeUsageComponent model: an HTML text pane, a bound
 * value field, a card-switched block holding an option checkbox row and an optional deploy-count
 * row, and a titled section with an action button and a hidden loading label. Every visible text
 * is fetched by passing a key from the packed string table, decoded lazily by decrypt, to
 * CoroutineHelper.message. Most helpers receive a long key that the caller XORs with a constant or
 * splits into 16-bit high, 16-bit middle and 32-bit low parts, and the callee rebuilds it before
 * use. Model listeners push values into the checkboxes, button and label, while checkbox actions
 * write values back through model.setValue. Any throwable escaping createContent is rethrown
 * unchanged through sneakyThrow.
 */
package com.q.q.G.r.banner;

import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.q.q.coroutine.ActionState;
import com.q.q.coroutine.CoroutineHelper;
import com.app.plugin.core.ui.banner.CardSwitcherPanel;
import com.brabelio.ui.OptionField;
import com.dalvarel.dialog.AccountSource;
import com.dalvarel.dialog.EventKind;
import com.dalvarel.dialog.FreeUsageComponent;
import com.dalvarel.dialog.ValueHolder;
import com.example.asset.store.MemberResolver;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * Specialises BannerPanel for FreeUsageComponent: the constructor hands the superclass a title
 * looked up from the string table, and createContent supplies the panel body from the model held
 * by the superclass.
 */
class OptionsPanel extends BannerPanel<FreeUsageComponent> {
	/**
	 * Packed entries filled once by the static initializer, indexed by the slot that decrypt
	 * computes; 33 slots, so every slot value must fall in 0..32.
	 */
	private static final String[] encryptedStrings;
	/**
	 * Per-slot cache of decoded text; decrypt decodes a slot only when it holds null and
	 * afterwards returns the cached value.
	 */
	private static final String[] decryptedStrings;

	// Decodes the packed string table used by decrypt().
	static {
		// The capacity of 33 matches the decoded cache, so both arrays share one slot numbering.
		String[] values = new String[33];
		int count = 0;
		String data = "";
		int length = ""
				.length();
		// Length of the first chunk; each later chunk length is read from the character just
		// before that chunk.
		char chunkLength = '\u001b';
		// Starts at -1 so the increment before the first substring lands on position 0.
		int offset = -1;
		chunks:
		while (true) {
			// With no characters to walk, both tables are published straight away.
			if (length == 0) {
				encryptedStrings = values;
				decryptedStrings = new String[33];
				java.util.Arrays.fill(OptionsPanel.decryptedStrings, "");
				break;
			}
			// Salt for the first data segment; once that segment runs out, the loop switches to
			// the second segment with salt 116.
			int salt = 51;
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			// Phase -1 marks the first segment and takes the default branch below; phase 0 marks
			// the second segment, and finishing it ends the whole loop.
			int phase = -1;
			while (true) {
				int currentPhase = phase;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int charIndex = 0;
				int activeSalt = salt;
				int checkEnd;
				// A chunk of at most one character skips the initial end check and decodes its
				// character at once; longer chunks test the end first.
				if (charCount <= 1) {
					checkEnd = 0;
				} else {
					checkEnd = 1;
				}
				while (true) {
					if (checkEnd != 0) {
						// Once every character of the chunk is decoded, the chunk is interned and
						// stored in the next free entry.
						if (charCount <= charIndex) {
							String value = new String(chars).intern();
							switch (currentPhase) {
								case 0:
									values[count++] = value;
									// Moves past the chunk just read; the character at the new
									// offset gives the next chunk's length.
									if ((offset += chunkLength) < length) {
										chunkLength = data.charAt(offset);
										break;
									}
									encryptedStrings = values;
									decryptedStrings = new String[33];
									break chunks;
								default:
									values[count++] = value;
									if ((offset += chunkLength) < length) {
										chunkLength = data.charAt(offset);
										continue chunks;
									}
									// The first segment is exhausted, so the walk restarts on the
									// second segment with chunks of 19 characters.
									data = "";
									length = ""
											.length();
									chunkLength = '\u0013';
									offset = -1;
									break;
							}
							// The second segment uses salt 116 and phase 0, so its last chunk
							// leaves the outer loop through the labelled break.
							salt = 116;
							offset++;
							chunk = data.substring(offset, offset + chunkLength);
							phase = 0;
							break;
						}
						checkEnd = 0;
						continue;
					}
					int xorKey = activeSalt;
					char[] target = chars;
					int index = charIndex;
					while (true) {
						char current = target[index];
						int mask;
						// The mask repeats every seven positions and is XORed with the salt; at
						// position 8, for example, 8 % 7 is 1, so mask 42 applies and with salt 51
						// the character is XORed with 51 ^ 42 = 25.
						switch (charIndex % 7) {
							case 0:
								mask = 1;
								break;
							case 1:
								mask = 42;
								break;
							case 2:
								mask = 59;
								break;
							case 3:
								mask = 122;
								break;
							case 4:
								mask = 92;
								break;
							case 5:
								mask = 13;
								break;
							default:
								mask = 107;
								break;
						}
						target[index] = (char) (current ^ (xorKey ^ mask));
						charIndex++;
						// Both salts are nonzero, so this exits after every character and the end
						// check runs again before the next one.
						if (activeSalt != 0) {
							checkEnd = 1;
							break;
						}
						xorKey = activeSalt;
						target = chars;
						index = activeSalt;
					}
				}
			}
		}
	}

	/**
	 * Places top above bottom in one left-aligned column; the trailing gap can grow to
	 * Short.MAX_VALUE, so extra height collects below both components rather than stretching them.
	 */
	@NotNull
	private static JPanel stackVertically(@NotNull JComponent top, @NotNull JComponent bottom) {
		JPanel content = ComponentFactory.createPanel();
		GroupLayout layout = new GroupLayout(content);
		content.setLayout(layout);
		// A parallel group sizes each component on its own while both start at the leading edge.
		GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
		layout.setHorizontalGroup(horizontal);
		layout.setVerticalGroup(vertical);
		horizontal
				.addComponent(top)
				.addComponent(bottom);

		vertical
				.addComponent(top)
				.addComponent(bottom)
				.addGap(0, 0, Short.MAX_VALUE);
		return content;
	}

	/**
	 * The title key comes from decrypt; the (char) casts turn negative constants into 0..65535, so
	 * (char) -2332 is 63204 and the first argument becomes 2101639584.
	 */
	OptionsPanel(long key, @NotNull FreeUsageComponent component) {
		super(component, CoroutineHelper.message(decrypt(2101576380 + (char) -2332, 2101576380 + (char) -17933, (int) key)));
	}

	@NotNull
	@Override
	JPanel createContent(long key) {
		try {
			// Sub-keys handed on to the helpers below.
			long buttonKey = key ^ 0x75b66c5a11ffL;
			long stateKey = key ^ 0xf6a6d6b0055L;
			long sideKey = key ^ 0x7c1c30fbfea2L;
			// Splits a sub-key so callees can rebuild it: for 0x0001000200000003 the parts are
			// high 1, middle 2 and low 3.
			int sideHigh = (int) (sideKey >>> 48);
			int sideMid = (int) (sideKey << 16 >>> 48);
			int sideLow = (int) (sideKey << 32 >>> 32);
			long rowKey = key ^ 0x7320a68aad12L;
			int rowHigh = (int) (rowKey >>> 48);
			int rowMid = (int) (rowKey << 16 >>> 48);
			int rowLow = (int) (rowKey << 32 >>> 32);
			long optionsKey = key ^ 0x66e6132e1016L;
			int optionsHigh = (int) (optionsKey >>> 48);
			int optionsMid = (int) (optionsKey << 16 >>> 48);
			int optionsLow = (int) (optionsKey << 32 >>> 32);
			long sectionKey = key ^ 0x69ebb7cdedcfL;
			long wrapperKey = key ^ 0x53261bea6c55L;
			long titledKey = key ^ 0x570039eb6fbaL;

			// Default fill BOTH and weightx 1 make every cell stretch across the panel width,
			// anchored top-left.
			JPanel content = ComponentFactory.createPanelWithLayout(new GridBagLayout());
			GridBag gb = new GridBag()
					.setDefaultFill(GridBagConstraints.BOTH)
					.setDefaultAnchor(GridBagConstraints.NORTHWEST)
					.setDefaultWeightX(1);

			String buttonText = CoroutineHelper.message(decrypt(1750570920 + 29138, 1750570920 + (char) -18025, (int) key));
			// Calls the resolved static method with the model as its argument.
			Object[] packedArgs = MemberResolver.packArgs(model);
			// The method is looked up from a constant identifier and the key and then invoked
			// statically, before the button is built.
			Method resolvedMethod = MemberResolver.resolveMethod(3245233418025121375L, key);
			try {
				resolvedMethod.invoke(null, packedArgs);
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so that the outer catch rethrows the invoked
				// method's own exception.
				throw e.getTargetException();
			}
			// Clicking the button calls model.performAction.
			JButton button = createButton(buttonText, buttonKey, () -> model.performAction());
			JEditorPane jEditorPane = new SwingHelper.HtmlViewerBuilder().create();
			// Two extra style sheets are added to the default sheet before the editor kit is built
			// from it, and the text is set only after the kit is installed so that the HTML is
			// parsed with those styles.
			StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
			defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1750570920 + 29137,
					1750570920 + (char) -17770, (int) key)));
			defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decrypt(1750570920 + 29136,
					-1750570920 + -(char) -17887, (int) key)));
			jEditorPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
			jEditorPane.setText(CoroutineHelper.message(decrypt(1750570920 + 29143, 1750570920 + (char) -9632, (int) key)));
			// The label shows the platform's animated default icon and starts hidden; only the
			// account-state listener below makes it visible.
			final JLabel jLabel = new JLabel(CoroutineHelper.message(decrypt(1750570920 + 29142, 1750570920 + (char) -15670, (int) key)),
					AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
			jLabel.setBorder(JBUI.Borders.emptyTop(14));
			jLabel.setVisible(false);
			// Decides label visibility on each account-state event. When the registry returns null
			// states, a null holder hides the label and otherwise the label shows only while
			// isLoading reports true. When states are present, the isLoading result is used
			// directly.
			model.addListener(EventKind.ACCOUNT_STATE, stateKey, (Consumer<ValueHolder>) accountState -> {
				boolean state;
				ActionState[] states = StateRegistry.getStates();
				decided:
				{
					hidden:
					{
						query:
						{
							if (states != null) {
								break query;
							}
							if (accountState != null) {
								break query;
							}
							break hidden;
						}
						try {
							state = accountState.isLoading();
							if (states != null) {
								break decided;
							}
							if (state) {
								state = true;
								break decided;
							}
						} catch (IllegalArgumentException ex) {
							// wrapError returns its argument, so the original exception is thrown
							// again.
							throw wrapError(ex);
						}
					}
					state = false;
				}
				jLabel.setVisible(state);
			});
			// The button and the info component share one horizontal row, with the loading label
			// stacked under that row.
			JPanel buttonPanel = stackVertically(ComponentFactory.createHorizontalPanel((char) rowHigh, (char) rowMid, rowLow, button,
					createInfoComponent((char) sideHigh, (char) sideMid, sideLow)), jLabel);
			// The option block built by createButtonRow is passed as the row's content, next to an
			// empty JBPanel.
			CardSwitcherPanel section = ComponentFactory.createRow(context, (AccountSource) model, new JBPanel(),
					createButtonRow((char) optionsHigh, model, button, (char) optionsMid, optionsLow), null, null, sectionKey, false);
			// Each nextLine().next() opens a new grid row, so the order of these add calls is the
			// on-screen order; coverLine makes a cell span the whole row.
			content.add(jEditorPane, gb.nextLine().next().coverLine());
			content.add(createWrapper(model, wrapperKey), gb.nextLine().next());
			content.add(section, gb.nextLine().next());
			content.add(createTitledSection((AccountSource) model, buttonPanel,
					CoroutineHelper.message(decrypt(1750570920 + 29141, 1750570920 + (char) -27486, (int) key)), titledKey, null, false),
					gb.nextLine().next().coverLine()
					.insetTop(16)
					.weighty(1));

			return content;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rebuilds a sub-key from three parts to fetch the SUMMARY_VALUE holder and returns an
	 * OptionField bound to it.
	 */
	@NotNull
	private static JComponent createWrapper(@NotNull final FreeUsageComponent model, long key) {
		long holderKey = key ^ 0x58ef2474f7c1L;
		int holderHigh = (int) (holderKey >>> 48);
		int holderMid = (int) (holderKey << 16 >>> 48);
		int holderLow = (int) (holderKey << 32 >>> 32);
		long fieldKey = key ^ 0x62cb70f16d8fL;

		return new OptionField((ValueHolder) model.getValueHolder((char) holderHigh, (char) holderMid, holderLow,
				FreeUsageComponent.SUMMARY_VALUE), fieldKey);
	}

	/**
	 * Rebuilds the key from its three parts, then fills a GroupLayout panel with the option
	 * checkbox row and, only when a FREE_DEPLOY_COUNT holder exists, the deploy row below it.
	 */
	@NotNull
	private JComponent createButtonRow(
			final char keyHigh,
			@NotNull final FreeUsageComponent model,
			@NotNull final JButton button,
			final char keyMid,
			final int keyLow) {
		// Reverses the split: the high part goes to bits 48..63, the middle to bits 32..47, and
		// the low int is masked to 32 bits so sign extension cannot spill into the upper bits.
		long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
		long enabledKey = key ^ 0x698c7e451043L;
		long rowKey = key ^ 0x646565f98011L;
		int rowHigh = (int) (rowKey >>> 48);
		int rowMid = (int) (rowKey << 16 >>> 48);
		int rowLow = (int) (rowKey << 32 >>> 32);
		long holderKey = key ^ 0x6d2f2cb08b82L;
		int holderHigh = (int) (holderKey >>> 48);
		int holderMid = (int) (holderKey << 16 >>> 48);
		int holderLow = (int) (holderKey << 32 >>> 32);
		long fieldKey = key ^ 0x2ecfc89face6L;

		JPanel content = ComponentFactory.createPanel();
		GroupLayout layout = new GroupLayout(content);
		GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
		layout.setHorizontalGroup(horizontal);
		layout.setVerticalGroup(vertical);
		content.setLayout(layout);
		// The button's enabled state follows each OPTION_ENABLED value pushed by the model.
		model.addListener(FreeUsageComponent.OPTION_ENABLED, enabledKey, (Consumer<Boolean>) enabled -> button.setEnabled(enabled));

		addCheckBoxRow(model, (char) rowHigh, (char) rowMid, rowLow, layout, horizontal, vertical);
		ValueHolder freeDeployCountValue = (ValueHolder) model.getValueHolder((char) holderHigh,
				(char) holderMid, holderLow, FreeUsageComponent.FREE_DEPLOY_COUNT);
		// A null holder leaves out the whole deploy row, checkbox included.
		if (freeDeployCountValue != null) {
			addFieldRow(model, layout, horizontal, vertical, freeDeployCountValue, fieldKey);
		}
		return content;
	}

	/**
	 * Adds one row holding a checkbox and a value field, and below it an HTML note indented to
	 * line up with the checkbox text.
	 */
	private void addCheckBoxRow(
			@NotNull final FreeUsageComponent model,
			final char keyHigh,
			final char keyMid,
			final int keyLow,
			@NotNull final GroupLayout layout,
			@NotNull final GroupLayout.ParallelGroup horizontal,
			@NotNull final GroupLayout.SequentialGroup vertical
	) {
		long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
		long selectedKey = key ^ 0xde91bbc9052L;
		long paneKey = key ^ 0x2a5463af4808L;
		long holderKey = key ^ 0x94a49490b93L;
		int holderHigh = (int) (holderKey >>> 48);
		int holderMid = (int) (holderKey << 16 >>> 48);
		int holderLow = (int) (holderKey << 32 >>> 32);
		long fieldKey = key ^ 0x336e1dcc91ddL;

		// A space is appended to the looked-up label text before the checkbox is created.
		final JCheckBox checkBox = ComponentFactory.createCheckBox(CoroutineHelper.message(decrypt(512745840 - 18421, -512745840 - -17428, (int) key)) + " ");

		// Two-way binding: model updates set the checkbox, and each click writes the new selection
		// back to OPTION_ENABLED.
		model.addListener(FreeUsageComponent.OPTION_ENABLED, selectedKey, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
		checkBox.addActionListener(e ->
				model.setValue(FreeUsageComponent.OPTION_ENABLED, 0x3bff7a417ffaL ^ 0x2eb963e16420L,
						Boolean.valueOf(checkBox.isSelected())));

		prepareComponent((Component) checkBox);
		// Links in the note pane are opened in the browser by BrowserHyperlinkListener.
		JEditorPane hlb = ComponentFactory.createHtmlPane(CoroutineHelper.message(decrypt(512745840 - 18428, -512745840 - -9814, (int) key)), paneKey, JBFont.medium());
		hlb.addHyperlinkListener(new BrowserHyperlinkListener());
		OptionField textField = new OptionField((ValueHolder) model.getValueHolder((char) holderHigh,
				(char) holderMid, holderLow, FreeUsageComponent.OPTION_VALUE), fieldKey);
		// The note's leading gap is the checkbox text offset minus the pane's left inset, so the
		// note text starts under the checkbox label rather than under the box.
		horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(textField))
				.addGroup(layout.createSequentialGroup().addGap(JBUI.scale(getCheckBoxTextIndent(checkBox)) - hlb.getInsets().left)
						.addComponent(hlb));
		// Vertically: a scaled 14-pixel gap, the checkbox and field aligned on their text
		// baseline, a 1-pixel gap, then the note.
		vertical.addGap(JBUI.scale(14))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(textField))
				.addGap(JBUI.scale(1))
				.addComponent(hlb);
	}

	/**
	 * Returns how far the checkbox text starts from its left edge: the x of the text rectangle for
	 * a DarculaCheckBoxUI, otherwise 28. When the registry returns states, it returns 1 or 0
	 * instead.
	 */
	private static int getCheckBoxTextIndent(@NotNull JCheckBox checkBox) {
		ActionState[] states = StateRegistry.getStates();
		ButtonUI ui = checkBox.getUI();
		if (states != null) {
			return ui instanceof DarculaCheckBoxUI ? 1 : 0;
		}
		return ui instanceof DarculaCheckBoxUI ? ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x : 28;
	}

	/**
	 * Adds the deploy row: a checkbox bound both ways to FREE_DEPLOY_ENABLED and a field bound to
	 * the given holder, baseline-aligned after a scaled 3-pixel gap.
	 */
	private static void addFieldRow(
			@NotNull final FreeUsageComponent model, @NotNull final GroupLayout layout,
			@NotNull final GroupLayout.ParallelGroup horizontal,
			@NotNull final GroupLayout.SequentialGroup vertical, @NotNull final ValueHolder value,
			long key) {
		long selectedKey = key ^ 0x4743b6dabca5L;
		long fieldKey = key ^ 0x79c4b0aabd2aL;

		final JCheckBox deployCheckBox = ComponentFactory.createCheckBox(CoroutineHelper.message(decrypt(-1276490730 + -(char) -26988, 1276490730 + (char) -16914, (int) key)) + " ");

		model.addListener(FreeUsageComponent.FREE_DEPLOY_ENABLED, selectedKey, (Consumer<Boolean>) selected -> deployCheckBox.setSelected(selected));
		deployCheckBox.addActionListener(e ->
				model.setValue(FreeUsageComponent.FREE_DEPLOY_ENABLED, 0x341bfdb48bc9L ^ 0x215de4149013L,
						Boolean.valueOf(deployCheckBox.isSelected())));

		OptionField deployTf = new OptionField(value,
				fieldKey);

		horizontal.addGroup(layout.createSequentialGroup().addComponent(deployCheckBox).addComponent(deployTf));
		vertical.addGap(JBUI.scale(3))
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deployCheckBox).addComponent(deployTf));
	}

	/**
	 * Returns its argument unchanged; the caller throws the result.
	 */
	private static IllegalArgumentException wrapError(IllegalArgumentException e) {
		return e;
	}

	// Decodes an entry of the string table once and caches the result.
	private static String decrypt(int index, int seed, int key) {
		// Only the low 16 bits of index ^ key ^ 0x242f are kept, so callers must pass an index and
		// key that land the slot in 0..32.
		int slot = (index ^ key ^ 0x242f) & 0xffff;
		// Decoding happens at most once per slot; later calls return the cached, interned string.
		if (decryptedStrings[slot] == null) {
			char[] chars = encryptedStrings[slot].toCharArray();
			int shift;
			// The low byte of the entry's first character selects a starting value from a 256-way
			// table.
			switch (chars[0] & 0xff) {
				case 0: shift = 47; break;
				case 1: shift = 34; break;
				case 2: shift = 163; break;
				case 3: shift = 71; break;
				case 4: shift = 124; break;
				case 5: shift = 160; break;
				case 6: shift = 174; break;
				case 7: shift = 73; break;
				case 8: shift = 208; break;
				case 9: shift = 189; break;
				case 10: shift = 42; break;
				case 11: shift = 101; break;
				case 12: shift = 238; break;
				case 13: shift = 56; break;
				case 14: shift = 130; break;
				case 15: shift = 8; break;
				case 16: shift = 190; break;
				case 17: shift = 199; break;
				case 18: shift = 114; break;
				case 19: shift = 248; break;
				case 20: shift = 235; break;
				case 21: shift = 243; break;
				case 22: shift = 205; break;
				case 23: shift = 237; break;
				case 24: shift = 111; break;
				case 25: shift = 222; break;
				case 26: shift = 133; break;
				case 27: shift = 118; break;
				case 28: shift = 215; break;
				case 29: shift = 70; break;
				case 30: shift = 228; break;
				case 31: shift = 239; break;
				case 32: shift = 137; break;
				case 33: shift = 11; break;
				case 34: shift = 24; break;
				case 35: shift = 179; break;
				case 36: shift = 87; break;
				case 37: shift = 224; break;
				case 38: shift = 233; break;
				case 39: shift = 196; break;
				case 40: shift = 19; break;
				case 41: shift = 116; break;
				case 42: shift = 54; break;
				case 43: shift = 115; break;
				case 44: shift = 132; break;
				case 45: shift = 164; break;
				case 46: shift = 40; break;
				case 47: shift = 143; break;
				case 48: shift = 46; break;
				case 49: shift = 209; break;
				case 50: shift = 78; break;
				case 51: shift = 230; break;
				case 52: shift = 49; break;
				case 53: shift = 121; break;
				case 54: shift = 31; break;
				case 55: shift = 218; break;
				case 56: shift = 159; break;
				case 57: shift = 157; break;
				case 58: shift = 119; break;
				case 59: shift = 162; break;
				case 60: shift = 37; break;
				case 61: shift = 123; break;
				case 62: shift = 51; break;
				case 63: shift = 223; break;
				case 64: shift = 110; break;
				case 65: shift = 177; break;
				case 66: shift = 234; break;
				case 67: shift = 188; break;
				case 68: shift = 35; break;
				case 69: shift = 1; break;
				case 70: shift = 81; break;
				case 71: shift = 94; break;
				case 72: shift = 192; break;
				case 73: shift = 135; break;
				case 74: shift = 93; break;
				case 75: shift = 161; break;
				case 76: shift = 200; break;
				case 77: shift = 90; break;
				case 78: shift = 98; break;
				case 79: shift = 72; break;
				case 80: shift = 92; break;
				case 81: shift = 0; break;
				case 82: shift = 245; break;
				case 83: shift = 213; break;
				case 84: shift = 207; break;
				case 85: shift = 241; break;
				case 86: shift = 55; break;
				case 87: shift = 182; break;
				case 88: shift = 250; break;
				case 89: shift = 153; break;
				case 90: shift = 244; break;
				case 91: shift = 212; break;
				case 92: shift = 219; break;
				case 93: shift = 20; break;
				case 94: shift = 63; break;
				case 95: shift = 165; break;
				case 96: shift = 106; break;
				case 97: shift = 240; break;
				case 98: shift = 3; break;
				case 99: shift = 77; break;
				case 100: shift = 252; break;
				case 101: shift = 79; break;
				case 102: shift = 97; break;
				case 103: shift = 60; break;
				case 104: shift = 88; break;
				case 105: shift = 39; break;
				case 106: shift = 18; break;
				case 107: shift = 10; break;
				case 108: shift = 140; break;
				case 109: shift = 2; break;
				case 110: shift = 86; break;
				case 111: shift = 170; break;
				case 112: shift = 32; break;
				case 113: shift = 74; break;
				case 114: shift = 184; break;
				case 115: shift = 61; break;
				case 116: shift = 5; break;
				case 117: shift = 29; break;
				case 118: shift = 134; break;
				case 119: shift = 9; break;
				case 120: shift = 64; break;
				case 121: shift = 129; break;
				case 122: shift = 246; break;
				case 123: shift = 155; break;
				case 124: shift = 27; break;
				case 125: shift = 53; break;
				case 126: shift = 28; break;
				case 127: shift = 181; break;
				case 128: shift = 178; break;
				case 129: shift = 226; break;
				case 130: shift = 82; break;
				case 131: shift = 65; break;
				case 132: shift = 13; break;
				case 133: shift = 198; break;
				case 134: shift = 185; break;
				case 135: shift = 125; break;
				case 136: shift = 58; break;
				case 137: shift = 145; break;
				case 138: shift = 168; break;
				case 139: shift = 176; break;
				case 140: shift = 57; break;
				case 141: shift = 187; break;
				case 142: shift = 127; break;
				case 143: shift = 171; break;
				case 144: shift = 255; break;
				case 145: shift = 26; break;
				case 146: shift = 216; break;
				case 147: shift = 229; break;
				case 148: shift = 175; break;
				case 149: shift = 68; break;
				case 150: shift = 131; break;
				case 151: shift = 227; break;
				case 152: shift = 33; break;
				case 153: shift = 45; break;
				case 154: shift = 242; break;
				case 155: shift = 142; break;
				case 156: shift = 150; break;
				case 157: shift = 236; break;
				case 158: shift = 50; break;
				case 159: shift = 195; break;
				case 160: shift = 14; break;
				case 161: shift = 172; break;
				case 162: shift = 167; break;
				case 163: shift = 144; break;
				case 164: shift = 30; break;
				case 165: shift = 138; break;
				case 166: shift = 136; break;
				case 167: shift = 158; break;
				case 168: shift = 203; break;
				case 169: shift = 194; break;
				case 170: shift = 99; break;
				case 171: shift = 62; break;
				case 172: shift = 251; break;
				case 173: shift = 17; break;
				case 174: shift = 102; break;
				case 175: shift = 52; break;
				case 176: shift = 83; break;
				case 177: shift = 69; break;
				case 178: shift = 152; break;
				case 179: shift = 173; break;
				case 180: shift = 139; break;
				case 181: shift = 105; break;
				case 182: shift = 112; break;
				case 183: shift = 126; break;
				case 184: shift = 122; break;
				case 185: shift = 141; break;
				case 186: shift = 21; break;
				case 187: shift = 38; break;
				case 188: shift = 253; break;
				case 189: shift = 214; break;
				case 190: shift = 84; break;
				case 191: shift = 6; break;
				case 192: shift = 249; break;
				case 193: shift = 67; break;
				case 194: shift = 206; break;
				case 195: shift = 180; break;
				case 196: shift = 109; break;
				case 197: shift = 169; break;
				case 198: shift = 183; break;
				case 199: shift = 225; break;
				case 200: shift = 247; break;
				case 201: shift = 108; break;
				case 202: shift = 151; break;
				case 203: shift = 166; break;
				case 204: shift = 104; break;
				case 205: shift = 25; break;
				case 206: shift = 204; break;
				case 207: shift = 16; break;
				case 208: shift = 85; break;
				case 209: shift = 217; break;
				case 210: shift = 148; break;
				case 211: shift = 231; break;
				case 212: shift = 220; break;
				case 213: shift = 91; break;
				case 214: shift = 44; break;
				case 215: shift = 41; break;
				case 216: shift = 96; break;
				case 217: shift = 7; break;
				case 218: shift = 113; break;
				case 219: shift = 149; break;
				case 220: shift = 48; break;
				case 221: shift = 59; break;
				case 222: shift = 156; break;
				case 223: shift = 95; break;
				case 224: shift = 43; break;
				case 225: shift = 154; break;
				case 226: shift = 4; break;
				case 227: shift = 232; break;
				case 228: shift = 103; break;
				case 229: shift = 75; break;
				case 230: shift = 15; break;
				case 231: shift = 23; break;
				case 232: shift = 12; break;
				case 233: shift = 201; break;
				case 234: shift = 147; break;
				case 235: shift = 76; break;
				case 236: shift = 120; break;
				case 237: shift = 128; break;
				case 238: shift = 221; break;
				case 239: shift = 80; break;
				case 240: shift = 191; break;
				case 241: shift = 193; break;
				case 242: shift = 36; break;
				case 243: shift = 186; break;
				case 244: shift = 197; break;
				case 245: shift = 22; break;
				case 246: shift = 107; break;
				case 247: shift = 146; break;
				case 248: shift = 211; break;
				case 249: shift = 89; break;
				case 250: shift = 117; break;
				case 251: shift = 100; break;
				case 252: shift = 254; break;
				case 253: shift = 210; break;
				case 254: shift = 66; break;
				default: shift = 202; break;
			}
			// Each per-parity key is one byte of seed ^ key minus the table value, wrapped into
			// 0..255: a low byte of 16 with a table value of 47 gives -31, corrected to 225.
			int mixed = seed ^ key;
			int evenKey = (mixed & 0xff) - shift;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - shift;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// Even and odd positions use separate running keys, and each key is updated from the
			// character just decoded, so every output character depends on all earlier ones of the
			// same parity.
			for (int pos = 0; pos < chars.length; pos++) {
				char c = chars[pos];
				if (pos % 2 == 0) {
					chars[pos] = (char) (c ^ evenKey);
					// The shift-and-or followed by & 0xff is an 8-bit right rotation by 3: 225
					// (11100001) becomes 60 (00111100), which is then XORed with the decoded
					// character.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			// Interning means repeated lookups of the same slot yield the identical String
			// instance.
			decryptedStrings[slot] = new String(chars).intern();
		}
		return decryptedStrings[slot];
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
