package com.dorderel.wuhaienterprise.widget.pinnedheader;

import java.util.List;

/**
 * A header and the items under it; a pinned header stays on top while its items scroll under it.
 */
public class SectionItem<H, T> {

    private boolean pinned;
    private H header;
    private List<T> items;

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
        this.header = header;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
