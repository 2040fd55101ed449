/*
 * Edits a Payload message through chained calls on the inherited instance field. Every write
 * follows one pattern: when isBuilt is true, copyOnWrite runs and isBuilt is cleared, then a
 * static Payload method changes instance and the builder returns itself. Reads go straight to
 * instance with no such step. Example: with isBuilt true, setAuthor("a").setHost("h") calls
 * copyOnWrite once, inside setAuthor; setHost then finds isBuilt false and writes directly.
 */
package app.proto;

import java.util.Collections;
import java.util.List;

public final class PayloadBuilder extends MessageBuilder<Payload, PayloadBuilder> {
    /**
     * Starts editing from Payload's default instance.
     */
    public PayloadBuilder() {
        super(Payload.defaultInstance());
    }

    public final PayloadBuilder setAuthor(String value) {
        // copyOnWrite runs before the write, and clearing the flag afterwards keeps later writes
        // in the same chain from calling it again.
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        // this.instance is read only after the copy step, so the static method acts on whatever
        // object instance holds once any copy has been made.
        Payload.setAuthor(this.instance, value);
        return this;
    }

    /**
     * Clear methods go through the same copy-on-write step as setters, since clearing also changes
     * instance.
     */
    public final PayloadBuilder clearAuthor() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearAuthor(this.instance);
        return this;
    }

    /**
     * Takes a long, as do the other time-style setters such as setDuration, setTimestamp and
     * setExpiry; the value is handed to Payload unchanged.
     */
    public final PayloadBuilder setBirthTime(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setBirthTime(this.instance, value);
        return this;
    }

    /**
     * Clears through Payload.clearName; this builder has no matching setName.
     */
    public final PayloadBuilder clearName() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearName(this.instance);
        return this;
    }

    public final PayloadBuilder clearBirthTime() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearBirthTime(this.instance);
        return this;
    }

    public final PayloadBuilder setDuration(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setDuration(this.instance, value);
        return this;
    }

    /**
     * Int setters like this one, setLevel, setPriority, setVersion, setSize and setIndex make no
     * range check here and pass the value on as given.
     */
    public final PayloadBuilder setCount(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setCount(this.instance, value);
        return this;
    }

    /**
     * String setters make no check of their own; the reference goes to Payload as given, null
     * included.
     */
    public final PayloadBuilder setSubtitle(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setSubtitle(this.instance, value);
        return this;
    }

    public final PayloadBuilder clearSubtitle() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearSubtitle(this.instance);
        return this;
    }

    /**
     * Reads from instance without the isBuilt step, so a read never triggers a copy.
     */
    public final String getAuthor() {
        return this.instance.getAuthor();
    }

    public final PayloadBuilder setLabel(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setLabel(this.instance, value);
        return this;
    }

    /**
     * Unlike setActive, this boolean setter has no clear counterpart in this builder.
     */
    public final PayloadBuilder setEnabled(boolean value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setEnabled(this.instance, value);
        return this;
    }

    /**
     * The whole Iterable goes to Payload.addAllTags in one call, so copyOnWrite runs at most once
     * for the batch.
     */
    public final PayloadBuilder addAllTags(Iterable<? extends PayloadAttribute> values) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addAllTags(this.instance, values);
        return this;
    }

    public final PayloadBuilder clearTags() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearTags(this.instance);
        return this;
    }

    public final PayloadBuilder clearFlags() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearFlags(this.instance);
        return this;
    }

    public final PayloadBuilder setRegion(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setRegion(this.instance, value);
        return this;
    }

    public final PayloadBuilder setLevel(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setLevel(this.instance, value);
        return this;
    }

    public final PayloadBuilder clearLevel() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearLevel(this.instance);
        return this;
    }

    public final PayloadBuilder setTimestamp(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setTimestamp(this.instance, value);
        return this;
    }

    public final PayloadBuilder setExpiry(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setExpiry(this.instance, value);
        return this;
    }

    public final PayloadBuilder reset() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        int fieldNumber = Payload.fieldNumber;
        throw null;
    }

    public final PayloadBuilder clearRegion() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearRegion(this.instance);
        return this;
    }

    public final PayloadBuilder setPriority(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setPriority(this.instance, value);
        return this;
    }

    public final PayloadBuilder setHost(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setHost(this.instance, value);
        return this;
    }

    /**
     * Codes are Integer values handed over as one Iterable; clearCodes is the matching removal.
     */
    public final PayloadBuilder addAllCodes(Iterable<? extends Integer> values) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addAllCodes(this.instance, values);
        return this;
    }

    /**
     * setStart and setEnd are separate calls, and no ordering between the two values is enforced
     * here.
     */
    public final PayloadBuilder setStart(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setStart(this.instance, value);
        return this;
    }

    public final PayloadBuilder setEnd(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setEnd(this.instance, value);
        return this;
    }

    public final String getHost() {
        return this.instance.getHost();
    }

    public final PayloadBuilder setPath(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setPath(this.instance, value);
        return this;
    }

    public final PayloadBuilder setQuery(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setQuery(this.instance, value);
        return this;
    }

    /**
     * Wraps the list in an unmodifiable view, so callers cannot change it through the result, yet
     * later changes to that same backing list still show through.
     */
    public final List<PayloadEntry> getTagsList() {
        return Collections.unmodifiableList(((Payload) this.instance).getTagsList());
    }

    public final int getTagsCount() {
        return this.instance.getTagsCount();
    }

    /**
     * No range check is made here; the index goes to instance.getTag as given.
     */
    public final PayloadEntry getTag(int index) {
        return this.instance.getTag(index);
    }

    /**
     * builderForValue.build() is called inside this method after the copy-on-write step, and only
     * its result reaches Payload.setItem.
     */
    public final PayloadBuilder setItem(int index, PayloadEntryBuilder builderForValue) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setItem(this.instance, index, builderForValue.build());
        return this;
    }

    /**
     * Follows the same build-then-pass order as setItem, but without an index.
     */
    public final PayloadBuilder addItem(PayloadEntryBuilder builderForValue) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addItem(this.instance, builderForValue.build());
        return this;
    }

    public final PayloadBuilder addAllItems(Iterable<? extends PayloadEntry> values) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addAllItems(this.instance, values);
        return this;
    }

    public final PayloadBuilder clearCodes() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearCodes(this.instance);
        return this;
    }

    public final PayloadBuilder clearItems() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearItems(this.instance);
        return this;
    }

    /**
     * Adds a single String through Payload.addTag, while addAllTags takes PayloadAttribute values.
     */
    public final PayloadBuilder addTag(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addTag(this.instance, value);
        return this;
    }

    public final PayloadBuilder setVersion(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setVersion(this.instance, value);
        return this;
    }

    /**
     * Adds a String through Payload.addLabel, a separate call from setLabel.
     */
    public final PayloadBuilder addLabel(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addLabel(this.instance, value);
        return this;
    }

    /**
     * An unmodifiable view like getTagsList, here over PayloadRecord values.
     */
    public final List<PayloadRecord> getItemsList() {
        return Collections.unmodifiableList(((Payload) this.instance).getItemsList());
    }

    public final PayloadBuilder setSuffix(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setSuffix(this.instance, value);
        return this;
    }

    public final int getItemsCount() {
        return this.instance.getItemsCount();
    }

    public final PayloadBuilder setSize(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setSize(this.instance, value);
        return this;
    }

    public final PayloadRecord getItem(int index) {
        return this.instance.getItem(index);
    }

    public final PayloadBuilder setDescription(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setDescription(this.instance, value);
        return this;
    }

    /**
     * Takes a ready PayloadRecord; addRecordBuilt is the variant that builds one from a
     * PayloadRecordBuilder first.
     */
    public final PayloadBuilder setRecord(int index, PayloadRecord value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setRecord(this.instance, index, value);
        return this;
    }

    public final String getDescription() {
        return this.instance.getDescription();
    }

    public final PayloadBuilder addRecord(PayloadRecord value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addRecord(this.instance, value);
        return this;
    }

    public final PayloadBuilder setUrl(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setUrl(this.instance, value);
        return this;
    }

    /**
     * Builds the record, then calls the same Payload.addRecord as addRecord, so both paths store
     * records the same way.
     */
    public final PayloadBuilder addRecordBuilt(PayloadRecordBuilder builderForValue) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.addRecord(this.instance, builderForValue.build());
        return this;
    }

    public final PayloadBuilder setMimeType(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setMimeType(this.instance, value);
        return this;
    }

    public final PayloadBuilder setIndex(int value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setIndex(this.instance, value);
        return this;
    }

    /**
     * Paired with getCreatedAt, which reads the stored long back from instance.
     */
    public final PayloadBuilder setCreatedAt(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setCreatedAt(this.instance, value);
        return this;
    }

    public final PayloadBuilder setModifiedAt(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setModifiedAt(this.instance, value);
        return this;
    }

    public final PayloadBuilder clearDescription() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearDescription(this.instance);
        return this;
    }

    public final long getCreatedAt() {
        return this.instance.getCreatedAt();
    }

    public final PayloadBuilder setCategory(String value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setCategory(this.instance, value);
        return this;
    }

    public final PayloadBuilder setUpdatedAt(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setUpdatedAt(this.instance, value);
        return this;
    }

    public final PayloadBuilder clearCategory() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearCategory(this.instance);
        return this;
    }

    public final long getUpdatedAt() {
        return this.instance.getUpdatedAt();
    }

    public final PayloadBuilder setActive(boolean value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setActive(this.instance, value);
        return this;
    }

    public final PayloadBuilder setExpiresAt(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setExpiresAt(this.instance, value);
        return this;
    }

    public final PayloadBuilder clearActive() {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.clearActive(this.instance);
        return this;
    }

    public final PayloadBuilder setDeadline(long value) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Payload.setDeadline(this.instance, value);
        return this;
    }

    /**
     * Starts from the same default instance as the no-argument constructor.
     */
    public PayloadBuilder(markers.PayloadMarker marker) {
        super(Payload.defaultInstance());
    }
}
