/*
 * Base for constants that refer to a class member by its defining class plus a name-and-type pair,
 * both required and never null. Two references are equal only when they have the same concrete
 * class and equal parts, and hashCode mixes both parts. Ordering, however, compares the defining
 * class and then only the name, so two references that differ just in their type compare as 0
 * while equals returns false.
 */
package com.fentenor;

public abstract class MemberReference extends MemberConstant {
    private final ClassConstant definingClass;

    private final NameAndType nameAndType;

    MemberReference(ClassConstant definingClass, NameAndType nat) {
        if (definingClass == null) {
            throw new NullPointerException("definingClass == null");
        } else if (nat == null) {
            throw new NullPointerException("nat == null");
        }

        this.definingClass = definingClass;
        this.nameAndType = nat;
    }

    @Override
    protected int compareMembers(ConstantValue other) {
        // Expects other to be a MemberReference; anything else throws ClassCastException.
        MemberReference otherRef = (MemberReference) other;
        int result = definingClass.compareWith(otherRef.definingClass);
        if (result != 0) {
            return result;
        }

        return nameAndType.getName().compareWith(otherRef.nameAndType.getName());
    }

    @Override
    public final String toHumanString() {
        return definingClass.toHumanString() + "." + nameAndType.toHumanString();
    }

    @Override
    public final boolean equals(Object other) {
        if ((other == null) || (getClass() != other.getClass())) {
            return false;
        }

        MemberReference otherRef = (MemberReference) other;

        return definingClass.equals(otherRef.definingClass)
                && nameAndType.equals(otherRef.nameAndType);
    }

    @Override
    public final boolean isWide() {
        return false;
    }

    @Override
    public final int hashCode() {
        // Java precedence makes this (class hash * 31) XOR nat hash.
        return definingClass.hashCode() * 31 ^ nameAndType.hashCode();
    }

    public final ClassConstant getDefiningClass() {
        return definingClass;
    }

    public final NameAndType getNameAndType() {
        return nameAndType;
    }

    @Override
    public final String toString() {
        return typeName() + "{" + toHumanString() + "}";
    }
}
