// Stand-in for the IDE platform (com.intellij.*), which no registry serves: only what this project calls.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**
 * Constraints for a {@link java.awt.GridBagLayout} that walk the grid: {@link #nextLine()} starts a row,
 * {@link #next()} moves to the next cell and resets it to the defaults, and the other calls adjust that cell.
 */
public class GridBag extends GridBagConstraints {

    private int line = -1;
    private int nextColumn;
    private int defaultAnchor = CENTER;
    private int defaultFill = NONE;
    private double defaultWeightX;
    private double defaultWeightY;
    private int defaultPaddingX;
    private Insets defaultInsets = new Insets(0, 0, 0, 0);
    private final Map<Integer, Double> columnWeightX = new HashMap<>();

    public GridBag setDefaultAnchor(int anchor) {
        defaultAnchor = anchor;
        return this;
    }

    public GridBag setDefaultFill(int fill) {
        defaultFill = fill;
        return this;
    }

    public GridBag setDefaultWeightX(double weight) {
        defaultWeightX = weight;
        return this;
    }

    public GridBag setDefaultWeightX(int column, double weight) {
        columnWeightX.put(column, weight);
        return this;
    }

    public GridBag setDefaultWeightY(double weight) {
        defaultWeightY = weight;
        return this;
    }

    public GridBag setDefaultInsets(Insets insets) {
        defaultInsets = insets;
        return this;
    }

    public GridBag setDefaultPaddingX(int padding) {
        defaultPaddingX = padding;
        return this;
    }

    public GridBag nextLine() {
        line++;
        nextColumn = 0;
        return this;
    }

    public GridBag next() {
        gridx = nextColumn++;
        gridy = Math.max(line, 0);
        gridwidth = 1;
        gridheight = 1;
        anchor = defaultAnchor;
        fill = defaultFill;
        weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
        weighty = defaultWeightY;
        ipadx = defaultPaddingX;
        insets = (Insets) defaultInsets.clone();
        return this;
    }

    public GridBag coverLine() {
        gridwidth = REMAINDER;
        return this;
    }

    public GridBag coverLine(int cells) {
        gridwidth = cells;
        nextColumn = gridx + cells;
        return this;
    }

    public GridBag insets(int top, int left, int bottom, int right) {
        insets = new Insets(top, left, bottom, right);
        return this;
    }

    public GridBag insets(Insets insets) {
        this.insets = (Insets) insets.clone();
        return this;
    }

    public GridBag insetTop(int top) {
        insets.top = top;
        return this;
    }

    public GridBag insetBottom(int bottom) {
        insets.bottom = bottom;
        return this;
    }

    public GridBag fillCellNone() {
        fill = NONE;
        return this;
    }

    public GridBag weightx(double weight) {
        weightx = weight;
        return this;
    }

    public GridBag weighty(double weight) {
        weighty = weight;
        return this;
    }
}
