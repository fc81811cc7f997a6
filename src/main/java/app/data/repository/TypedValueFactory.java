/*
 * buildTypedValue passes the type and context to the resolver's t method. It then builds a
 * ComponentHolder tagged 9 from that result and from the factory a subclass returns from
 * resolveForClass for the type's a field.
 */
package app.data.repository;

import app.lookup.ComponentHolder;

public abstract class TypedValueFactory {
    public TypedValueFactory() {
    }

    public TypedValueFactory(int i) {
    }

    public ComponentHolder buildTypedValue(com.fasterxml.jackson.databind.l type, com.fasterxml.jackson.databind.S_2 resolver,
            com.fasterxml.jackson.databind.d_2 context) {
        com.fasterxml.jackson.databind.u typeInfo = resolver.t(type, context);
        return new ComponentHolder(9, typeInfo, resolveForClass(type.a, typeInfo));
    }

    public abstract com.fasterxml.jackson.databind.u findTypeInfo(Class cls);

    public abstract TypedValueFactory resolveForClass(Class cls, com.fasterxml.jackson.databind.u typeInfo);
}
