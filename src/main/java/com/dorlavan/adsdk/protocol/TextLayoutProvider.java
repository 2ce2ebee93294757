package com.dorlavan.adsdk.protocol;

/**
 * An ad that carries a title.
 */
public interface TextLayoutProvider extends LayoutSpec.LayoutText {
    LayoutSpec.LayoutText getLayoutText();
}
