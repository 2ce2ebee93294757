package com.valnoza.ui.event.other;

/**
 * Posted when the user picks an action for one item of a box (BoxInstanceView's dialog):
 * remove it from the box, or not (keep it and ask for a replacement).
 * itemId: the box item's id; skuId and productId: the item's; isRemove: the remove action was picked;
 * extraInfo: the product name; tag: toString() of the context that shows the box.
 */
public class BoxItemEditEvent {
    public int itemId;
    public int skuId;
    public int productId;
    public boolean isRemove;
    public String extraInfo;
    public String tag;

    public BoxItemEditEvent(int itemId, int skuId, int productId, boolean isRemove, String extraInfo, String tag) {
        this.itemId = itemId;
        this.skuId = skuId;
        this.productId = productId;
        this.isRemove = isRemove;
        this.extraInfo = extraInfo;
        this.tag = tag;
    }
}
