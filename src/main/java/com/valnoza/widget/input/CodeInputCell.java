package com.valnoza.widget.input;

/** One cell's underline in a {@link CodeInputView}: from (left, top) to (right, bottom). */
class CodeInputCell {

    private final float left;
    private final float top;
    private final float right;
    private final float bottom;

    CodeInputCell(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    float getLeft() {
        return left;
    }

    float getTop() {
        return top;
    }

    float getRight() {
        return right;
    }

    float getBottom() {
        return bottom;
    }
}
