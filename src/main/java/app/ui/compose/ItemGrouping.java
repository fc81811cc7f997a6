/*
 * Wraps one ArrayList that does two jobs. As a kotlin Grouping, it gives the list's iterator as
 * the source and keys each element by its String length. writeAll instead treats each element as a
 * JsonSerializer and runs them in list order against one value. Each serializer gets its own new
 * SerializerPosition.
 */
package app.ui.compose;

import java.util.ArrayList;
import java.util.Iterator;

import json.JsonGenerator;
import json.JsonPointer;
import json.JsonSerializeConfig;
import json.JsonState;
import serializer.JsonSerializer;
import serialization.SerializerContext;
import serialization.SerializerFieldSet;
import serialization.SerializerPosition;

import kotlin.collections.Grouping;

public final class ItemGrouping implements Grouping {

    public final ArrayList items;

    /**
     * Keeps the caller's list itself, so later changes to it are seen by both the grouping and
     * writeAll.
     */
    public ItemGrouping(ArrayList list) {
        this.items = list;
    }

    public void writeAll(JsonGenerator jsonGenerator, com.fasterxml.jackson.databind.h provider, Object value,
            SerializerContext serializerContext) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        // On an empty list the loop does nothing and writeAll writes nothing.
        for (int i = 0; i < size; i++) {
            JsonSerializer jsonSerializer = (JsonSerializer) arrayList.get(i);
            // Read again on each pass, so each new position sees the generator state as it is at
            // that point in the loop.
            JsonState state = jsonGenerator.currentState();
            boolean strict = serializerContext.strict;
            boolean lenient = serializerContext.lenient;
            JsonSerializeConfig jsonSerializeConfig = serializerContext.config;
            SerializerFieldSet serializerFieldSet = serializerContext.fieldSet;
            JsonPointer jsonPointer = serializerContext.pointer;
            SerializerPosition serializerPosition = new SerializerPosition(serializerFieldSet, jsonPointer, strict, lenient, jsonSerializeConfig, state);
            serializerPosition.begin();
            jsonSerializer.serialize(serializerPosition, provider, value);
        }
    }

    @Override // kotlin.collections.Grouping
    public Object keyOf(Object next) {
        // Keys are boxed Integers, so strings of equal length share a group. For example, "ab" and
        // "cd" both key 2 and "abc" keys 3. A non-String element throws ClassCastException.
        return ((String) next).length();
    }

    @Override // kotlin.collections.Grouping
    public Iterator sourceIterator() {
        return this.items.iterator();
    }

    public ItemGrouping() {
        this.items = new ArrayList<>();
    }
}
