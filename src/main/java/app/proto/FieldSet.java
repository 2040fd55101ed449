/*
 * Holds the field values of a protocol message, keyed by descriptor in a SortedArrayMap, and
 * checks each value against the descriptor's Java type before storing it. setField is the write
 * path, and clone goes through it, so copied values are checked again. A repeated field must be
 * given as a List, which is copied before its elements are checked. The boolean constructor builds
 * an empty map and makes it immutable straight away.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class FieldSet<T extends FieldDescriptor<T>> {
    public static final int DEFAULT_VALUE;
    public final SortedArrayMap<T, Object> fields;
    public boolean isFrozen;
    public boolean isImmutable;

    static {
        DEFAULT_VALUE = 0;
        new FieldSet(true);
    }

    /**
     * Maps the ordinal of the descriptor's Java type to the boxed class a value must have;
     * ordinals 0 and 7 both require an Integer. A null value fails at requireNonNull before any
     * type test, and an ordinal outside 0 to 8 leaves z false and throws.
     */
    public static final void checkFieldType(FieldDescriptor fieldDescriptor, Object value) {
        boolean z = false;
        FieldType type = fieldDescriptor.getLiteType();
        Charset charset = ProtoUtil.CHARSET;
        Objects.requireNonNull(value);
        FieldType doubleType = FieldType.DOUBLE;
        JavaType javaType = type.javaType;
        switch (javaType.ordinal()) {
            case 0:
                z = value instanceof Integer;
                break;
            case 1:
                z = value instanceof Long;
                break;
            case 2:
                z = value instanceof Float;
                break;
            case 3:
                z = value instanceof Double;
                break;
            case 4:
                z = value instanceof Boolean;
                break;
            case 5:
                z = value instanceof String;
                break;
            case 6:
                // Ordinal 6 accepts either form, a ByteData or a raw byte array.
                if ((value instanceof ByteData) || (value instanceof byte[])) {
                    z = true;
                }
                break;
            case 7:
                z = value instanceof Integer;
                break;
            case 8:
                z = value instanceof ProtoMessage;
                break;
        }
        // The message names the field number, the expected Java type and the actual class; for
        // example, a Long given for an ordinal 0 field reports java.lang.Long.
        if (!z) {
            throw new IllegalArgumentException(String.format("Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n", Integer.valueOf(fieldDescriptor.getNumber()), fieldDescriptor.getLiteType().javaType, value.getClass().getName()));
        }
    }

    public final void setField(T descriptor, Object value) {
        List newList;
        if (!descriptor.isRepeated()) {
            checkFieldType(descriptor, value);
        } else if (value instanceof List) {
            // Copying into a fresh ArrayList keeps later changes to the caller's list away from
            // the stored value, and every element is checked, not just the first.
            newList = new ArrayList();
            newList.addAll((List) value);
            int size = newList.size();
            for (int i = 0; i < size; i++) {
                Object element = newList.get(i);
                checkFieldType(descriptor, element);
            }
            value = newList;
        } else {
            // A repeated field given a single non-List value is rejected before anything is
            // stored.
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
        this.fields.put(descriptor, value);
    }

    public final Object clone() {
        FieldSet clone = new FieldSet();
        // SortedArrayMap keeps array entries and overflow entries apart, so both must be walked to
        // copy every field.
        for (int i = 0; i < this.fields.arraySize(); i++) {
            Map.Entry entry = this.fields.arrayEntryAt(i);
            clone.setField((FieldDescriptor) entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry2 : (this.fields.overflowEntries.isEmpty() ? EmptyEntrySet.INSTANCE : this.fields.overflowEntries.entrySet())) {
            clone.setField((FieldDescriptor) entry2.getKey(), entry2.getValue());
        }
        // isFrozen is not copied, so the clone's map starts writable even when this set was
        // frozen.
        clone.isImmutable = this.isImmutable;
        return clone;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldSet)) {
            return false;
        }
        // Equality and hashCode depend on the field map only; isFrozen and isImmutable play no
        // part.
        return this.fields.equals(((FieldSet) o).fields);
    }

    public final int hashCode() {
        return this.fields.hashCode();
    }

    public FieldSet() {
        this.fields = new FieldMap(16);
    }

    public FieldSet(boolean immutable) {
        Object obj = new FieldMap(0);
        this.fields = (SortedArrayMap) obj;
        // makeImmutable runs on the new empty map, and isFrozen records that it has been done.
        if (!this.isFrozen) {
            ((FieldMap) obj).makeImmutable();
            this.isFrozen = true;
        }
        if (!this.isFrozen) {
            ((FieldMap) this.fields).makeImmutable();
            this.isFrozen = true;
        }
    }
}
