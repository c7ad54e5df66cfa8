/*
 * Reads and writes one onboarding step as a JSON object through Moshi, handing each field to an
 * adapter that the constructor fetches once from the Moshi instance. fromJson walks the object's
 * keys in whatever order they appear and matches them against a fixed key table. It keeps each
 * value in a local variable, and only after the closing brace does it check that all six were seen
 * before building the step. toJson writes the six keys back in a fixed order. fromJson rejects an
 * explicit JSON null for any field, and toJson throws on a null step.
 */
package com.fensalin.dualmaps;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class Onboard_StepJsonAdapter extends JsonAdapter<Onboard$Step> {
    /**
     * Key table for selectName. A key's position in this list (title 0 through data 5) is the case
     * number fromJson switches on, so the order here and the switch cases must change together.
     */
    public final JsonReader.Options options;
    /**
     * Shared by title and button, since both are plain strings.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<Onboard$Type> typeAdapter;
    public final JsonAdapter<Onboard$Layout> layoutAdapter;
    /**
     * Built for the primitive boolean type. toJson boxes step.skippable before handing it over.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<Onboard$Data> dataAdapter;

    public Onboard_StepJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options jsonOptions = JsonReader.Options.of("title", "type", "layout", "button", "skippable", "data");
        Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\"t…on\", \"skippable\", \"data\")");
        this.options = jsonOptions;
        // EmptySet means no qualifier annotations, so Moshi returns its plain adapter for each
        // type.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
        Intrinsics.checkExpressionValueIsNotNull(stringJsonAdapter, "moshi.adapter(String::cl…mptySet(),\n      \"title\")");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter<Onboard$Type> typeJsonAdapter = moshi.adapter(Onboard$Type.class, EmptySet.INSTANCE, "type");
        Intrinsics.checkExpressionValueIsNotNull(typeJsonAdapter, "moshi.adapter(Onboard.Ty…      emptySet(), \"type\")");
        this.typeAdapter = typeJsonAdapter;
        JsonAdapter<Onboard$Layout> layoutJsonAdapter = moshi.adapter(Onboard$Layout.class, EmptySet.INSTANCE, "layout");
        Intrinsics.checkExpressionValueIsNotNull(layoutJsonAdapter, "moshi.adapter(Onboard.La…    emptySet(), \"layout\")");
        this.layoutAdapter = layoutJsonAdapter;
        JsonAdapter<Boolean> booleanJsonAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "skippable");
        Intrinsics.checkExpressionValueIsNotNull(booleanJsonAdapter, "moshi.adapter(Boolean::c…Set(),\n      \"skippable\")");
        this.booleanAdapter = booleanJsonAdapter;
        JsonAdapter<Onboard$Data> dataJsonAdapter = moshi.adapter(Onboard$Data.class, EmptySet.INSTANCE, "data");
        Intrinsics.checkExpressionValueIsNotNull(dataJsonAdapter, "moshi.adapter(Onboard.Da…      emptySet(), \"data\")");
        this.dataAdapter = dataJsonAdapter;
    }

    @Override
    public Onboard$Step fromJson(JsonReader reader) throws IOException {
        // Each field starts null, so after the loop a null means the key never appeared. skippable
        // is a boxed Boolean for the same reason: a primitive false could not be told apart from
        // an absent key.
        String title = null;
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        reader.beginObject();
        Onboard$Type type = null;
        Onboard$Layout layout = null;
        String button = null;
        Onboard$Data data = null;
        Boolean skippable = null;
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            switch (reader.selectName(this.options)) {
                case -1:
                    // An unknown key is skipped along with its whole value, nested objects
                    // included, so extra fields in the JSON are ignored rather than rejected.
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A key present with a JSON null fails at once, and the reader's path goes
                    // into the message. A repeated key simply overwrites the earlier value, so the
                    // last one wins.
                    String titleValue = this.stringAdapter.fromJson(reader);
                    if (titleValue == null) {
                        JsonDataException titleError = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkExpressionValueIsNotNull(titleError, "Util.unexpectedNull(\"tit…tle\",\n            reader)");
                        throw titleError;
                    }
                    title = titleValue;
                    break;
                case 1:
                    Onboard$Type typeValue = this.typeAdapter.fromJson(reader);
                    if (typeValue == null) {
                        JsonDataException typeError = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkExpressionValueIsNotNull(typeError, "Util.unexpectedNull(\"typ…ype\",\n            reader)");
                        throw typeError;
                    }
                    type = typeValue;
                    break;
                case 2:
                    Onboard$Layout layoutValue = this.layoutAdapter.fromJson(reader);
                    if (layoutValue == null) {
                        JsonDataException layoutError = Util.unexpectedNull("layout", "layout", reader);
                        Intrinsics.checkExpressionValueIsNotNull(layoutError, "Util.unexpectedNull(\"lay…        \"layout\", reader)");
                        throw layoutError;
                    }
                    layout = layoutValue;
                    break;
                case 3:
                    // button reuses the string adapter and follows the same null rule as title.
                    String buttonValue = this.stringAdapter.fromJson(reader);
                    if (buttonValue == null) {
                        JsonDataException buttonError = Util.unexpectedNull("button", "button", reader);
                        Intrinsics.checkExpressionValueIsNotNull(buttonError, "Util.unexpectedNull(\"but…        \"button\", reader)");
                        throw buttonError;
                    }
                    button = buttonValue;
                    break;
                case 4:
                    // The null check still matters here: a JSON null for skippable fails instead
                    // of becoming false.
                    Boolean skippableValue = this.booleanAdapter.fromJson(reader);
                    if (skippableValue == null) {
                        JsonDataException skippableError = Util.unexpectedNull("skippable", "skippable", reader);
                        Intrinsics.checkExpressionValueIsNotNull(skippableError, "Util.unexpectedNull(\"ski…     \"skippable\", reader)");
                        throw skippableError;
                    }
                    skippable = skippableValue;
                    break;
                case 5:
                    Onboard$Data dataValue = this.dataAdapter.fromJson(reader);
                    if (dataValue == null) {
                        JsonDataException dataError = Util.unexpectedNull("data", "data", reader);
                        Intrinsics.checkExpressionValueIsNotNull(dataError, "Util.unexpectedNull(\"dat…ata\",\n            reader)");
                        throw dataError;
                    }
                    data = dataValue;
                    break;
            }
        }
        reader.endObject();
        // Missing keys are checked in a fixed order, so only the first absent one is reported. For
        // example, a document lacking both type and data fails on type.
        if (title == null) {
            JsonDataException missingTitle = Util.missingProperty("title", "title", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingTitle, "Util.missingProperty(\"title\", \"title\", reader)");
            throw missingTitle;
        } else if (type == null) {
            JsonDataException missingType = Util.missingProperty("type", "type", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingType, "Util.missingProperty(\"type\", \"type\", reader)");
            throw missingType;
        } else if (layout == null) {
            JsonDataException missingLayout = Util.missingProperty("layout", "layout", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingLayout, "Util.missingProperty(\"layout\", \"layout\", reader)");
            throw missingLayout;
        } else if (button == null) {
            JsonDataException missingButton = Util.missingProperty("button", "button", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingButton, "Util.missingProperty(\"button\", \"button\", reader)");
            throw missingButton;
        } else if (skippable == null) {
            JsonDataException missingSkippable = Util.missingProperty("skippable", "skippable", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingSkippable, "Util.missingProperty(\"sk…le\", \"skippable\", reader)");
            throw missingSkippable;
        } else {
            // skippable is unboxed only after the checks above have proven it non-null.
            boolean booleanValue = skippable.booleanValue();
            // data is checked last and inline, so the step is built only when every one of the six
            // values is present.
            if (data != null) {
                return new Onboard$Step(title, type, layout, button, booleanValue, data);
            }
            JsonDataException missingData = Util.missingProperty("data", "data", reader);
            Intrinsics.checkExpressionValueIsNotNull(missingData, "Util.missingProperty(\"data\", \"data\", reader)");
            throw missingData;
        }
    }

    @Override
    public void toJson(JsonWriter writer, Onboard$Step step) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        // A null step is not written as JSON null; it throws NullPointerException instead.
        if (step != null) {
            writer.beginObject();
            // Keys are always written in the same order as options, whatever order they were read
            // in.
            writer.name("title");
            this.stringAdapter.toJson(writer, step.title);
            writer.name("type");
            this.typeAdapter.toJson(writer, step.type);
            writer.name("layout");
            this.layoutAdapter.toJson(writer, step.layout);
            writer.name("button");
            this.stringAdapter.toJson(writer, step.button);
            writer.name("skippable");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(step.skippable));
            writer.name("data");
            this.dataAdapter.toJson(writer, step.data);
            writer.endObject();
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public String toString() {
        // Label that identifies this adapter when it is printed or logged.
        return "GeneratedJsonAdapter(Onboard.Step)";
    }
}
