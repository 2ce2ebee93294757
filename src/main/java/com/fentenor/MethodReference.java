/*
 * Refers to a method; its typeName gives toString output such as "method{...}".
 */
package com.fentenor;

public final class MethodReference extends ConcreteMemberReference {
    public MethodReference(ClassConstant definingClass, NameAndType nat) {
        super(definingClass, nat);
    }

    @Override
    public String typeName() {
        return "method";
    }
}
