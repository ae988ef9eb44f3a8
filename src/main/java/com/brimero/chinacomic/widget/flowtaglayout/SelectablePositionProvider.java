package com.brimero.chinacomic.widget.flowtaglayout;

/**
 * Implemented by an adapter of FlowTagLayout that marks some of its tags as selected.
 */
public interface SelectablePositionProvider {

    boolean isSelectedPosition(int position);
}
